package app.ui.theme

import app.theme.Spacing

/** The app's spacing steps under the name the contacts' invite header reads them by. */
object AppDimens {
    val Default: Spacing = Spacing.Default
}
