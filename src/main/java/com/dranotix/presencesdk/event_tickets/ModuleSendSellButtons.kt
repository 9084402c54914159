/*
 * A compound LinearLayout that inflates the event action-button layout in every constructor, then
 * waits for setViews to look up the send, sell, experience and more-options buttons and wire each
 * to a click listener that calls the presenter. setViews must run before any other member is used,
 * because it is the only place the lateinit views are assigned. After that, the presenter-facing
 * methods toggle wrapper visibility, enabled state and a loading mode that swaps a button's label
 * for its progress bar. startResale and startTransfer do not touch the views; they only return the
 * Intent built by the given TransferSellHandler.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil
import com.dranotix.presencesdk.util.TypeFaceUtil

/**
 * This class is the view controller for transfer and resale
 * buttons.
 */

internal class ModuleSendSellButtons : LinearLayout {

    /**
     * Assigned only in setViews; reading any lateinit view before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sendTicketsButton: MaterialButton
    private lateinit var sendProgress: ProgressBar

    private lateinit var sellTicketsWrapper: FrameLayout
    private lateinit var sellTicketsButton: MaterialButton
    private lateinit var sellProgress: ProgressBar

    private lateinit var experienceWrapper: FrameLayout
    private lateinit var experienceButton: MaterialButton

    private lateinit var moreOptionsWrapper: FrameLayout
    private lateinit var moreOptionsButton: MaterialButton

    /**
     * Builds one ColorStateList shared by all the given buttons, so their background follows their
     * enabled state while the text color stays the theme color in both states.
     */
    private fun setButtonTheme(vararg buttons: Button) {
        val primaryColor = PresenceSdkBrandingColor.getBrandingOrTMColor(context)
        val tmTheme = PresenceSdkThemeUtil.getTheme(context)
        val textColor = tmTheme.color

        // Passes 0.5f as the alpha factor for the disabled variant of the branding color.
        val disabledColor = CommonUtils.getColorWithAlpha(primaryColor, 0.5f)

        // The first matching state spec wins, so an enabled button takes colors[0] and any other
        // button falls through to the negated spec at colors[1].
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(primaryColor, disabledColor)
        val colorList = ColorStateList(states, colors)

        buttons.forEach {
            it.backgroundTintList = colorList
            it.setTextColor(textColor)
        }
    }

    /**
     * Uses the same theme color as the button text, so a spinner that replaces a cleared label
     * matches it; it reads the progress bars and therefore needs setViews first.
     */
    fun tintProgressBars() {
        val theme = PresenceSdkThemeUtil.getTheme(context)
        val tintColor = theme.color
        sendProgress.progressTintList = ColorStateList.valueOf(tintColor)
        sellProgress.progressTintList = ColorStateList.valueOf(tintColor)
    }

    /**
     * Hides the whole wrapper FrameLayout with GONE, so the button also gives up its layout space.
     */
    fun displayExperienceActionButton(display: Boolean) {
        experienceWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun displayMoreOptionsButton(display: Boolean) {
        moreOptionsWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun displaySellActionButton(display: Boolean) {
        sellTicketsWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * Fills the caller's array in place with x and y, so it needs at least two elements.
     */
    fun getSendBtnLocationOnScreen(screenPos: IntArray) {
        sendTicketsButton.getLocationOnScreen(screenPos)
    }

    fun getSendTicketsButton(): Button = sendTicketsButton


    /**
     * Each constructor only inflates; no child view is looked up until setViews.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun init() {
        // Passing this as the root attaches the inflated children directly to this layout.
        View.inflate(context, R.layout.presence_sdk_action_buttons_events, this)
    }

    fun setExperienceButtonState(enabled: Boolean) {
        experienceButton.isEnabled = enabled
    }

    fun setMoreOptionsButtonState(enabled: Boolean) {
        moreOptionsButton.isEnabled = enabled
    }

    /**
     * In loading mode the label is cleared so only the progress bar shows; false restores the
     * string resource. The enabled state is left untouched, so the caller must disable the button
     * itself.
     */
    fun setResaleButtonProgress(isLoading: Boolean) {
        when (isLoading) {
            true -> {
                sellTicketsButton.text = ""
            }

            false -> {
                sellTicketsButton.setText(R.string.presence_sdk_sell_tickets)
            }
        }
        sellProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setSellButtonState(enabled: Boolean) {
        sellTicketsButton.isEnabled = enabled
    }

    fun setSendTicketsState(enabled: Boolean) {
        sendTicketsButton.isEnabled = enabled
    }

    /**
     * Same label and progress swap as the resale method, applied to the send button.
     */
    fun setTransferButtonProgress(isLoading: Boolean) {
        when (isLoading) {
            true -> {
                sendTicketsButton.text = ""
            }

            false -> {
                sendTicketsButton.setText(R.string.presence_sdk_send_tickets)
            }
        }
        sendProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Binds every listener to the same presenter; calling it again replaces the lookups and
     * listeners.
     */
    fun setViews(presenter: TmxTicketsPagerContract.Presenter) {
        sendTicketsButton = findViewById(R.id.presence_sdk_btn_send_tickets)
        sendTicketsButton.setOnClickListener(TransferClickListener(presenter))
        sendProgress = findViewById(R.id.presence_sdk_btn_send_progress)

        sellTicketsWrapper = findViewById(R.id.presence_sdk_fl_sell_tickets_wrapper)
        sellTicketsButton = findViewById(R.id.presence_sdk_btn_sell_tickets)
        sellTicketsButton.setOnClickListener(SellClickListener(presenter))
        sellProgress = findViewById(R.id.presence_sdk_btn_sell_progress)

        experienceWrapper = findViewById(R.id.presence_sdk_fl_experience_wrapper)
        experienceButton = findViewById(R.id.presence_sdk_btn_experience)
        experienceButton.setOnClickListener(ExperienceClickListener(presenter))

        moreOptionsWrapper = findViewById(R.id.presence_sdk_fl_more_options_wrapper)
        moreOptionsButton = findViewById(R.id.presence_sdk_btn_more_options)
        moreOptionsButton.setOnClickListener(MoreOptionsClickListener(presenter))

        // All four buttons are tinted, but the more-options button is left out of the font update
        // below.
        setButtonTheme(
            sendTicketsButton,
            sellTicketsButton,
            experienceButton,
            moreOptionsButton
        )

        tintProgressBars()
        //update the font for send tickets, sell tickets and experience buttons
        val textList: MutableList<View> = ArrayList()
        textList.add(sellTicketsButton)
        textList.add(sendTicketsButton)
        textList.add(experienceButton)
        TypeFaceUtil.setTypeFace(textList)
    }

    /**
     * Does not start the Intent; the caller decides how to launch it.
     */
    fun startResale(eventId: String, transferSellHandler: TransferSellHandler): Intent =
        transferSellHandler.sell(eventId)

    fun startTransfer(eventId: String, transferSellHandler: TransferSellHandler): Intent =
        transferSellHandler.transfer(eventId)
}
