/*
 * Draws the text shown under the reactions area, choosing its content from a ReportMessage: a
 * title plus an optional message for NoComments, or one centred message for WithComments. The
 * whole column fades through a graphics-layer alpha taken from a lambda. A Placeholder sits above
 * the text, and for WithComments another follows it.
 */
package app.dorvitia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import app.zensadex.ReportMessage
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import evraro.app.design.Placeholder

@Composable
fun renderRealMojis(emptyRealMojisState: ReportMessage, reactionAnimAlpha: () -> Float) {
    val typography = InterFontDefaults.typography
    Column(
        modifier = Modifier.graphicsLayer {
            // The alpha lambda is read inside the graphicsLayer block, so a changing value updates
            // the layer at draw time instead of recomposing the column.
            alpha = reactionAnimAlpha()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Placeholder()
        // Each Text centres itself with align, overriding the column's start alignment.
        when (emptyRealMojisState) {
            is ReportMessage.NoComments -> {
                val title = emptyRealMojisState.title
                val message = emptyRealMojisState.message
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = Spacing.xm),
                    text = title,
                    style = typography.subHeadline.default,
                    color = EvraRoColorsHolder.evraRoColors.current.onBackground,
                )
                // A null message leaves only the title; unlike the title, the message gets side
                // padding and centred text, so long lines wrap inside the margins.
                message?.let {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = Spacing.xs)
                            .padding(horizontal = Spacing.m),
                        text = message,
                        style = typography.footnote.default,
                        color = EvraRoColorsHolder.evraRoColors.current.onBackground,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            is ReportMessage.WithComments -> {
                val message = emptyRealMojisState.message

                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = Spacing.m, vertical = Spacing.l),
                    text = message,
                    style = typography.footnote.default,
                    color = EvraRoColorsHolder.evraRoColors.current.onBackground,
                    textAlign = TextAlign.Center,
                )
                Placeholder()
            }
        }
    }
}
