/*
 * Renders a FaqIncidentArticle as one clickable rounded card. Its colour comes from
 * article.ongoing, and its title and optional description come from the nested faqArticle. It
 * holds no state and passes a tap anywhere on the card to onClick.
 */
package app.faq.article

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.chip.ColorTokens
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import faq.FaqIncidentArticle

/**
 * The incident article shown above the FAQ lists: its title and summary on a red card while the
 * incident is ongoing, on a green one once it is over.
 */
@Composable
fun FaqArticleCard(
    article: FaqIncidentArticle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // clip comes before background and clickable, so the fill and the ripple stay inside the
    // rounded corners. padding comes last, so it insets the text while the whole card stays
    // tappable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Spacing.horizontalPadding))
            .background(if (article.ongoing) ColorTokens.RedFaded else ColorTokens.MintGreenFaded)
            .clickable(onClick = onClick)
            .padding(Spacing.horizontalPadding),
    ) {
        Text(
            text = article.faqArticle.title,
            color = LocalAppColors.current.textPrimary,
            style = InterFontDefaults.typography.body.semibold,
        )
        // With a null description only the title shows.
        article.faqArticle.description?.let {
            Text(
                text = it,
                color = LocalAppColors.current.textSecondary,
                style = InterFontDefaults.typography.body.regular,
            )
        }
    }
}
