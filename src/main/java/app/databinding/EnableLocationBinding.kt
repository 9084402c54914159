package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.brivovex.mobile.android.ballpark.R

/** The views of the onboarding location prompt (layout enable_location_fragment). */
class EnableLocationBinding private constructor(
    val root: View,
    val locationButton: Button,
    val skipButton: Button,
) {
    companion object {
        /** Inflates the layout with no parent and without attaching it. */
        fun inflate(inflater: LayoutInflater): EnableLocationBinding {
            val root = inflater.inflate(R.layout.enable_location_fragment, null, false)
            return EnableLocationBinding(
                root,
                root.findViewById(R.id.location_button),
                root.findViewById(R.id.skip_button),
            )
        }
    }
}
