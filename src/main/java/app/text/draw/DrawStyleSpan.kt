/*
 * Applies a Compose DrawStyle to Android text paint as a character span. Fill switches the paint
 * to fill mode, and Stroke sets stroke mode with the width, miter limit, join, cap and path
 * effect. The two private extensions map Compose cap and join values to Paint enums, falling back
 * to BUTT and MITER for anything they do not recognise. UpdateAppearance marks the span as one
 * that changes only how text looks, not its size.
 */
package app.text.draw

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(val drawStyle: DrawStyle): CharacterStyle(), UpdateAppearance {
    private fun StrokeCap.toPaintCap(): Paint.Cap = when {
        this == StrokeCap.Butt -> Paint.Cap.BUTT
        this == StrokeCap.Round -> Paint.Cap.ROUND
        this == StrokeCap.Square -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    private fun StrokeJoin.toPaintJoin(): Paint.Join = when {
        this == StrokeJoin.Miter -> Paint.Join.MITER
        this == StrokeJoin.Round -> Paint.Join.ROUND
        this == StrokeJoin.Bevel -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }

    override fun updateDrawState(tp: TextPaint?) {
        // A null paint is skipped, and a DrawStyle that is neither Fill nor Stroke leaves the
        // paint untouched.
        tp?.let {
            when (drawStyle) {
                Fill -> {
                    it.style = Paint.Style.FILL
                }
                is Stroke -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = drawStyle.width
                    it.strokeMiter = drawStyle.miter
                    it.strokeJoin = drawStyle.join.toPaintJoin()
                    it.strokeCap = drawStyle.cap.toPaintCap()
                    // Assigning null when there is no path effect clears any effect left on the
                    // paint from an earlier state.
                    it.pathEffect = drawStyle.pathEffect?.let { effect -> effect.asAndroidPathEffect() }
                }
            }
        }
    }

}
