/*
 * Composable lambdas for the update dialog's button label, title and description, each reading its
 * text from string resources.
 */
package update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evraro.ft.R

/**
 * The RowScope receiver matches TextButton's content slot. Uppercasing uses the current locale, so
 * case rules follow the user's language.
 */
internal val updateButtonContent: @Composable RowScope.() -> Unit = {
  Text(text = stringResource(id = R.string.update_action).uppercase(androidx.compose.ui.text.intl.Locale.current.platformLocale))
}

internal val mandatoryTitleContent: @Composable () -> Unit = {
  Text(text = stringResource(id = R.string.update_mandatoryTitle))
}

internal val descriptionContent: @Composable () -> Unit = {
  Text(text = stringResource(id = R.string.update_app_description_android))
}
