/*
 * Renders a single-line outlined text field with a red error line beneath it, leaving the text
 * state to the caller, who gets each edit through onTextChange. The interaction source created
 * here is passed to the field, so its focus state can be read and used to call onTextFieldClick.
 * One optional string resource id drives both the error styling and the message shown below.
 */
package app.profile.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Outlined text field with validation
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutlinedTextFieldWithValidation(
    text: String,
    onTextChange: (String) -> Unit,
    onTextFieldClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorMessaging: Int? = null ,
    label: String? = null,
    placeHolder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // create an interaction source to use in the is-focused state
    val interactionSource = remember { MutableInteractionSource() }
    // use the interaction source to create a focused value
    val isFocused by interactionSource.collectIsFocusedAsState()
    // With no error id the message is an empty string, so the Text below still composes but shows
    // nothing.
    val errorText = errorMessaging?.let { stringResource(it) } ?: ""
    // This check runs in the composition body, so onTextFieldClick fires on every recomposition
    // while the field is focused, not just once when focus is gained.
    if (isFocused) {
        onTextFieldClick()
    }

    // The 10.dp horizontal padding is added to the caller's modifier and insets both the field and
    // the error text.
    Column(modifier = modifier.padding(horizontal = 10.dp)) {
        // The field and its label use light gray whether focused or not, so only isError changes
        // its styling.
        OutlinedTextField(
            value = text,
            onValueChange = { onTextChange(it) },
            modifier = Modifier.fillMaxWidth(),
            label = {
                label?.let { Text(text = it) }
            },
            placeholder = {
                placeHolder?.let { Text(text = it) }
            },
            isError = errorMessaging != null,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(10.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.LightGray,
                unfocusedBorderColor = Color.LightGray,
                focusedLabelColor = Color.LightGray,
                unfocusedLabelColor = Color.LightGray,
            ),
        )
        // error message textview
        Text(
            text = errorText,
            modifier = Modifier.semantics {
                // The stringId property is set only when an error id is given.
                errorMessaging?.let { stringId = it }
            },
            color = Color.Red,
        )
    }
}
