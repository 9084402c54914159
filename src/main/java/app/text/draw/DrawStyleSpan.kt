package app.text.draw

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import j1.f1_2
import j1.g1_2
import j1.l_2
import l1.f_2
import l1.i_2
import l1.j_2

class DrawStyleSpan(val drawStyle: f_2): CharacterStyle(), UpdateAppearance {
    /**
     * Values that match no known cap fall back to BUTT, which is Paint's default cap.
     */
    private fun f1_2.toPaintCap(): Paint.Cap = when {
        this == f1_2.b.a() -> Paint.Cap.BUTT
        this == f1_2.b.b() -> Paint.Cap.ROUND
        this == f1_2.b.c() -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    /**
     * Values that match no known join fall back to MITER, which is Paint's default join.
     */
    private fun g1_2.toPaintJoin(): Paint.Join = when {
        this == g1_2.b.b() -> Paint.Join.MITER
        this == g1_2.b.c() -> Paint.Join.ROUND
        this == g1_2.b.a() -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }

    /**
     * A null paint is ignored. Fill sets only the style, so other stroke fields keep their values.
     */
    override fun updateDrawState(tp: TextPaint?) {
        tp?.let {
            when (drawStyle) {
                i_2 -> {
                    it.style = Paint.Style.FILL
                }
                is j_2 -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = drawStyle.f()
                    it.strokeMiter = drawStyle.d()
                    it.strokeJoin = drawStyle.c().toPaintJoin()
                    it.strokeCap = drawStyle.b().toPaintCap()
                    // With no effect, null is assigned, which clears any earlier path effect.
                    it.pathEffect = drawStyle.e()?.let { effect -> l_2.a(effect) }
                }
            }
        }
    }

}
