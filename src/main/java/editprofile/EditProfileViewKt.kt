/*
 * Renders an edit-profile screen with a profile picture header built from the two names, a form of
 * text fields, and a submit button. The screen keeps no name state of its own: each keystroke goes
 * to onFieldChange, and the caller passes back updated NameField values. The errorMessaging of
 * those values decides both the error shown and whether submitting is allowed. Submitting can
 * start from the button or from the keyboard Done action on the last field, and both paths use the
 * same enable rule.
 */
package editprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.profile.ui.SubmitButton
import app.profile.ui.OutlinedTextFieldWithValidation
import com.brivovex.mobile.android.ballpark.R
import androidx.compose.ui.graphics.Color
import org.koin.androidx.compose.get
import profile.components.ProfilePicture
import tracking.EventTracker

@Composable
fun EditProfileView(
    firstName: NameField,
    lastName: NameField,
    initialsColor: Long,
    isLoading: Boolean = false,
    onFieldChange: (field: NameField, newValue: String) -> Unit = { _, _ -> },
    onSubmitChanges: () -> Unit = {},
    onFieldClick: (NameField) -> Unit = {}
) {
    val trackingProvider: EventTracker = get()
    val saveClick = stringResource(id = R.string.track_action_edit_profile_profile_save_click)
    val focusManager = LocalFocusManager.current

    // Both fields must have no error and be non-empty. For example, first "Ann" and last "" with
    // no errors still gives false.
    val isSubmitEnabled = (firstName.errorMessaging == null && lastName.errorMessaging == null) &&
            (firstName.name.isNotEmpty() && lastName.name.isNotEmpty())
    // The keyboard actions in ProfileForm are remembered once, so a plain Boolean captured there
    // would stay at its first value. Reading this State's value when Done is pressed sees the
    // current rule instead.
    val submitEnabledState = rememberUpdatedState(isSubmitEnabled)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Profile Picture Header
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .padding(horizontal = 50.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProfilePicture(
                firstName.name,
                lastName.name,
                R.drawable.ic_profile_placeholder,
                Color(initialsColor)
            )
        }
        // Gets the current focus manager so the keyboard Next and Done actions can move or clear
        // focus.
        ProfileForm(
            fieldList = listOf(firstName, lastName),
            localFocusManager = LocalFocusManager.current,
            modifier = Modifier
                .padding(horizontal = 25.dp, vertical = 0.dp)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            onDoneKeyboardAction = { if (submitEnabledState.value) onSubmitChanges() },
            onFieldChange = onFieldChange,
            onFieldClick = onFieldClick
        )
        // A click logs the save action, calls onSubmitChanges, then clears focus from the text
        // fields. Whether it can be clicked comes from isSubmitEnabled.
        SubmitButton(
            stringResource(R.string.submit),
            onClick = {
                trackingProvider.trackAction(saveClick)
                onSubmitChanges.invoke()
                focusManager.clearFocus()
            }, modifier = Modifier.padding(10.dp),
            isLoading = isLoading,
            isEnabled = isSubmitEnabled
        )
    }
}

@Composable
fun ProfileForm(
    fieldList: List<NameField>,
    localFocusManager: FocusManager,
    modifier: Modifier = Modifier,
    onDoneKeyboardAction: () -> Unit = {},
    onFieldChange: (field: NameField, newValue: String) -> Unit = { _, _ -> },
    onFieldClick: (NameField) -> Unit = {}
) {
    // Built only on the first composition because remember has no keys, so these lambdas keep the
    // first localFocusManager and onDoneKeyboardAction. Done clears focus before running the
    // callback, and Next moves focus down to the following field.
    val keyboardActions = remember {
        KeyboardActions(
            onDone = {
                localFocusManager.clearFocus()
                onDoneKeyboardAction.invoke()
            },
            onNext = {
                localFocusManager.moveFocus(FocusDirection.Down)
            },
        )
    }
    fieldList.forEachIndexed { index, field ->
        val value = field.name
        val label = field.getLabel()
        val error = concatErrorMessaging(field.fieldIdentifier, field.errorMessaging)

        val element = field.getTestTag()

        // Each field reuses the caller's modifier plus its own test tag.
        OutlinedTextFieldWithValidation(
            text = value,
            onTextChange = { onFieldChange(field, it) },
            onTextFieldClick = { onFieldClick(field) },
            modifier = modifier.testTag(element),
            errorMessaging = error,
            label = label,
            null,
            keyboardOptions = KeyboardOptions(
                imeAction = if (index == fieldList.size - 1) ImeAction.Done else ImeAction.Next,
            ),
            keyboardActions = keyboardActions
        )
    }
}

/**
 * Maps a field's error to a string resource id. Length and blank errors have per-field messages
 * chosen by the identifier, a pattern mismatch shares one message, and no error gives null so
 * nothing is shown.
 */
@Composable
fun concatErrorMessaging(field: FieldIdentifier, errorMessaging: NameError?): Int? {
    val isFirstName = field == FieldIdentifier.FIRSTNAME
    return when (errorMessaging) {
        NameError.CHARACTER_LIMIT -> if (isFirstName) R.string.validation_error_character_limit_first_name
        else R.string.validation_error_character_limit_last_name

        NameError.IS_BLANK -> if (isFirstName) R.string.validation_error_blank_first_name
        else R.string.validation_error_blank_last_name

        NameError.VALIDATION_MISMATCH -> R.string.validation_error_regex_violation
        null -> null
    }
}

/**
 * Composable because stringResource reads resources from the composition.
 */
@Composable
fun NameField.getLabel(): String = when (fieldIdentifier) {
    FieldIdentifier.FIRSTNAME -> stringResource(id = R.string.first_name)
    FieldIdentifier.LASTNAME -> stringResource(id = R.string.last_name)
}

/**
 * Fixed tags that ProfileForm applies with testTag, so UI tests can find each field.
 */
fun NameField.getTestTag(): String = when (fieldIdentifier) {
    FieldIdentifier.FIRSTNAME -> "FIRST_NAME"
    FieldIdentifier.LASTNAME -> "LAST_NAME"
}
