/*
 * Shows the app logo at 32 dp high, centred horizontally below a medium top padding. The app name
 * is its content description, for accessibility services.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Spacing
import com.evraro.ft.R

/**
 * The app logo centred at the top of a full-screen page.
 */
@Composable
fun Header() {
    // The box spans the full width, so that Center alignment centres the image across the screen.
    Box(modifier = Modifier.fillMaxWidth().padding(top = Spacing.medium)) {
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier.height(32.dp).align(Alignment.Center),
        )
    }
}
