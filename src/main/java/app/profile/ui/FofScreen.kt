/*
 * Shows the not-activated Fof feed state as one full-size scrolling column: the caller's optional
 * content first, then an FofCard inset by medium horizontal spacing. Activation clicks from the
 * card go straight to onActivateFofClicked.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import fof.ui.state.FofDialogState
import fof.ui.state.FofFeedState
import app.image.ImageLoaders
import ui.nestedscroll.NestedScrollConnectionWrapper
import app.theme.Spacing as defaultSpacing
@Composable
fun FofScreenContent(
    contentPadding: PaddingValues,
    viewState: FofFeedState.NotActivated,
    content: @Composable (() -> Unit)?,
    onActivateFofClicked: (FofDialogState.DialogState) -> Unit,
    nestedScrollConnection: NestedScrollConnectionWrapper,
    imageLoaders: ImageLoaders,
) {

    // Padding comes before scrolling, so it stays outside the scrolled content. nestedScroll sits
    // outside verticalScroll, so the wrapped connection receives this column's scroll deltas.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(contentPadding)
        .nestedScroll(nestedScrollConnection.connection)
        .verticalScroll(rememberScrollState())) {
        // A null content emits nothing, which leaves the card at the top.
        content?.invoke()
        FofCard(
            viewState = viewState,
            onActivateFofClicked = onActivateFofClicked,
            modifier = Modifier.padding(horizontal = defaultSpacing.medium),
            imageLoaders = imageLoaders,
        )
    }
}
