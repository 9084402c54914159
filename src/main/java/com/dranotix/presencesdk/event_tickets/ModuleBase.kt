/*
 * A ConstraintLayout module view with a replaceable header area and up to three themed action
 * buttons. Every constructor calls initialize, which inflates the base layout into this view and
 * reads the branding and text colors, so the findViewById lookups in the other methods depend on
 * that layout's ids. Setting a button's text themes it and makes it visible. Each click listener
 * reports the button text and a side label to presenceModuleBaseDelegate before running the
 * caller's callback. The order-selector variants also store the callback and pass it an ExtraData
 * wrapping the clicked view.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.dranotix.presencesdk.PresenceModuleBaseDelegate
import com.dranotix.presencesdk.PresenceModuleDelegate
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil

class ModuleBase : ConstraintLayout, PSDKModule {

    var presenceModuleBaseDelegate: PresenceModuleBaseDelegate? = null

    /**
     * Stored only by setLeftClickListenerWithOrderSelector; it stays null if only the plain
     * setLeftClickListener was used.
     */
    @get:JvmName("getLeftClickListenerForOrderSelector")
    var leftClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
        private set

    @get:JvmName("getMiddleClickListenerForOrderSelector")
    var middleClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
        private set

    @get:JvmName("getRightClickListenerForOrderSelector")
    var rightClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
        private set

    /**
     * Defaults used until initialize replaces them; setButtonTheme reads whichever values are
     * current when a button's text is set.
     */
    @ColorInt
    private var brandingColor: Int = 0xFF026CDF.toInt()

    @ColorInt
    private var textColor: Int = Color.WHITE

    fun getFirstButton(): MaterialButton {
        return findViewById(R.id.presence_sdk_module_btn1)
    }

    fun setListener(listener: PresenceModuleBaseDelegate) {
        presenceModuleBaseDelegate = listener
    }

    fun setHeader(xml: Int) {
        val headerContainer = findViewById<ConstraintLayout>(R.id.presence_sdk_header_container)
        // Clearing first means each setHeader call replaces the previous header rather than
        // stacking on it.
        headerContainer.removeAllViews()
        inflate(headerContainer.context, xml, headerContainer)
    }

    fun setHeader(view: View) {
        val headerContainerId = R.id.presence_sdk_header_container
        val headerContainer = findViewById<ConstraintLayout>(headerContainerId)
        headerContainer.removeAllViews()
        headerContainer.addView(view)
        // Reading the params after addView means the container has already converted them to
        // ConstraintLayout.LayoutParams, which the cast needs; the header is then pinned to the
        // container's top, start and end.
        val layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToTop = headerContainerId
            startToStart = headerContainerId
            endToEnd = headerContainerId
        }
        view.layoutParams = layoutParams
    }

    fun setHeader(imageView: ImageView) {
        val headerContainerId = R.id.presence_sdk_header_container
        val headerContainer = findViewById<ConstraintLayout>(headerContainerId)
        headerContainer.removeAllViews()
        headerContainer.addView(imageView)
        val layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToTop = headerContainerId
            startToStart = headerContainerId
            endToEnd = headerContainerId
        }
        imageView.layoutParams = layoutParams
        // adjustViewBounds lets the image keep its aspect ratio when the pinned width scales it.
        imageView.adjustViewBounds = true
    }

    fun setLeftButtonText(text: String) {
        getFirstButton().apply {
            setButtonTheme(this)
            visibility = View.VISIBLE
            this.text = text
        }
    }

    fun setLeftClickListener(leftClickListener: (View) -> Unit) {
        getFirstButton().setOnClickListener {
            // The cast holds because the listener is attached to a MaterialButton; the delegate
            // hears of the press before the caller's callback runs.
            presenceModuleBaseDelegate?.userDidPressActionButton((it as MaterialButton).text.toString(), "LeftClick")
            leftClickListener(it)
        }
    }

    fun setLeftClickListenerWithOrderSelector(leftClickListener: (ExtraData) -> Unit) {
        leftClickListenerForOrderSelector = leftClickListener
        getFirstButton().setOnClickListener {
            presenceModuleBaseDelegate?.userDidPressActionButton((it as MaterialButton).text.toString(), "LeftClick")
            // ExtraData is built with only the view, so presenceOrder stays null here.
            leftClickListener(ExtraData(it))
        }
    }

    fun setMiddleButtonText(text: String) {
        findViewById<MaterialButton>(R.id.presence_sdk_module_btn2).apply {
            setButtonTheme(this)
            visibility = View.VISIBLE
            this.text = text
        }
    }

    fun setMiddleClickListener(middleClickListener: (View) -> Unit) {
        // A view holds one click listener, so this replaces any listener set earlier by either the
        // plain or the order-selector variant.
        findViewById<MaterialButton>(R.id.presence_sdk_module_btn2).setOnClickListener {
            presenceModuleBaseDelegate?.userDidPressActionButton((it as MaterialButton).text.toString(), "MiddleButton")
            middleClickListener(it)
        }
    }

    fun setMiddleClickListenerWithOrderSelector(middleClickListener: (ExtraData) -> Unit) {
        middleClickListenerForOrderSelector = middleClickListener
        findViewById<MaterialButton>(R.id.presence_sdk_module_btn2).setOnClickListener {
            presenceModuleBaseDelegate?.userDidPressActionButton((it as MaterialButton).text.toString(), "MiddleButton")
            middleClickListener(ExtraData(it))
        }
    }

    fun setRightButtonText(text: String) {
        findViewById<MaterialButton>(R.id.presence_sdk_module_btn3).apply {
            setButtonTheme(this)
            visibility = View.VISIBLE
            this.text = text
        }
    }

    fun setRightClickListener(rightClickListener: (View) -> Unit) {
        findViewById<MaterialButton>(R.id.presence_sdk_module_btn3).setOnClickListener {
            presenceModuleBaseDelegate?.userDidPressActionButton((it as MaterialButton).text.toString(), "RightClick")
            rightClickListener(it)
        }
    }

    fun setRightClickListenerWithOrderSelector(rightClickListener: (ExtraData) -> Unit) {
        rightClickListenerForOrderSelector = rightClickListener
        findViewById<MaterialButton>(R.id.presence_sdk_module_btn3).setOnClickListener {
            presenceModuleBaseDelegate?.userDidPressActionButton((it as MaterialButton).text.toString(), "RightClick")
            rightClickListener(ExtraData(it))
        }
    }

    private fun setButtonTheme(button: MaterialButton) {
        button.setTextColor(textColor)
        button.backgroundTintList = ColorStateList.valueOf(brandingColor)
    }

    fun inflateLayout() {
        // Inflating with this as root attaches the layout's views as children, so the button and
        // header ids resolve through findViewById on this view.
        inflate(context, R.layout.presence_sdk_base_module_layout, this)
    }

    fun initialize() {
        inflateLayout()
        brandingColor = PresenceSdkBrandingColor.getBrandingOrTMColor(context)
        textColor = PresenceSdkThemeUtil.getTheme(context).getColor()
    }

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize()
    }

    /**
     * Payload for order-selector callbacks: the clicked view and an optional order, which the
     * click handlers in this class leave null.
     */
    data class ExtraData(
        val view: View,
        val presenceOrder: PresenceModuleDelegate.PresenceOrder? = null
    )
}
