/*
 * Holds the contents of two text buttons, cancel and save, as composable RowScope lambdas; each
 * lambda calls into a private object that shows a localized string resource.
 */
package app.imagecrop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evraro.ft.R

internal object ButtonContents {

    /**
     * Stored as vals, so callers pass the same lambda instance on every recomposition.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        CancelButtonContent.apply { Content() }
    }

    val saveButton: @Composable RowScope.() -> Unit = {
        SaveButtonContent.apply { Content() }
    }

    private object SaveButtonContent {

        @Composable
        fun RowScope.Content() {
            Text(text = stringResource(R.string.general_save))
        }

    }

    private object CancelButtonContent {

        @Composable
        fun RowScope.Content() {
            Text(text = stringResource(R.string.general_cancel))
        }

    }

}
