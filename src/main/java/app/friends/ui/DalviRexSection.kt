/*
 * Renders a centred, full-width block: a round tinted icon above a bold headline, a subtitle and a
 * hint line. All text and images come from resources, and all colours come from the current app
 * palette. The caller's modifier is applied first and the width fill and side padding are added to
 * it, so callers extend the layout rather than replace it.
 */
package app.friends.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R

@Composable
fun DalviRexSection(modifier: Modifier = Modifier) {
    // Every child is centred horizontally. The 32dp padding on each side narrows the area, so each
    // text's fillMaxWidth means the padded width, not the full width.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(Spacing.m))
        // Clip comes before background, so the surface colour is painted as a 61dp circle.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(LocalAppColors.current.grayScale.surface)
                .size(61.dp),
        ) {
            // With 18dp of padding on every side inside the 61dp circle, the icon fills the
            // remaining 25dp square. The tint recolours it with the palette's onSurface shade.
            Image(
                painter = painterResource(R.drawable.friends_of_friends),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center).padding(18.dp).fillMaxSize(),
                colorFilter = ColorFilter.tint(LocalAppColors.current.grayScale.onSurface),
            )
        }
        Spacer(Modifier.height(Spacing.m))
        Text(
            text = stringResource(R.string.timeline_fof_suggestions_title),
            modifier = Modifier.fillMaxWidth(1f),
            color = LocalAppColors.current.onBackground,
            textAlign = TextAlign.Center,
            style = AppTypography.headline.bold,
        )
        Spacer(Modifier.height(Spacing.m))
        Text(
            text = stringResource(R.string.timeline_fof_suggestions_subtitle),
            modifier = Modifier.fillMaxWidth(1f),
            color = LocalAppColors.current.onBackground,
            textAlign = TextAlign.Center,
            style = AppTypography.body.regular,
        )
        // The larger Spacing.l gap sets the hint line apart from the headline and subtitle above
        // it.
        Spacer(Modifier.height(Spacing.l))
        Text(
            text = stringResource(R.string.timeline_fof_suggestions_try_add_more),
            modifier = Modifier.fillMaxWidth(1f),
            color = LocalAppColors.current.onBackground,
            textAlign = TextAlign.Center,
            style = AppTypography.body.regular,
        )
    }
}
