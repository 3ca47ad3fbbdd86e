/*
 * Supplies one shared composable lambda that draws the contacts-list header text. The private
 * holder object creates it once, and headerComposable returns that same instance on every read.
 */
package app.weltelor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evraro.ft.R
import app.ui.StyledText

internal object WelteLorComposables {

    val headerComposable: @Composable LazyItemScope.() -> Unit = ContactsHeaderItem.instance

    private object ContactsHeaderItem {
        val instance: @Composable LazyItemScope.() -> Unit = {
            StyledText(
                text = stringResource(R.string.setup_contactsScan_headerContactsUsingEvraRoList)
            )
        }
    }
}
