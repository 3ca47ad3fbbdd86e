package evraro.app.design

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Fades [content] in while [value] is not null and fades it out once it becomes null.
 */
@Composable
fun <T> AnimatedVisibilityForValue(
    value: T?,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.(T) -> Unit
) {
    AnimatedVisibility(
        visible = value != null,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Cache the last non-null value so the content can still be shown during the exit transition.
        val lastExistingValue = remember { mutableStateOf(value) }
        // The effect runs after composition, so for one frame a new non-null value still shows the
        // previous cached one.
        LaunchedEffect(value) {
            // Null is never stored, so the last non-null value keeps rendering while the content
            // fades out.
            if (value != null && value != lastExistingValue.value) {
                lastExistingValue.value = value
            }
        }
        lastExistingValue.value?.let {
            content(it)
        }
    }
}

/**
 * Fades [content] in and out depending on [visible].
 */
@Composable
fun AnimatedVisibilityForBoolean(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
        content = content
    )
}
