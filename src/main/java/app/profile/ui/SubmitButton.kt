/*
 * Draws a full-width rounded action button in the palette's default color that shows a white
 * spinner instead of its label while loading. Loading and enabling are separate flags, so a
 * loading button stays clickable unless isEnabled is also false.
 */
package app.profile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

@Composable
fun SubmitButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isEnabled: Boolean = true
) {
    // The 40dp padding comes after fillMaxWidth, so it insets the visible button from every edge
    // of the width the parent gives it.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .padding(40.dp),
        enabled = isEnabled,
        onClick = { onClick() },
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.defaultColor,
            contentColor = Color.White,
            disabledContainerColor = Color.LightGray,
            disabledContentColor = Color.Gray,
        ),
        shape = RoundedCornerShape(10.dp)
    ) {
        if (isLoading) CircularProgressIndicator(color = Color.White)
        else Text(text, modifier = Modifier.padding(5.dp), fontSize = 20.sp)
    }
}
