/*
 * Clips pager content to corners of 18 percent and fills it with the theme's grayscale surface
 * colour.
 */
package evraro.app.design

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.LocalAppColors as LocalBeRealColors
public val PagerContentModifierLambda: @Composable () -> Modifier = {
    Modifier
        .clip(RoundedCornerShape(18))
        .background(LocalBeRealColors.current.grayScale.surface)
}
