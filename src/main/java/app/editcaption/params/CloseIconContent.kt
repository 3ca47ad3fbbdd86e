/*
 * Draws the cross icon centered at the end of the enclosing Box, tinted with the theme's
 * background color. Its content description is null, so accessibility treats it as decorative.
 */
package app.editcaption.params

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.evraro.ft.R
import app.theme.LocalAppColors
@Composable
private fun BoxScope.CloseIconContent() = Icon(
    painter = painterResource(R.drawable.cross),
    tint = LocalAppColors.current.background,
    contentDescription = null,
    modifier = Modifier.align(Alignment.CenterEnd),
)
