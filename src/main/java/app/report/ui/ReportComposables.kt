/*
 * Holds composable content lambdas for the report comments screen, stored as values so that the
 * same instances are passed on every recomposition.
 */
package app.report.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evraro.ft.R
import app.theme.InterFontDefaults.typography
import app.theme.LocalAppColors
import app.theme.Spacing

object ReportComposables {

    /**
     * Shown inside AnimatedVisibility while the comment is too short; the 10 filled into the
     * string must match the minimum length checked in ReportComments.
     */
    val minimumCharactersLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.customer_care_minimum_characters,
                10
            ),
            modifier = Modifier.padding(start = Spacing.medium, top = Spacing.small),
            style = typography.footnote.default,
            color = LocalAppColors.current.textColors.secondary
        )
    }

    /**
     * Passed as the comment text area's label.
     */
    val placeholderTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.customer_care_request_description_placeholder),
            style = typography.body.default,
            color = LocalAppColors.current.textColors.secondary
        )
    }
}
