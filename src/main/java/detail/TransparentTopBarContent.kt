/*
 * Draws the centre of the detail screen's transparent top bar. It shows the view state's title in
 * the theme's onBackground color with navigation typography, with the only-visible-to-you notice
 * underneath. The view state is fixed at construction, so the displayed title changes only when a
 * new instance is composed.
 */
package detail

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.memories2.OnlyVisibleToYouNotice
import app.theme.AppColorsHolder as ColorsHolder
import app.theme.InterFontDefaults
import memories.detail.viewmodel.DetailMemoriesViewModel
import androidx.compose.foundation.layout.BoxScope

public class TransparentTopBarContent constructor(private val content: DetailMemoriesViewModel.ViewState) {
    @Composable
    public operator fun invoke(scope: BoxScope) {
        // The Column stacks the notice below the title and centers both horizontally against each
        // other.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(content.topBarTitle, color = ColorsHolder.localColors.current.onBackground, style = InterFontDefaults.typography.navigation)
            OnlyVisibleToYouNotice.show()
        }
        return
    }
}
