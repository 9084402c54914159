// Stand-in for the Qualtrics Digital SDK (com.qualtrics.digital.Qualtrics, not served by the registry), which the
// app imports as app.tracking.QualtricsSdk: the members the app calls. No survey service here: initialize
// does nothing and no survey is shown.
package app.tracking

import android.content.Context

class QualtricsSdk private constructor() {
    fun initialize(brandId: String, projectId: String, interceptId: String, context: Context) {
    }

    companion object {
        private val instance = QualtricsSdk()

        @JvmStatic
        fun instance(): QualtricsSdk = instance
    }
}
