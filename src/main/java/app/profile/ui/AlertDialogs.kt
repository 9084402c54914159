/*
 * Shows a Material 3 alert dialog with a title, optional body text and up to two text buttons.
 * Each button tap goes to its own callback, and a tap outside the dialog or a back press goes to
 * onDismiss.
 */
package app.profile.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color

@Composable
fun ProfileAlertDialog(
    title: String,
    onPositiveAction: () -> Unit,
    onNegativeAction: () -> Unit,
    onDismiss: () -> Unit,
    text: String? = null,
    positiveText: String? = "Confirm",
    negativeText: String? = "Dismiss",
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            positiveText?.let {
                TextButton(onClick = onPositiveAction) {
                    Text(it, color = Color.Black)
                }
            }
        },
        dismissButton = {
            negativeText?.let {
                TextButton(onClick = onNegativeAction) {
                    Text(it, color = Color.Black)
                }
            }
        },
        title = {
            Text(title, fontSize = 22.sp)
        },
        text = {
            text?.let { Text(it, color = Color.Gray, fontSize = 14.sp) }
        }
    )
}
