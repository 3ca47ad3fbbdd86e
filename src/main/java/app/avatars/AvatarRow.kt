/*
 * Renders two clickable rounded cards that share one look: a title over a subtitle on the theme's
 * palette color with a 1dp border, and, in AvatarRow, a cluster of three avatars above the text.
 * Each card reads its colors from LocalAppColors at composition and passes the caller's onClick
 * through rememberClickHandler before handing it to Surface. The file-wide opt-in is required
 * because the clickable Surface overload is marked ExperimentalMaterialApi.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.avatars

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import evraro.app.design.AvatarSize as AvatarStyle
import evraro.app.design.AvatarWithFallback
import app.image.ImageLoader
import avatar.AvatarInfo
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import util.rememberClickHandler

/**
 * Avatar order matters: avatar1 gets the largest slot at the top left, avatar2 the mid-size slot
 * at the right and avatar3 the smallest slot at the bottom.
 */
@Composable
public fun AvatarRow(
    modifier: Modifier = Modifier,
    avatar1: AvatarInfo,
    avatar2: AvatarInfo,
    avatar3: AvatarInfo,
    title: String,
    subTitle: String,
    imageLoader: ImageLoader,
    onClick: () -> Unit,
) {
    Surface(
        onClick = rememberClickHandler(onClick),
        modifier = modifier,
        shape = RoundedCornerShape(12),
        color = LocalAppColors.current.grayScale.palette,
        border = BorderStroke(1.dp, LocalAppColors.current.grayScale.background),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Three avatars overlapping each other at fixed offsets inside a 48dp square.
            Box(modifier = Modifier.size(48.dp)) {
                // Drawn first with no offset, so it sits in the box's top-left corner and the
                // later avatars paint over it where they meet.
                AvatarWithFallback(
                    avatar = avatar1,
                    imageLoader = imageLoader,
                    style = AvatarStyle(28.dp, 0.3f),
                )
                // Offset 26dp right and 18dp down, so at 22dp it ends exactly at the 48dp edge and
                // overlaps avatar1's corner between 26 and 28dp across.
                AvatarWithFallback(
                    modifier = Modifier.padding(top = 18.dp).padding(start = 26.dp),
                    avatar = avatar2,
                    imageLoader = imageLoader,
                    style = AvatarStyle(22.dp, 0.2f),
                )
                // Offset 8dp right and 30dp down, so an 18dp avatar reaches the 48dp bottom edge
                // and spans 8 to 26dp across.
                AvatarWithFallback(
                    modifier = Modifier.padding(top = 30.dp).padding(start = 8.dp),
                    avatar = avatar3,
                    imageLoader = imageLoader,
                    style = AvatarStyle(18.dp, 0.15f),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = title,
                color = LocalAppColors.current.textPrimary,
                style = AppTypography.subHeadline.emphasized,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = subTitle,
                color = LocalAppColors.current.grayScale.textSecondary,
                style = AppTypography.footnote.regular,
            )
        }
    }
}

/**
 * Same card as AvatarRow with the avatar cluster and its 12dp gap left out, so the title sits at
 * the top.
 */
@Composable
public fun TextHeader(modifier: Modifier = Modifier, title: String, subTitle: String, onClick: () -> Unit) {
    Surface(
        onClick = rememberClickHandler(onClick),
        modifier = modifier,
        shape = RoundedCornerShape(12),
        color = LocalAppColors.current.grayScale.palette,
        border = BorderStroke(1.dp, LocalAppColors.current.grayScale.background),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = title,
                color = LocalAppColors.current.textPrimary,
                style = AppTypography.subHeadline.emphasized,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = subTitle,
                color = LocalAppColors.current.grayScale.textSecondary,
                style = AppTypography.footnote.regular,
            )
        }
    }
}
