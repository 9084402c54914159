/*
 * Builds the edit-profile name screen. It collects NameEditViewModel's state, works out whether
 * either name differs from its initial value, and sends field edits, submits and retries back to
 * the view model. The nav icon and system back open a discard dialog when there are edits, and
 * otherwise navigate back at once. EditHomeViewLoadingStateHandling turns the loading state into
 * an overlay, a retry dialog or a success callback. On success the caller's callback runs first,
 * then resetLoadingState moves the state off FINISHED.
 */
package editprofile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.res.stringResource
import app.profile.ui.ProfileAlertDialog
import app.ui.autosize.ProfileTopAppBar
import app.ui.autosize.TopAppBarManager
import com.brivovex.mobile.android.ballpark.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import tracking.EventTracker

@Composable
internal fun EditProfileHomeView(
    onSubmitSuccessful: () -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: NameEditViewModel = koinViewModel(),
    ) {

    // The tracking labels are resolved here because stringResource is composable and cannot be
    // called inside the click lambdas below.
    val firstNameClick = stringResource(id = R.string.track_action_edit_profile_firstname_click)
    val lastNameClick = stringResource(id = R.string.track_action_edit_profile_lastname_click)
    val discardClick = stringResource(id = R.string.track_action_edit_profile_discard_changes_click)

    val trackingProvider: EventTracker = get()

    val editProfileUiState by viewModel.state.collectAsState()
    val topAppBarManager: TopAppBarManager = get()

    // This is a plain string comparison with no trimming. For example, initial "Ann" against a
    // current "Ann " counts as a change and arms both the nav icon prompt and the BackHandler.
    val hasChanges =
        editProfileUiState.initialFirstName != editProfileUiState.firstName.name ||
            editProfileUiState.initialLastName != editProfileUiState.lastName.name

    // remember keeps the prompt flag across recompositions but not across configuration changes.
    var isExitingWithChanges by remember { mutableStateOf(false) }

    // Set up the top app bar
    topAppBarManager.setTitle(R.string.profile_edit_title)
    // This runs on every recomposition, so the manager receives a fresh lambda that sees the
    // latest hasChanges value.
    topAppBarManager.setNavIcon(R.drawable.ic_back_arrow_gray_dark) {
        if (hasChanges) {
            isExitingWithChanges = true
        } else {
            onNavigateBack()
        }
    }

    Column {
        // Display the top app bar
        app.ui.autosize.ProfileTopAppBar(topAppBarManager = topAppBarManager)


        EditProfileView(
            firstName = editProfileUiState.firstName,
            lastName = editProfileUiState.lastName,
            initialsColor = editProfileUiState.teamColor.toLong(),
            isLoading = (editProfileUiState.loadingState == LoadingState.LOADING),
            onFieldChange = { field, value ->
                when (field.fieldIdentifier) {
                    // Only the first and last name identifiers are forwarded to the view model.
                    // Any other identifier is ignored, as it also is for the click tracking below.
                    FieldIdentifier.FIRSTNAME -> viewModel.onFirstNameChanged(value)
                    FieldIdentifier.LASTNAME -> viewModel.onLastNameChanged(value)
                    else -> {}
                }
            },
            onSubmitChanges = viewModel::updateUserName,
            onFieldClick = { field ->
                when (field.fieldIdentifier) {
                    FieldIdentifier.FIRSTNAME -> trackingProvider.trackAction(firstNameClick)
                    FieldIdentifier.LASTNAME -> trackingProvider.trackAction(lastNameClick)
                    else -> {}
                }
            }
        )
    }

    // Show alerts on changes to loadingState
    EditHomeViewLoadingStateHandling(
        loadingState = editProfileUiState.loadingState,
        onDismissDialog = viewModel::resetLoadingState,
        onRetry = viewModel::updateUserName,
        onSubmitSuccessful = {
            onSubmitSuccessful.invoke()
            viewModel.resetLoadingState()
        }
    )

    // Only leaving tracks the discard, clears view model errors and navigates. Dismiss and
    // keep-editing just lower the flag and leave the edits in place. System back reaches this
    // dialog only while hasChanges is true.
    if (isExitingWithChanges) {
        app.profile.ui.ProfileAlertDialog(
            title = stringResource(R.string.discard_changes),
            onDismiss = { isExitingWithChanges = false },
            onNegativeAction = { isExitingWithChanges = false },
            onPositiveAction = {
                isExitingWithChanges = false
                trackingProvider.trackAction(discardClick)
                viewModel.clearErrors()
                onNavigateBack.invoke()
            },
            positiveText = stringResource(R.string.leave),
            negativeText = stringResource(R.string.keep_editing),
            text = stringResource(R.string.changes_will_not_be_saved_message)
        )
    }

    // If the user hits the back arrow and there are changes made, prompt them to ensure they meant to exit
    BackHandler(
        enabled = hasChanges,
        onBack = { isExitingWithChanges = true }
    )
}

@Composable
fun EditHomeViewLoadingStateHandling(
    loadingState: LoadingState,
    onDismissDialog: () -> Unit,
    onRetry: () -> Unit,
    onSubmitSuccessful: () -> Unit
    ) {
    // This is evaluated during composition, not in an effect, so each recomposition repeats the
    // branch for the current state.
    when (loadingState) {
        LoadingState.LOADING ->
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(
                    Black.copy(alpha = 0.5f),
                ))

        // Retry calls updateUserName again, and both dismiss paths reset the loading state. The
        // dialog stays visible until the state leaves NETWORK_FAILURE.
        LoadingState.NETWORK_FAILURE -> ProfileAlertDialog(
            onDismiss = { onDismissDialog.invoke() },
            onNegativeAction = { onDismissDialog.invoke() },
            onPositiveAction = { onRetry.invoke() },
            title = stringResource(id = R.string.unable_to_save),
            text = stringResource(id = R.string.network_failure_error),
            positiveText = stringResource(id = R.string.retry),
            negativeText = stringResource(id = R.string.dismiss))

        // The callback fires on every recomposition while the state is FINISHED. The caller here
        // resets the state right after navigating so that it runs once.
        LoadingState.FINISHED ->
            onSubmitSuccessful.invoke()

        else -> {}
    }
}
