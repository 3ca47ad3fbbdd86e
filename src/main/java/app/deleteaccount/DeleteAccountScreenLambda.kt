/*
 * Lays out two sample checkbox rows in a top-start column, one unchecked and one checked, each
 * labelled by its fixed-text composable.
 */
package app.deleteaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
private fun DeleteAccountScreenLambda() {
    Column(
        Modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        // Both change handlers discard their argument, so each row keeps the checked state fixed
        // here.
        checkboxRow(
            isChecked = false,
            onCheckedChange = { _ -> },
            label = { UncheckedCheckboxLambda() }
        )
        checkboxRow(
            isChecked = true,
            onCheckedChange = { },
            label = { CheckedCheckboxLambda() }
        )
    }
}
