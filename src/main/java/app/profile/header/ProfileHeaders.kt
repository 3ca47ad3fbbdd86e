/*
 * Draws the square top of a profile: either the photo cropped to the screen's width or, without a
 * photo, the username's first letter on a gray square. Both lay caller content over the bottom. A
 * separate gradient box shades the top bar. The photo header places its overlay through a custom
 * Alignment that pairs a given horizontal alignment with bottom alignment.
 */
package app.profile.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import coil.compose.AsyncImage

/**
 * The shade behind the profile's transparent top bar, so its title stays readable over a photo.
 */
@Composable
fun TopBarGradient(modifier: Modifier) {
    // A vertical gradient runs from top to bottom, so the background color at 60% opacity fades
    // out to fully transparent.
    Box(
        modifier.background(
            Brush.verticalGradient(listOf(LocalAppColors.current.background.copy(alpha = 0.6f), Color.Transparent))
        )
    )
}

/**
 * The profile photo across the screen's width, with content (name, details) laid over its bottom.
 */
@Composable
fun ProfileImagesHeader(
    modifier: Modifier,
    alignment: Alignment.Horizontal,
    photoUrl: String,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(Modifier.fillMaxWidth().aspectRatio(1f)) {
        AsyncImage(
            model = photoUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            contentScale = ContentScale.Crop,
        )
        // The same combined alignment places the overlay box and aligns its content. For example,
        // CenterHorizontally centers the content and keeps it flush with the photo's bottom.
        Box(modifier.align(bottomAligned(alignment)), contentAlignment = bottomAligned(alignment)) {
            content()
        }
    }
}

/**
 * x comes from the given horizontal alignment, which respects layoutDirection. y comes from
 * Alignment.Bottom, which is space height minus size height. For a 100px overlay in a 400px
 * square, y is 300.
 */
private fun bottomAligned(horizontal: Alignment.Horizontal): Alignment = object : Alignment {
    override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset =
        IntOffset(
            horizontal.align(size.width, space.width, layoutDirection),
            Alignment.Bottom.align(size.height, space.height),
        )
}

/**
 * A profile without a photo: the username's initial on a plain square, with the same overlay.
 */
@Composable
fun ProfilePlaceholderHeader(
    userName: String,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        Modifier.fillMaxWidth().aspectRatio(1f).background(LocalAppColors.current.grayScale.gray900),
        contentAlignment = Alignment.Center,
    ) {
        // take(1) on an empty username gives an empty string, so no letter is drawn and nothing
        // fails.
        Text(userName.take(1).uppercase(), color = LocalAppColors.current.primaryText, fontSize = 96.sp)
        Box(Modifier.align(Alignment.BottomStart)) { content() }
    }
}
