/*
 * Holds three shared composable lambdas for the suggestions section: a title, a spacer and an
 * error-tinted cross icon. Each is created once, when the object is first accessed. The icon uses
 * the same drawable and tint as RelationshipComposables.crossIconComposable. The item lambdas use
 * the same 0x51/0x10 skip test as RelationshipComposables.
 */
package app.relationship

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.StyledText
import com.evraro.ft.R

internal object SuggestionComposables {
    val suggestionTitleComposable = composableLambdaInstance(-829321344, false, SuggestionTitleComposable())

    private class SuggestionTitleComposable : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(lazyItem: LazyItemScope, composer: Composer, index: Int) {
            if ((index and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                StyledText(
                    stringResource(R.string.relationship_suggestions_section_title, 0),
                    composer = composer,
                )
            }
        }
    }

    val suggestionSpacerComposable = composableLambdaInstance(502843270, false, SuggestionSpacerComposable())

    private class SuggestionSpacerComposable : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(lazyItem: LazyItemScope, composer: Composer, index: Int) {
            if ((index and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Called with no height, unlike sectionSpacerComposable, which passes
                // Spacing.sectionGap.
                Spacer(composer = composer)
            }
        }
    }

    val suggestionCloseIconComposable = composableLambdaInstance(384327406, false, SuggestionCloseIconComposable())

    private class SuggestionCloseIconComposable : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, index: Int) {
            // Flags masking to 2 under 0xb, such as 0x2, may skip; 0x3 redraws.
            if ((index and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Icon(
                    painter = painterResource(R.drawable.cross),
                    contentDescription = null,
                    tint = ThemeHolder.localTheme.current.palette.error,
                    composer = composer,
                )
            }
        }
    }
}
