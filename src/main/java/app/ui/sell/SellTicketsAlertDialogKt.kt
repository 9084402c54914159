/*
 * Shows a confirm/dismiss alert dialog whose texts come from string resource ids in a
 * SellTicketsDialogState, and passes button taps and dismiss requests to the caller's lambdas.
 */
package app.ui.sell

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.tickets.ui.SellTicketsDialogState

@Composable
fun SellTicketsAlertDialog(
    uiState: SellTicketsDialogState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // When showDialog is false nothing is composed, so the caller hides the dialog by changing its
    // state.
    if (!uiState.showDialog) {
        return
    }

    // Dismiss requests from outside the buttons call the same onDismiss as the dismiss button; a
    // null confirmButtonResId or titleResId leaves out the confirm button or the title.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            uiState.confirmButtonResId?.let { resId ->
                TextButton(onClick = onConfirm) {
                    Text(text = stringResource(id = resId), color = Color.Black)
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = uiState.dismissButtonResId), color = Color.Black)
            }
        },
        title = {
            uiState.titleResId?.let { resId ->
                Text(text = stringResource(id = resId), fontSize = 22.sp)
            }
        },
        text = {
            Text(
                text = stringResource(id = uiState.messageResId),
                color = Color.LightGray,
                fontSize = 14.sp
            )
        }
    )
}
