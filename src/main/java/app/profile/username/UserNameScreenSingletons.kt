/*
 * Holds three composable lambdas, each created once when the object initializes. They render the
 * empty, titled and top-bar-only previews, so callers reuse the same instances.
 */
package app.profile.username

import androidx.compose.runtime.Composable

internal object UserNameScreenSingletons {
    val emptyPreview =
        @Composable {
            EmptyUserNameScreenPreview()
        }

    val titledPreview =
        @Composable {
            TitledUserNameScreenPreview()
        }

    val lambdaCache =
        @Composable {
            UserNameScreenDefaultPreview()
        }
}
