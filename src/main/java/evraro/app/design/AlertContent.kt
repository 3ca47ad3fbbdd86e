/*
 * Renders a centered alert card with a title, a body text and, only when link text is given, a
 * tappable link. The resource-id overload resolves each id with stringResource and forwards to the
 * String overload. The String overload lays the pieces out in a Column inside a rounded Surface
 * colored from LocalAppColors. Its default link callback does nothing.
 */
package evraro.app.design

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.InterFontDefaults.typography as EvraRoTypography
import app.theme.Spacing as DefaultSpacing
import theme.LinkText
import app.theme.LocalAppColors as LocalBeRealColors
@Composable
fun AlertContent(
    @StringRes title: Int,
    @StringRes text: Int,
    @StringRes linkText: Int? = null,
    link: () -> Unit = NoOpAction,
) {
    // A null linkText id skips resolution and stays null, so the String overload shows no link.
    AlertContent(
        title = stringResource(title),
        text = stringResource(text),
        linkText = linkText?.let { stringResource(it) },
        link = link,
    )
}

@Composable
fun AlertContent(
    title: String,
    text: String,
    linkText: String? = null,
    link: () -> Unit = NoOpCallback,
) {
    // The outer padding insets the card from the screen edges, while the Column's padding spaces
    // content from the card border; RoundedCornerShape(16) rounds each corner by 16 percent of the
    // smaller side.
    Surface(
        color = LocalBeRealColors.current.surface,
        contentColor = LocalBeRealColors.current.content,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DefaultSpacing.large, vertical = DefaultSpacing.medium),
        shape = RoundedCornerShape(16),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = DefaultSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = EvraRoTypography.subHeadline.emphasized,
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = DefaultSpacing.small),
                textAlign = TextAlign.Center,
                style = EvraRoTypography.footnote.regular,
            )
            // The link callback only runs from this LinkText, so it is never called when linkText
            // is null.
            linkText?.let {
                LinkText(
                    text = linkText,
                    modifier = Modifier.padding(top = DefaultSpacing.medium),
                    onClick = link,
                )
            }
        }
    }
}
