/*
 * Draws a text-only outlined button whose bold label takes the given color and is handed to
 * AutoResizeText with a 14–18 sp size range. Background, border and elevation are all made
 * invisible, so only the colored label shows.
 */
package app.ui.tickets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.autosize.AutoResizeText
import app.ui.autosize.FontSizeRange

@Composable
fun TicketActionButton(text: String,
                       color: Color,
                       modifier: Modifier,
                       onClick: () -> Unit){
    // The caller's modifier is extended, not replaced, so a weight it carries still applies. The 5
    // dp vertical padding is added before fillMaxWidth.
    OutlinedButton(onClick = onClick,
                   modifier = modifier.padding(vertical = 5.dp).fillMaxWidth(),
                   elevation = ButtonDefaults.elevation(0.dp),
                   colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent,
                                                                contentColor = color),
                   border = BorderStroke(0.dp, Color.Transparent)
    ) {
        AutoResizeText(text = text,
                       fontSizeRange = FontSizeRange(min = 14.sp, max = 18.sp),
                       fontWeight = FontWeight.Bold
        )
    }
}
