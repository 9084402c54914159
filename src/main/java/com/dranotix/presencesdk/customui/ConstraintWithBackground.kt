/*
 * A ConstraintLayout whose background is a rounded-rectangle ShapeDrawable with color and corner
 * radius taken from XML attributes. A shared touch listener adds a color filter to that background
 * on press and clears it on release or cancel. setCustomBackground can also be called later to
 * replace the drawable.
 */
package com.dranotix.presencesdk.customui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.presencesdk.R

import kotlin.jvm.JvmOverloads

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

internal class ConstraintWithBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // The attributes are applied inside also, before recycle; a TypedArray must not be read
        // after it is recycled.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ConstraintWithBackground
        ).also { setAttributes(it) }.recycle()
        // One stateless object serves every instance, since it acts only on the view passed to
        // onTouch.
        setOnTouchListener(PressFeedbackListener)
    }

    private fun setAttributes(typedArray: TypedArray) = with(typedArray) {
        // The fallback is returned unconverted, so it means 8 pixels, not 8 dp.
        val defaultCornerRadius = 8
        val rad = getDimensionPixelSize(
            R.styleable.ConstraintWithBackground_cornerRadius,
            defaultCornerRadius
        )
        val color: Int = getColor(
            R.styleable.ConstraintWithBackground_boxBackgroundColor,
            0xFF000000.toInt()
        )
        setCustomBackground(color, rad)
    }

    // Darkens the background while pressed and restores it on release.
    private object PressFeedbackListener : View.OnTouchListener {
        /**
         * The cast assumes the listener is attached only to ConstraintWithBackground views.
         */
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                // SRC_ATOP draws the filter color only over the drawable's existing pixels, so the
                // rounded corners stay transparent.
                MotionEvent.ACTION_DOWN -> {
                    (v as ConstraintWithBackground).background.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(0x77000000, BlendModeCompat.SRC_ATOP)
                    )
                    // Forces a redraw so the filter change shows at once.
                    v.invalidate()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    (v as ConstraintWithBackground).background.clearColorFilter()
                    v.invalidate()
                }
            }
            // Returning false leaves the event unconsumed, so normal click and long-click handling
            // still runs.
            return false
        }
    }

    @JvmOverloads
    fun setCustomBackground(color: Int = 0xFF000000.toInt(), rad: Int = 8) {
        val radius = rad.toFloat()
        // The eight values are x and y radii for the four corners; the null inset and inner radii
        // give a filled shape.
        val shape = RoundRectShape(
            floatArrayOf(
                radius, radius, radius, radius,
                radius, radius, radius, radius
            ), null, null
        )
        ShapeDrawable(shape).apply {
            paint.color = color
        }.also {
            // Each call replaces the background with a new drawable; the touch listener then
            // filters whichever drawable is current.
            background = it
        }
    }
}
