/*
 * a and b each build an object from values read off kb.a_2 and from the configuration they
 * receive, plus f_2.e(). k passes the context, the name "logs" and f_2.e() to the inherited i.
 */
package app.logs

import android.content.Context
import bc.f_2
import jb.b_2
import kb.c_2
import rb.i_2
import deviceinfo.e_2

/**
 * Feature registered under the "logs" name.
 */
internal object LogsFeature :
    c_2<nc.a_2, b_2.d_2.b_3>() {

    override fun a(
        context: Context,
        configuration: b_2.d_2.b_3
    ): i_2<nc.a_2> {
        val core = kb.a_2

        return hc.a_2(
            core.w(),
            context,
            core.o(),
            f_2.e(),
            configuration.e(),
            core.i()
        )
    }

    override fun b(configuration: b_2.d_2.b_3): pb.b_2 {
        val core = kb.a_2

        return kc.a_2(
            configuration.d(),
            core.c(),
            core.t(),
            core.r(),
            core.l(),
            e_2,
            f_2.e()
        )
    }

    override fun k(context: Context) {
        i(context, "logs", f_2.e())
    }
}
