/*
 * Keeps the typed reason in local state and counts taps on the title. Each new count relaunches an
 * effect that runs ContentEditTextEffect with the focus requester and the callback.
 */
package app.mypost.delete

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import app.theme.Spacing

/**
 * The free-text reason: a title the user taps to write, then a text field; each change is passed
 * on. Tapping asks for focus first, then runs [onFocusRequested].
 */
@Composable
internal fun ContentEditText(
    modifier: Modifier,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    onTextChanged: (String) -> Unit,
    focusRequester: FocusRequester,
    onFocusRequested: suspend () -> Unit,
) {
    // The text lives only here; the caller receives it through onTextChanged and cannot set it.
    var text by remember { mutableStateOf("") }
    // This counter is the effect's key. It starts at 0, meaning no request, and each tap
    // increments it so the effect restarts even after an earlier request.
    var focusRequests by remember { mutableStateOf(0) }
    LaunchedEffect(focusRequests) {
        if (focusRequests > 0) ContentEditTextEffect(focusRequester, onFocusRequested)
    }
    Column(modifier.padding(horizontal = Spacing.large, vertical = Spacing.small)) {
        // onClick runs before the counter changes, so the caller's handler comes before the focus
        // effect starts.
        BodyText(title, Modifier.clickable { onClick(); focusRequests++ })
        // Each change updates the local text first, then builds a TextChangedCallback and calls it
        // at once with the new value.
        TextField(
            value = text,
            onValueChange = { text = it; TextChangedCallback(onTextChanged)(it) },
            placeholder = { BodyText(subtitle) },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester).testTag("DELETE_REASON_OTHER"),
        )
    }
}
