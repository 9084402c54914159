/*
 * Typography that overrides only h4, making it 16sp normal-weight text in the bundled
 * bebas_regular font, coloured primaryColor; every other text style keeps the Material defaults.
 */
package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.brivovex.mobile.android.ballpark.R

private val fontFamily = FontFamily(Font(resId = R.font.bebas_regular))

val materialTheme = Typography(
    h4 = TextStyle(
        color = primaryColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
)
