package com.brivovex.mobile.android.ballpark.ui.checkin

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.ItemBinding
import androidx.core.os.bundleOf
import com.brivovex.mobile.android.ballpark.R
import androidx.core.graphics.drawable.DrawableCompat
import ballpark.photos.ViewClickListener
import androidx.navigation.Navigation
import app.viewmodel.BaseCheckInViewModel

/**
 * A custom view that shows check-in prompts or status information.
 * 
 * This view handles both the scenario where users can check in
 * and where they have already checked in, providing appropriate UI feedback.
 */
class CheckinBarView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
{
    /**
     * Data binding for this view
     */
    private val binding: ItemBinding = ItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Tracks whether the slide-in animation has been started
     */
    private var animated = false

    /**
     * Binds the view model to this view, configuring the UI based on check-in state
     * 
     * @param checkinViewModel The view model containing check-in data
     */
    fun bindViewModel(checkinViewModel: BaseCheckInViewModel)
    {
        // A recent check-in at this venue takes precedence over the state check and shows a
        // disabled label.
        if (checkinViewModel.wasCheckedInRecently(checkinViewModel.getVenueId()))
        {
            binding.titleView.setText(R.string.label_already_checked_in)
            binding.titleView.setEnabled(false)
            setVisibility(VISIBLE)
        }
        else if (checkinViewModel.getState() == 2)
        {
            // Set text color based on team
            val teamColor: Int = checkinViewModel.getTeamColor(getContext())
            binding.titleView.setTextColor(teamColor)
            
            // Set drawable color based on team
            val drawable: Drawable = binding.avatarView.getDrawable()
            DrawableCompat.setTint(drawable, teamColor)

            // Update UI text and click handling
            binding.titleView.setText(R.string.label_check_in)
            binding.titleView.setEnabled(true)

            binding.setPresenter(object : ViewClickListener {
                override fun onClick(view: View)
                {
                    // The view model's layout type is passed to the check-in dialog as
                    // "checkin_type".
                    val args = bundleOf("checkin_type" to checkinViewModel.getLayoutType())
                    Navigation.findNavController(view).navigate(R.id.checkin_dialog, args)
                }
            })

            val layout: LinearLayout = binding.container
            setVisibility(VISIBLE)
            // Posted so the bar has been laid out first; before layout its height is 0 and the
            // slide-in is skipped.
            layout.post(Runnable {
                animateSlideIn(layout, this@CheckinBarView)
            })
        }
        else
        {
            // INVISIBLE, unlike GONE, keeps the bar's space in the layout.
            setVisibility(INVISIBLE)
        }

        binding.executePendingBindings()
    }

    companion object{
        /**
         * Animates the slide-in of the check-in bar
         * 
         * @param layout The layout containing the check-in elements
         * @param checkinBar The parent view for animation
         */
        private fun animateSlideIn(layout: LinearLayout, checkinBar: CheckinBarView)
        {
            val height = layout.height.toFloat()

            // A zero height means the bar is not laid out yet. Leaving animated false lets a later
            // bind try again.
            if (height != 0.0f) {
                // Limits the slide-in to once per view, even when bindViewModel runs repeatedly.
                if (!checkinBar.animated) {
                    checkinBar.animated = true
                    // Starts one full height below its resting place and rises to it. For a 120 px
                    // bar, it travels from 120 to 0 over 2000 ms.
                    val animation = ObjectAnimator.ofFloat(
                        checkinBar.binding.container, "translationY", height, 0f
                    )
                    animation.duration = 2000
                    animation.start()
                }
            }
        }
    }
}
