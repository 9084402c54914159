package imageloader

import android.content.Context
import android.widget.ImageView
import i6.b_2
import i6.e_2
import k6.s_2
import t6.h_2

class ImageLoader(val context: Context) {

    val imageLoader: e_2

    /**
     * Built once per instance, so every request shares this configured loader.
     */
    init {
        val builder = e_2.a_2(context)
        val config = b_2.a_2().apply {
            a(s_2.b_2())
        }.e()
        imageLoader = builder.c(config).b()
    }

    /**
     * url may be null; resId is passed along with the target view.
     */
    fun loadImage(context: Context, url: String?, target: ImageView, resId: Int) {
        val loadRequest = h_2.a_2(context)
                .b(url)
                .d(t6.a_2.ENABLED)
                .p(target)
                .l(resId)
                .a()

        imageLoader.c(loadRequest)
    }

}
