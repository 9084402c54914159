/*
 * Paints spanned text with a Compose ShaderBrush at a given alpha. No shader is set until setSize
 * supplies a size. After that, each draw reuses the last shader if the size is unchanged, or
 * otherwise creates one for the new size and caches it.
 */
package app.text.draw

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.roundToInt

class ShaderBrushSpan(private val shaderBrush: ShaderBrush, private val alpha: Float): CharacterStyle(), UpdateAppearance {

    private var size: Size = Size.Unspecified
    private var cachedShader: Pair<Size, Shader>? = null //first = size, second = cached shader

    fun setSize(size: Size) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // A NaN alpha leaves the paint's alpha alone. Otherwise the value is clamped to 0..1 and
        // scaled, so 0.5 gives 127.5, which rounds to 128.
        if (!alpha.isNaN()) textPaint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()

        if (size == Size.Unspecified) {
            return
        }
        val cached = cachedShader
        val shader: Shader = if (cached != null && cached.first == size) {
            //Avoid allocation if possible
            cached.second
        } else {
            shaderBrush.createShader(size)
        }

        textPaint.shader = shader
        cachedShader = size to shader
    }

}
