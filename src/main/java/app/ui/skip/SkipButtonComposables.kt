/*
 * Holds the composable lambdas for the skip top bar: the skip label used as button content, the
 * centred logo used as title, and a bar with no skip action.
 */
package app.ui.skip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import com.evraro.ft.R

internal object SkipButtonComposables {

    /**
     * Colour is read from the current local palette, so it follows whatever palette the caller
     * provides.
     */
    val skipContentLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.general_skip),
            Modifier.padding(Spacing.medium),
            color = AppColorsHolder.localColors.current.grayScale.secondary,
            style = InterFontDefaults.typography.button.regular,
        )
    }

    /**
     * Runs in BoxScope so that align can centre the logo; the null description hides it from
     * accessibility services.
     */
    val topBarLambda: @Composable BoxScope.() -> Unit = {
        Image(
            painterResource(R.drawable.logo), null,
            Modifier.align(Alignment.Center),
        )
    }

    /**
     * No click handler is passed, so the bar shows no skip button.
     */
    val skipButtonLambda: @Composable () -> Unit = {
        SkipButton()
    }
}
