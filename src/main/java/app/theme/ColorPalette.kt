/*
 * Holds fixed opaque Compose colors as object-level constants, with paletteColor07 exposed as the
 * default.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    /**
     * Literals are 0xAARRGGBB, and FF alpha makes each color fully opaque.
     */
    val  paletteColor01 = Color(0xFFD0BCFF)
    val  paletteColor02 = Color(0xFFCCC2DC)
    val  paletteColor03 = Color(0xFFEFB8C8)
    val  paletteColor04 = Color(0xFF6650A4)
    val  paletteColor05 = Color(0xFF625B71)
    val  paletteColor06 = Color(0xFF7D5260)
    val  paletteColor07 = Color(0xFF006EF5)
    val  paletteColor08 = Color(0xFF006685)
    /**
     * Entries 09, 11 and 13 are identical, as are 14 and 16, 15, 17, 24 and 26, and 25 and 27.
     */
    val  paletteColor09 = Color(0xFFFFFFFF)
    val  paletteColor10 = Color(0xFF4D616C)
    val  paletteColor11 = Color(0xFFFFFFFF)
    val  paletteColor12 = Color(0xFFBA1A1A)
    val  paletteColor13 = Color(0xFFFFFFFF)
    val  paletteColor14 = Color(0xFFFBFCFE)
    val  paletteColor15 = Color(0xFF191C1E)
    val  paletteColor16 = Color(0xFFFBFCFE)
    val  paletteColor17 = Color(0xFF191C1E)
    val  paletteColor18 = Color(0xFF6CD2FF)
    val  paletteColor19 = Color(0xFF003547)
    val  paletteColor20 = Color(0xFFB4CAD6)
    val  paletteColor21 = Color(0xFF1F333D)
    val  paletteColor22 = Color(0xFFFFB4AB)
    val  paletteColor23 = Color(0xFF690005)
    val  paletteColor24 = Color(0xFF191C1E)
    val  paletteColor25 = Color(0xFFE1E2E5)
    val  paletteColor26 = Color(0xFF191C1E)
    val  paletteColor27 = Color(0xFFE1E2E5)
    /**
     * A getter rather than a stored copy, so it reads paletteColor07 each time.
     */
    val defaultColor get() = paletteColor07
}
