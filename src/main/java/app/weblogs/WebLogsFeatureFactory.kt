/*
 * Builds the web-logs feature parts from the shared object kb.a_2.a. The method a returns a new
 * WebLogsFeature for the given context, taking the consent provider, executor and optional local
 * encryption from that object. The method b returns a kc.a_2 built from the configuration's d()
 * value plus further values from the same object.
 */
package app.weblogs

import android.content.Context
import bc.f_2
import com.google.gson.JsonObject
import rb.i_2
import deviceinfo.e_2

object WebLogsFeatureFactory :
    kb.c_2<JsonObject, jb.b_2.d_2.b_3>() {

    override fun a(
        context: Context,
        configuration: jb.b_2.d_2.b_3
    ): i_2<JsonObject> {
        return kb.a_2.a.let {
            WebLogsFeature(
                consentProvider = it.w(),
                context = context,
                executorService = it.o(),
                internalLogger = f_2.e(),
                localDataEncryption = it.i()
            )
        }
    }

    override fun b(configuration: jb.b_2.d_2.b_3): pb.b_2 {
        return kb.a_2.a.let {
            kc.a_2(
                configuration.d(),
                it.c(),
                it.t(),
                it.r(),
                it.l(),
                e_2.a,
                f_2.e()
            )
        }
    }
}
