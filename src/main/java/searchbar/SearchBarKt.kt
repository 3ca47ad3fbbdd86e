/*
 * Draws a single-line search field with a search icon, an optional loading animation, a clear
 * button and a cancel label, laid out side by side in a row. The caller owns the query: every edit
 * and the clear button report through onTextChange, and the field only shows what comes back in
 * text. The one piece of local state is whether the field has focus. That focus flag drives the
 * onFocused callback and, together with isActive, decides whether the cancel label appears.
 */
package searchbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evraro.ft.R
import androidx.compose.material.TextField as AppTextField
import androidx.compose.material.TextFieldDefaults
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing as SaveSpacing
import app.ui2.LottieLoader

/**
 * Apart from focus this holds no state, so the caller must pass the updated value back as text
 * after onTextChange, or the field keeps showing the old value.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    placeholder: String,
    text: String?,
    isActive: Boolean,
    showLoader: Boolean,
    height: Dp = 40.dp,
    onCancelClick: () -> Unit,
    onFocused: (() -> Unit)?,
    onTextChange: (value: String) -> Unit
) {

    // Remembered across recompositions but starts again at false whenever the bar enters
    // composition.
    var isFocused by remember { mutableStateOf(false) }

    // Notify the caller each time the field gains focus
    LaunchedEffect(isFocused) {
        // The effect reruns on every focus change, including the first run with false; this check
        // skips the runs that follow a loss of focus, so gaining focus twice calls onFocused
        // twice.
        if (isFocused) {
            onFocused?.invoke()
        }
    }

    // An inactive bar shows an empty field and so the placeholder, whatever text holds; for
    // example isActive false with text "abc" shows the placeholder.
    val shownText = if (isActive && text != null) text else ""
    val colors = AppColorsHolder.current
    val textStyle = InterFontDefaults.typography.body.regular.copy(color = colors.onSurface)

    Row(
        modifier = modifier
            .fillMaxWidth()
    ) {

        AppTextField(
            value = shownText,
            onValueChange = { onTextChange(it) },
            modifier = Modifier
                .weight(1f)
                .alignBy(FirstBaseline)
                .padding(
                    top = SaveSpacing.xs,
                    bottom = SaveSpacing.s,
                )
                .height(height)
                .onFocusChanged { isFocused = it.isFocused },
            textStyle = textStyle,
            placeholder = {
                Text(
                    text = placeholder,
                    color = colors.palette.muted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = InterFontDefaults.typography.body.regular
                )
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Rounded.Search,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(SaveSpacing.xs),
                    tint = if (isActive) colors.onSurface else colors.palette.muted
                )
            },
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The loader sits before the clear icon in the trailing row, and both can show
                    // at once.
                    if (showLoader) {
                        LottieLoader(
                            modifier = Modifier
                                .size(32.dp)
                                .padding(start = SaveSpacing.s)
                                .padding(vertical = SaveSpacing.xs)
                        )
                    }

                    // This tests the raw text, not shownText, so an inactive bar holding a
                    // non-blank query still shows the clear icon; clearing sends an empty string,
                    // never null.
                    if (!text.isNullOrBlank()) {
                        Icon(
                            painterResource(R.drawable.cross),
                            null,
                            modifier = Modifier
                                .padding(horizontal = SaveSpacing.s)
                                .clickable { onTextChange("") },
                            tint = colors.onSurface
                        )
                    }
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(10),
            colors = TextFieldDefaults.textFieldColors(backgroundColor = colors.grayScale.surface),
        )

        // Focus alone is enough to show Cancel, so tapping an inactive bar brings it up before
        // anything is typed; the label only calls onCancelClick and leaves text and focus to the
        // caller.
        if (isActive || isFocused) {
            Text(
                modifier = Modifier
                    .padding(start = SaveSpacing.s)
                    .alignBy(FirstBaseline)
                    .clickable { onCancelClick() },
                text = stringResource(R.string.general_cancel),
                style = InterFontDefaults.typography.body.regular,
            )
        }

    }
}
