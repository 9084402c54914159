/*
 * A FrameLayout that inflates an accept-invite layout into itself and switches between a text
 * label and a progress spinner. Each of the three constructors inflates the same layout and binds
 * textView and progressBar, so these lateinit fields are set before setLoadingState,
 * setNormalState or setOnClickListener can touch them. A click listener is attached to both the
 * label and the frame, so a tap on either runs the same handler.
 */
package com.dranotix.presencesdk.transfer.inapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dranotix.presencesdk.R

class ButtonAcceptInvite : FrameLayout {

    lateinit var textView: TextView
    lateinit var progressBar: ProgressBar

    constructor(context: Context) : super(context) {
        // Passing this as root attaches the inflated children to this frame, so the findViewById
        // lookups below search this frame's own children.
        inflate(context, R.layout.presence_sdk_action_buttons_accept_transfer_invite, this)?.run {
            textView =
                findViewById(R.id.presence_sdk_transfer_inapp_accept_button_text)
            progressBar =
                findViewById(R.id.presence_sdk_transfer_inapp_accept_button_loader)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.presence_sdk_action_buttons_accept_transfer_invite, this)?.also {
            textView =
                findViewById(R.id.presence_sdk_transfer_inapp_accept_button_text)
            progressBar =
                findViewById(R.id.presence_sdk_transfer_inapp_accept_button_loader)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.presence_sdk_action_buttons_accept_transfer_invite, this)?.also {
            textView =
                findViewById(R.id.presence_sdk_transfer_inapp_accept_button_text)
            progressBar =
                findViewById(R.id.presence_sdk_transfer_inapp_accept_button_loader)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space in the layout, so the button does
     * not change size when it switches state.
     */
    fun setLoadingState() {
        progressBar.visibility = View.VISIBLE
        textView.visibility = View.INVISIBLE
    }

    fun setNormalState() {
        textView.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * The label also gets the listener because a TextView with a click listener becomes clickable
     * and takes taps over its area; without it, those taps would not reach the frame's handler.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        textView.setOnClickListener(l)
        super.setOnClickListener(l)
    }
}
