/*
 * Shows a bonus image above centered text that ends in a tappable info icon. InfoDialog puts both
 * in a column inside CloseableSurface and passes the text row to InfoTextWithIcon. That function
 * appends an inline icon placeholder, tags the characters around it, and checks each tap offset
 * against the tag. Only taps on that span call onInfoClicked.
 */
package app.bonus.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.text.InlineClickableText
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import com.evraro.ft.R
import kotlinx.collections.immutable.toImmutableMap

@Composable
fun InfoDialog(
    text: String,
    onCloseClick: () -> Unit,
    onInfoClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // onCloseClick goes to the surface's onClick, and the background comes from the current
    // palette's gray900.
    CloseableSurface(
        onClick = onCloseClick,
        modifier = modifier,
        color = AppColorsHolder.appColors.current.grayScale.gray900
    ) {
        Column(
            modifier = Modifier
                .padding(top = Spacing.m, bottom = Spacing.l)
                .padding(horizontal = Spacing.m),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Half the column width, scaled to fill it; a null description leaves the image
            // unannounced.
            Image(
                modifier = Modifier.fillMaxWidth(0.5f),
                painter = painterResource(id = R.drawable.bonus_evraro),
                contentScale = ContentScale.FillWidth,
                contentDescription = null
            )
            InfoTextWithIcon(
                modifier = Modifier.padding(top = Spacing.m),
                text = text,
                onInfoClicked = onInfoClicked
            )
        }
    }
}

@Composable
fun InfoTextWithIcon(
    onInfoClicked: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    val color = AppColorsHolder.appColors.current.onBackground
    // The same string serves as annotation tag and value, and the tap lookup filters by it.
    val TAG = "INFO"

    // Keyed on text only, so the string is rebuilt just when the text changes.
    val annotatedString = remember(text) {
        // For text "Hi", index is 3: the space sits at 2, the icon at 3 and the trailing space at
        // 4.
        val index = text.length + 1
        val annotatedString = buildAnnotatedString {
            append(text)
            append(" ")
            appendInlineContent("icon_info")
            append(" ")
            // The span runs from index - 1 to index + 1 (end exclusive), covering the space before
            // the icon and the icon itself.
            addStringAnnotation(
                start = index - 1,
                end = index + 1,
                annotation = TAG,
                tag = TAG
            )
        }
        annotatedString
    }

    val style = InterFontDefaults.typography.body.default.copy(color = color, textAlign = TextAlign.Center)

    // Keyed on color because the icon's tint captures it.
    val inlineContentMap = remember(color) {
        mapOf(
            "icon_info" to InlineTextContent(
                Placeholder(
                    width = 20.sp,
                    height = 20.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // Fills the 20sp placeholder and is tinted with the text color.
                Image(
                    painter = rememberVectorPainter(Icons.Filled.Info),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    alpha = 1f,
                    colorFilter = ColorFilter.tint(color)
                )
            }
        ).toImmutableMap()
    }
    // onClick receives a character offset.
    InlineClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        inlineContent = inlineContentMap,
        onClick = { offset ->
            val results = annotatedString.getStringAnnotations(TAG, offset, offset).firstOrNull()
            results?.let {
                // Fires only when the tapped offset falls inside the tagged span; taps on plain
                // text do nothing.
                onInfoClicked()
            }
        }
    )
}
