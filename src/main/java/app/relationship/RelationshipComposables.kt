/*
 * Holds three composable lambdas for the relationship screen: a section header text, a section
 * spacer and an error-tinted cross icon. Each is built once, when the object is first accessed,
 * and then shared by every caller, so the same instance is reused across recompositions. The two
 * lazy-item lambdas skip on the 0x51/0x10 flag test. The icon lambda takes no item scope and uses
 * the 0xb/2 test instead.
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

internal object RelationshipComposables {
    val sectionHeaderComposable = composableLambdaInstance(1230758160, false, SectionHeaderComposable())

    private class SectionHeaderComposable : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(lazyItem: LazyItemScope, composer: Composer, index: Int) {
            // Nothing changed since the last composition: keep the previous content.
            if ((index and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                StyledText(
                    stringResource(R.string.setup_contactsScan_headerContactsUsingEvraRoList),
                    composer = composer,
                )
            }
        }
    }

    val sectionSpacerComposable = composableLambdaInstance(870992501, false, SectionSpacerComposable())

    private class SectionSpacerComposable : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(lazyItem: LazyItemScope, composer: Composer, index: Int) {
            if ((index and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Spacer(
                    height = Spacing.sectionGap,
                    composer = composer,
                )
            }
        }
    }

    val crossIconComposable = composableLambdaInstance(2093460872, false, CrossIconComposable())

    private class CrossIconComposable : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, index: Int) {
            // With no scope parameter the flags sit lower: 0x2 masks to 2 and may skip, while 0x3
            // masks to 3 and redraws.
            if ((index and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // RelationshipSuggestionRow uses this as the dismiss button's content; a null
                // contentDescription leaves the icon unlabeled for accessibility services.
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
