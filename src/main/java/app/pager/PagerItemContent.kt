package app.pager

import app.collections.ReadOnlyList
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import onboarding3.OnboardingItem
import onboarding3.PlaceholderItem
import com.google.accompanist.pager.PagerScope
import walkthrough.WalkthroughPage

/**
 * Content for each pager item
 */
class PagerItemContent(
    val items: ReadOnlyList<WalkthroughPage>
) : Lambda<Unit>(4), (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        pagerScope: PagerScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // index owns bits 4-6; when the caller left them zero, 0x20 is added if composer.j
        // returned true and 0x10 otherwise.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skipping needs bit 0 clear, bits 4 and 7 set and bits 6 and 9 clear. The bits 1-3 for
        // pagerScope are never tested.
        if ((dirty and 0x2d1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items[index]

            // Every branch, the empty one included, pairs one composer.e with one composer.I.
            when (item) {
                is WalkthroughPage.TextData -> {
                    composer.startReplaceableGroup(88987543)
                    PlaceholderItem(item, composer, 0)
                    composer.endReplaceableGroup()
                }

                is WalkthroughPage.ImageTextData -> {
                    composer.startReplaceableGroup(88987625)
                    OnboardingItem(item, composer, 0)
                    composer.endReplaceableGroup()
                }

                else -> {
                    composer.startReplaceableGroup(88987669)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
