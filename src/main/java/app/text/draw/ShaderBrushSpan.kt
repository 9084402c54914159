package app.text.draw

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import i1.l_2
import j1.a1_2
import n2.j_2

class ShaderBrushSpan(private val shaderBrush: a1_2, private val alpha: Float): CharacterStyle(), UpdateAppearance {

    /**
     * Until setSize replaces this initial size, updateDrawState applies only alpha and sets no
     * shader.
     */
    private var size: l_2 = l_2.b.a()
    private var cachedShader: Pair<l_2, Shader>? = null //first = size, second = cached shader

    fun setSize(size: l_2) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Alpha is applied before the size check, so it takes effect even when no shader is set.
        j_2.a(textPaint, alpha)

        if (size == l_2.b.a()) {
            return
        }
        val cached = cachedShader
        // The shader is rebuilt only when size differs from the cached size.
        val shader: Shader = if (cached != null && cached.first == size) {
            //Avoid allocation if possible
            cached.second
        } else {
            shaderBrush.b(size)
        }

        textPaint.shader = shader
        cachedShader = size to shader
    }

}
