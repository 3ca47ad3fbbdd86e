/*
 * Collects DeleteMyPostViewModel's uiState, tied to the lifecycle, and draws a scrolling column
 * under a bold title. Initial shows a spinner. Loaded shows the optional warning, one row per
 * reason, the free-text field, and then either a spinner while deleting or the action buttons.
 * Screen events go to the view model through OnViewDisplayed and OnReasonClicked, each built and
 * called at once.
 */
package app.mypost.delete

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel

/**
 * The mypost/delete?postId= screen: why the user deletes the post (reasons to tick and a free
 * text), the warning for the post, and the buttons to delete (after a confirmation dialog) or keep
 * it.
 */
@Composable
fun MyPostDeleteScreen() {
    // koinViewModel keeps returning the same instance across recompositions, so the state and
    // otherReasonText survive them.
    val viewModel = koinViewModel<DeleteMyPostViewModel>()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val focusRequester = remember { FocusRequester() }
    // Keyed on the view model, OnViewDisplayed runs when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(viewModel) { OnViewDisplayed(viewModel)() }

    Column(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .verticalScroll(rememberScrollState())
            .padding(vertical = Spacing.large),
    ) {
        Text(
            text = stringResource(R.string.my_post_delete_my_EvraRo),
            color = LocalAppColors.current.onBackground,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            modifier = Modifier.padding(horizontal = Spacing.large, vertical = Spacing.medium),
        )
        // Initial is matched as an object and Loaded by type; only Loaded carries content to draw.
        when (val loaded = state) {
            DeleteMyPostViewModel.UiState.Initial -> CircularProgressIndicator(Modifier.padding(Spacing.large))
            is DeleteMyPostViewModel.UiState.Loaded -> {
                // Without warning text, no body line is drawn.
                loaded.deleteWarningText?.let { BodyText(it, Modifier.padding(horizontal = Spacing.large, vertical = Spacing.small)) }
                // Each reason row reports its own analyticsId to OnReasonClicked.
                loaded.reasons.forEach { reason ->
                    ReasonItemComposable(reason) { OnReasonClicked(viewModel, reason.analyticsId)() }
                }
                // The free-text field reports a tap as a click on OTHER_REASON_ID and writes every
                // change straight into viewModel.otherReasonText.value; its subtitle is empty and
                // its focus callback does nothing.
                ContentEditTextComposable(
                    modifier = Modifier,
                    title = stringResource(R.string.delete_evraro_other_title),
                    subtitle = "",
                    onClick = { OnReasonClicked(viewModel, OTHER_REASON_ID)() },
                    onTextChanged = { viewModel.otherReasonText.value = it },
                    focusRequester = focusRequester,
                    onFocusRequested = {},
                )
                // While isDeleting is set, the spinner replaces the buttons, so delete cannot be
                // tapped again in the meantime.
                if (loaded.isDeleting) {
                    CircularProgressIndicator(Modifier.padding(Spacing.large))
                } else {
                    // Delete goes to onDeleteConfirmClicked and cancel to onChangedMindClicked,
                    // both passed as method references.
                    DeleteMyPostScreenComposable(
                        actionButtonsModifier = Modifier.padding(top = Spacing.large),
                        onDeleteClicked = viewModel::onDeleteConfirmClicked,
                        onCancelClicked = viewModel::onChangedMindClicked,
                    )
                }
            }
        }
    }
}

/** Any id outside the listed reasons counts as the free-text reason. */
private const val OTHER_REASON_ID = "other"
