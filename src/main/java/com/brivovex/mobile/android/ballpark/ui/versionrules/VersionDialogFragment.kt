/*
 * Builds a dialog of text rows and buttons from a version-message config, choosing which list of
 * content to show by the dialog type. The config and type are read from the fragment arguments in
 * onCreate, so both must be set before the fragment is created; every later call reads them
 * through the lateinit fields. onCreateView inflates an empty container and turns each content
 * entry into a styled TextView or Button. It also registers a layout listener that resizes the
 * window to fit the container. onStart then applies the cancel rule and the background, and button
 * clicks either dismiss the dialog or open the entry's action as a URI.
 */
package com.brivovex.mobile.android.ballpark.ui.versionrules

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import androidx.databinding.DataBindingUtil

import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.config.FirebaseVersionMessageConfig
import com.brivovex.mobile.android.ballpark.config.VersionRulesContentType

import app.databinding.LinearContainerBinding

import androidx.core.content.ContextCompat

import androidx.core.content.res.ResourcesCompat

import versiondialog.VersionDialogType

class VersionDialogFragment : DialogFragment() {
    companion object {
        /**
         * The literal action "dismiss" closes the dialog; any other action string is treated as a
         * URI and opened with ACTION_VIEW. When no installed app can handle that URI, a long toast
         * is shown instead.
         */
        private fun handleButtonClick(
            content: FirebaseVersionMessageConfig.VersionDialogContent,
            versionDialogFragment: VersionDialogFragment,
            button: Button,
            view: View
        ) {
            if (content.action == "dismiss") {
                versionDialogFragment.dismiss()
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(content.action))
                    versionDialogFragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        button.context,
                        "Please install the Google Play app or a browser to view.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Caps the dialog at 95% of the screen width and 80% of the screen height.
        private fun resizeDialog(fragment: VersionDialogFragment) {
            // Returns without resizing once the fragment has no context, for example after it is
            // detached.
            val displayMetrics = fragment.context?.resources?.displayMetrics ?: return
            val maxWidth = (displayMetrics.widthPixels * 0.95).toInt()
            val maxHeight = (displayMetrics.heightPixels * 0.8).toInt()
            // Example: on a 1080x2000 screen maxWidth is 1026 and maxHeight is 1600, so a
            // container measured at 1800 gives a 1600 window height and one at 900 gives 900.
            val height = minOf(maxHeight, fragment.binding.containerLayout.height)
            fragment.dialog?.window?.setLayout(maxWidth, height)
        }
    }

    /**
     * Read and written by the fragment itself; accessing any of these before onCreate or
     * onCreateView has set them throws.
     */
    lateinit var versionMessageConfig: FirebaseVersionMessageConfig
    lateinit var dialogType: VersionDialogType
    lateinit var binding: LinearContainerBinding
    lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both argument keys must be present, because casting a missing value to these non-null
        // types throws.
        versionMessageConfig = arguments?.getSerializable("version_rules") as FirebaseVersionMessageConfig
        dialogType = arguments?.getSerializable("version_dialog_type") as VersionDialogType
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.linear_container, container, false)

