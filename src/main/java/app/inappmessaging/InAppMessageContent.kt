package app.inappmessaging

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import button.TextButton

import app.image.ImageLoaders
import model.InAppMessage

import app.theme.Spacing as DefaultSpacing
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalColors
@Composable
fun renderInAppMessage(
    message: InAppMessage?,
    imageLoaders: ImageLoaders,
    screenHeight: Int,
    onAction: (InAppMessage, String) -> Unit,
    onDismiss: () -> Unit
) {
    // The height cap comes before verticalScroll, so content taller than the screen scrolls inside
    // a bounded viewport.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = screenHeight.dp)
            .background(LocalColors.current.background)
            .verticalScroll(rememberScrollState())
            // keeps the content clear of the system bars at the sides and the bottom
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
    ) {
        // With a null message the column stays empty.
        message?.apply {
            ImageLoader(
                src = image,
                default = caption?.takeUnless { it.isEmpty() },
                loader = imageLoaders.inAppMessaging,
                onError = if (isBlocking) null else onDismiss
            )
            // An empty title takes no space and adds no padding.
            if (title.isNotEmpty())
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        start = DefaultSpacing.medium,
                        top = DefaultSpacing.medium,
                        end = DefaultSpacing.medium
                    ),
                    color = LocalColors.current.textPrimary,
                    style = InterFontDefaults.headline.bold
                )
            if (body.isNotEmpty())
                Text(
                    text = body,
                    modifier = Modifier
                        .padding(
                            start = DefaultSpacing.medium,
                            top = DefaultSpacing.extraSmall,
                            end = DefaultSpacing.medium,
                            bottom = if (action != null) DefaultSpacing.large else DefaultSpacing.extraLarge
                        ),
                    color = LocalColors.current.palette.textSecondary,
                    style = InterFontDefaults.body.regular
                )
            action?.let { link ->
                TextButton(
                    text = link.text,
                    size = ButtonSize.Large,
                    variant = ButtonVariant.Primary,
                    modifier = Modifier
                        .padding(
                            start = DefaultSpacing.medium,
                            end = DefaultSpacing.medium,
                            bottom = DefaultSpacing.large
                        ),
                    onClick = { onAction(this, link.url) }
                )
            }
        }
    }
}
