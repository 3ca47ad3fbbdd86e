/*
 * Shows a stateless, full-width column that centers a rounded tile holding a music-off icon above
 * a footer line of text, taking its colors from the theme's composition local and its gaps from
 * shared spacing tokens.
 */
package app.ui.music

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalEvraRoColors
import app.theme.Spacing as spacing
import com.evraro.ft.R

/**
 * Stateless sheet: a music-off icon in a rounded tile above a centered footer line.
 */
@Composable
fun MusicSheet() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(spacing.s))
        // An integer passed to RoundedCornerShape is a percent of the shape's size, so this 120dp
        // tile gets corners of about 14.4dp.
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(RoundedCornerShape(12))
                .background(LocalEvraRoColors.current.evraRoColors.iconBackground),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and only the footer text is read out.
            Image(
                painter = painterResource(R.drawable.music_off),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // The text fills the width, then loses horizontal padding on each side, and its lines are
        // centered within the remaining width.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacing.m, bottom = spacing.xl)
                .padding(horizontal = spacing.l),
            text = stringResource(R.string.music_not_listening_sheet_footer),
            color = LocalEvraRoColors.current.evraRoColors.brand,
            textAlign = TextAlign.Center,
            style = InterFontDefaults.typography.b2.textStyle
        )
    }
}
