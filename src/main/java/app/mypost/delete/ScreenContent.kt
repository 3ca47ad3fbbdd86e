/*
 * Renders a TitleBar header when enabled. Otherwise it renders only the hint as BodyText, leaving
 * the callbacks, focus requester and scope unused.
 */
package app.mypost.delete

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Ref

@Composable
@Suppress("LongParameterList")
internal fun HeaderContent(
    enabled: Boolean,
    label: String?,
    hint: String?,
    onDismiss: () -> Unit,
    onTextChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onSelect: (Int) -> Unit,
    scope: Ref.ObjectRef<Any?>,
) {
    if (enabled) {
        // A new IndexChangeAction, with null as its third argument, and a new text lambda are
        // built on each recomposition of this branch.
        TitleBar(
            modifier = Modifier,
            title = label,
            subtitle = hint,
            onDismiss = onDismiss,
            onTextChange = { onTextChange(it) },
            focusRequester = focusRequester,
            onIndexChange = IndexChangeAction(onSelect, scope, null),
        )
    } else {
        BodyText(
            text = hint
        )
    }
}
