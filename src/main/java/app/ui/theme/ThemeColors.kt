/*
 * Opaque grey used as the text colour in the h4 style.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

val primaryColor = Color(0xFF444444)
