package app.pelnolia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.theme.Spacing

/** The signed-in user, whose link the invite row shares. */
internal val JalvitixViewModel.pendingRequestsFlow get() = currentUser

/** The invite row's side padding. */
internal val Spacing.dp: Dp get() = horizontalPadding

/**
 * Keeps the invite row's height, with [padding] below it, in [rowSize]: the pull-to-refresh
 * indicator comes below the row.
 */
internal class InviteRowSizeCallback(
    private val density: Density,
    private val padding: Dp,
    private val rowSize: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        rowSize.value = with(density) { coordinates.size.height.toDp() } + padding
    }
}
