/*
 * Wraps Material's Button and OutlinedButton with app theme defaults, a debounced click and an
 * optional loading indicator. Each one passes the caller's callback through rememberDebouncedClick
 * before handing it to Material. It then draws the content inside a Box, so the indicator and the
 * content share the same space. The loading flag only adds the indicator; enabled and the click
 * handler are passed on unchanged.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.ui.loading.LoadingIndicator
import app.ui.util.rememberDebouncedClick

/**
 * A filled button whose default colors read primary and onPrimary from LocalAppColors where it is
 * called. It has 16dp corners and zero content padding unless these are overridden.
 */
@Composable fun Button(
    debounceOnClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(16.dp),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = LocalAppColors.current.primary,
        contentColor = LocalAppColors.current.onPrimary
    ),
    loading: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) = androidx.compose.material.Button(onClick = rememberDebouncedClick(debounceOnClick), modifier = modifier, enabled = enabled, shape = shape, colors = colors, contentPadding = contentPadding) {
    // The Box gives content a BoxScope, so callers can align their own children within it.
    Box {
        // The loading indicator is drawn centered, underneath the content
        if (loading) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
        content()
    }
}

/**
 * The outlined variant inverts Button's colors, with an onPrimary background and primary content,
 * and adds a 2dp primary border by default.
 */
@Composable fun OutlinedButton(
    debounceOnClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(16.dp),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    border: BorderStroke = BorderStroke(2.dp, LocalAppColors.current.primary),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = LocalAppColors.current.onPrimary,
        contentColor = LocalAppColors.current.primary
    ),
    loading: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) = androidx.compose.material.OutlinedButton(onClick = rememberDebouncedClick(debounceOnClick), modifier = modifier, enabled = enabled, shape = shape, border = border, colors = colors, contentPadding = contentPadding) {
    Box {
        // The loading indicator is drawn centered, underneath the content
        if (loading) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
        content()
    }
}
