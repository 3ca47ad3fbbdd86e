/*
 * Builds a rounded card that asks the user whether to turn memories on, stacking a preview image,
 * a highlighted badge, a title with a question-mark icon and a subtitle above two action buttons.
 * The only input that changes the layout is the `MemoriesState.Ask.Status`. `Retrieving` shows a
 * centered status line and makes the buttons invisible and unclickable. `Ready` shows the buttons.
 * Both callbacks are passed through `rememberClickHandler` before reaching the buttons, and the
 * caller decides what activating or disabling does.
 */
package app.memories2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.themeColors
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import memories.MemoriesState
import clicks.rememberDebouncedClick as rememberClickHandler

@Composable
fun MemoriesAsk(
    modifier: Modifier = Modifier,
    state: MemoriesState.Ask.Status,
    onActivateMemoriesClicked: () -> Unit,
    onDisableMemoriesClicked: () -> Unit,
) {
    // Given to the Surface as its content color, so it applies only to descendants that set no
    // color of their own; every Text here sets one explicitly or gets one from its button.
    val contentColor = LocalAppColors.current.grayScale.surface
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        contentColor = contentColor
    ) {
        // The bottom padding is only 4dp because the last TextButton already adds 12dp of its own
        // content padding below its label.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp, bottom = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // `FillWidth` scales the picture to the card width and keeps its aspect ratio, so its
            // height follows the width; the null content description marks it as decorative.
            Image(
                painter = painterResource(R.drawable.no_memories_preview),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Spacer(Modifier.height(AppSpacing.large))
            // Modifier order matters here: `clip` comes before `background` so the accent fill has
            // rounded corners, and `padding` comes after it so the padding sits inside the colored
            // area.
            Text(
                text = stringResource(
                    R.string.general_new
                ),
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(themeColors().accent)
                    .padding(horizontal = AppSpacing.small),
                color = themeColors().background,
                textAlign = TextAlign.Center,
                style = AppTypography.footnote.emphasized
            )
            Row(
                modifier = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(
                        R.string.myProfile_memories_ask_title
                    ),
                    color = themeColors().onBackground,
                    textAlign = TextAlign.Center,
                    style = AppTypography.title2.default
                )
                Spacer(Modifier.width(AppSpacing.small))
                // Tinted with the same `onBackground` color as the title so the icon matches the
                // text beside it.
                Image(
                    painter = painterResource(
                        R.drawable.question_mark
                    ),
                    contentDescription = null,
                    modifier = Modifier.height(15.dp),
                    colorFilter = ColorFilter.tint(themeColors().onBackground)
                )
            }
            Text(
                text = stringResource(
                    R.string.myProfile_memories_ask_subtitle
                ),
                modifier = Modifier
                    .padding(top = AppSpacing.small)
                    .padding(horizontal = AppSpacing.medium),
                color = themeColors().onBackground,
                textAlign = TextAlign.Center,
                style = AppTypography.body.regular
            )
            Box(modifier = Modifier.fillMaxWidth()) {
                // Used as an expression with no else branch, this `when` must cover every status,
                // so adding a status value will not compile until it is handled here.
                val isRetrieving = when (state) {
                    MemoriesState.Ask.Status.Retrieving -> true
                    MemoriesState.Ask.Status.Ready -> false
                }
                // Declared before the button column, so it is drawn underneath it; while
                // retrieving, the column above is fully transparent and the text shows through.
                if (isRetrieving) {
                    Text(
                        text = stringResource(R.string.myProfile_memories_ask_retrieving),
                        modifier = Modifier.align(Alignment.Center),
                        color = themeColors().onBackground,
                        style = AppTypography.footnote.regular
                    )
                }
                // Buttons stay in place but are hidden and disabled while retrieving
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (isRetrieving) 0.0f else 1.0f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Transparency alone would still let the invisible button take taps, so
                    // `enabled` is tied to the same flag.
                    Button(
                        onClick = rememberClickHandler(onActivateMemoriesClicked),
                        modifier = Modifier.padding(top = AppSpacing.large),
                        enabled = !isRetrieving,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = themeColors().onBackground,
                            contentColor = themeColors().background
                        )
                    ) {
                        Text(text = stringResource(R.string.myProfile_memories_ask_activate))
                    }
                    TextButton(
                        onClick = rememberClickHandler(onDisableMemoriesClicked),
                        enabled = !isRetrieving,
                        contentPadding = PaddingValues(12.dp)
                    ) {
                        Text(text = stringResource(R.string.myProfile_memories_ask_disable))
                    }
                }
            }
        }
    }
}
