/*
 * Chooses the composable for one walkthrough page by its runtime type: text-only pages go to
 * PlaceholderItem and image-with-text pages go to OnboardingItem.
 */
package app.pager

import androidx.compose.runtime.Composable
import onboarding3.OnboardingItem
import onboarding3.PlaceholderItem
import walkthrough.WalkthroughPage

/**
 * Content for each pager item
 */
@Composable
fun PagerItemContent(item: WalkthroughPage) {
    when (item) {
        is WalkthroughPage.TextData -> PlaceholderItem(item)
        is WalkthroughPage.ImageTextData -> OnboardingItem(item)
    }
}