        // Fires on every layout pass, so the window height follows the container as the rows are
        // measured.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            resizeDialog(this)
        }
        binding.containerLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Rows are added in list order, and entries whose type is null produce no view and are
        // skipped.
        getMessagesForType(dialogType).forEach { content ->
            createContentView(content)?.let {
                binding.containerLayout.addView(it)
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreateView.
        binding.containerLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // A FORCED dialog ignores back presses and outside touches, so only a button whose action
        // is "dismiss" can close it.
        dialog?.setCancelable(isCancelable(dialogType))
        dialog?.window?.setBackgroundDrawable(context?.let {
            ContextCompat.getDrawable(it, R.drawable.version_dialog_background)
        })
    }

    /**
     * A null list in the config becomes an empty list, which leaves the dialog with no rows.
     */
    fun getMessagesForType(type: VersionDialogType): List<FirebaseVersionMessageConfig.VersionDialogContent> {
        val config = versionMessageConfig

        return when (type) {
            VersionDialogType.SUGGESTED -> config.suggestUpgradeMessage
            VersionDialogType.NEW -> config.whatsNewMessage
            VersionDialogType.FORCED -> config.forceUpgradeMessage
        } ?: listOf()
    }

    fun isCancelable(type: VersionDialogType): Boolean {
        return when (type) {
            VersionDialogType.SUGGESTED -> true
            VersionDialogType.NEW -> true
            VersionDialogType.FORCED -> false
        }
    }

    /**
     * Headings and paragraphs become TextViews and differ only in size, color and font; BUTTON and
     * LINK become Buttons. A LINK has no background resource, so its background is made invisible
     * and it takes the smaller text-style top margin.
     */
    fun createContentView(content: FirebaseVersionMessageConfig.VersionDialogContent): View? {
        return when (content.type) {
            VersionRulesContentType.BUTTON -> createButton(
                content,
                17,
                R.font.avenir_heavy,
                R.color.green,
                false,
                R.drawable.fab_dialog_button_background
            )
            VersionRulesContentType.LINK -> createButton(
                content,
                17,
                R.font.avenir_heavy,
                R.color.LinkBlue,
                true
            )
            VersionRulesContentType.HEADING1 -> createTextView(
                content,
                26,
                R.color.navy
            )
            VersionRulesContentType.HEADING2 -> createTextView(
                content,
                24,
                2131099700
            )
            VersionRulesContentType.HEADING3 -> createTextView(
                content,
                16,
                R.color.red
            )
            VersionRulesContentType.PARAGRAPH -> createTextView(
                content,
                16,
                R.color.red,
                R.font.avenir_medium
            )
            null -> null
        }
    }

    /**
     * Returns null without a context; textSize is applied in sp, so 26 means 26sp, and the font
     * falls back to avenir_heavy.
     */
    fun createTextView(
        content: FirebaseVersionMessageConfig.VersionDialogContent,
        fontSize: Int,
        colorResId: Int,
        font: Int = R.font.avenir_heavy
    ): TextView? = context?.run {
        TextView(this).apply {
            text = content.content
            textSize = fontSize.toFloat()
            setTextColor(ContextCompat.getColor(this@run, colorResId))
            typeface = ResourcesCompat.getFont(this@run, font)
            layoutParams = createTextLayoutParams()
        }
    }

    fun createButton(
        content: FirebaseVersionMessageConfig.VersionDialogContent,
        fontSize: Int,
        font: Int,
        colorResId: Int,
        link: Boolean,
        backgroundResId: Int? = null
    ): Button? = context?.run {
        Button(this).apply {
            // This reference is handed to the click handler, which uses its context for the toast.
            val button = this
            text = content.content
            textSize = fontSize.toFloat()
            typeface = ResourcesCompat.getFont(this@run, font)
            isAllCaps = false
            setTextColor(ContextCompat.getColor(this@run, colorResId))
            layoutParams = createButtonLayoutParams(link)

            // Only BUTTON entries pass a background resource; for the others the default button
            // background stays in place but is drawn fully transparent.
            if (backgroundResId != null) {
                background = ContextCompat.getDrawable(this@run, backgroundResId)
            } else {
                background.alpha = 0
            }

            setOnClickListener {
                handleButtonClick(content, this@VersionDialogFragment, button, it)
            }
        }
    }

    /**
     * Each margin is a dimension resource converted to pixels by getDimension and truncated by
     * toInt. Any margin that cannot be read becomes 0, and the bottom margin is always 0.
     */
    fun createTextLayoutParams(): LinearLayout.LayoutParams? {
        return context?.resources?.displayMetrics?.density
            ?.let { displayDensity ->
                val sideMargin = (context?.resources?.getDimension(R.dimen.ballParkMargin)
                    )?.toInt()

                val textEndMargin = (context?.resources?.getDimension(R.dimen.versionDialogTextEndMargin)
                    )?.toInt()

                val verticalMargin = (context?.resources?.getDimension(R.dimen.versionDialogTextVerticalMargin)
                    )?.toInt()

                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        sideMargin ?: 0,
                        verticalMargin ?: 0,
                        textEndMargin ?: 0,
                        0
                    )
                }
            }
    }

    fun createButtonLayoutParams(link: Boolean): LinearLayout.LayoutParams? {
        return context?.resources?.displayMetrics?.density
            ?.let { displayDensity ->
                val sideMargin = (context?.resources?.getDimension(R.dimen.versionDialogButtonSideMargin)
                    )?.toInt()

                val bottomMargin = (context?.resources?.getDimension(R.dimen.versionDialogButtonBottomMargin)
                    )?.toInt()


                // Links take the text rows' vertical margin as their top margin, while filled
                // buttons use their own larger spacing.
                val topMarginId = if (link) {
                    R.dimen.versionDialogTextVerticalMargin
                } else {
                    R.dimen.versionDialogButtonTopMargin
                }

                val topMargin = (context?.resources?.getDimension(topMarginId))?.toInt()

                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The same side margin is used on both sides, so buttons stay horizontally
                    // centered within the container.
                    setMargins(
                        sideMargin ?: 0,
                        topMargin ?: 0,
                        sideMargin ?: 0,
                        bottomMargin ?: 0
                    )
                }
            }
    }
}
