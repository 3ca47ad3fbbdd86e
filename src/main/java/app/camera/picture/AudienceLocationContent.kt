/*
 * Emits the row's children in order: an audience badge, then a location badge when location is
 * enabled or an empty Spacer otherwise, then the music content. Every tap is reported to
 * onClickOption as a PostOption.
 */
package app.camera.picture

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.audience.audienceIcon
import app.audience.audienceLabel
import app.camera.state2.PostOption
import app.entities.Audience
import app.entities.LocationAccuracy
import app.entities.LocationState
import app.image.ImageLoaders
import app.labels.AudienceLabels
import share.music.ListeningState
import app.location.locationIcon
import app.location.locationText
import app.music.MusicStateContent
import app.theme.AppColors
import app.ui.button.Badge

@Composable
fun AudienceLocationContent(
  audience: Audience,
  onClickOption: (PostOption) -> Unit,
  locationState: LocationState,
  labels: AudienceLabels?,
  musicState: ListeningState,
  imageLoaders: ImageLoaders,
) {
  Badge(
    defaultLabel = stringResource(audienceLabel(audience)),
    iconId = audienceIcon(audience),
    circleBackgroundColor = AppColors.current.background.copy(alpha = 0.33f),
    onClick = { onClickOption(PostOption.Audience) },
  )

  when (locationState) {
    is LocationState.Enabled -> {
      Badge(
        defaultLabel = when (locationState.selectedLocation) {
          // Custom labels win for precise and approximate accuracy. If labels is null, or its fine
          // or coarse value is null, the localized locationText is used instead.
          LocationAccuracy.PRECISE -> labels?.fine ?: stringResource(locationText(locationState.selectedLocation, true))
          LocationAccuracy.APPROXIMATE -> labels?.coarse ?: stringResource(locationText(locationState.selectedLocation, true))
          else -> stringResource(locationText(locationState.selectedLocation, true))
        },
        iconId = locationIcon(locationState.selectedLocation),
        circleBackgroundColor = AppColors.current.background.copy(alpha = 0.33f),
        onClick = { onClickOption(PostOption.Location) },
      )

    }
    else -> {
      // Keeps a child in this position when location is not enabled, so the children after it keep
      // their order.
      Spacer(modifier = Modifier)
    }
  }

  // The music click handler is built from the current music state as well as onClickOption.
  MusicStateContent(
    musicState,
    imageLoaders = imageLoaders,
    onClick = CameraStateAction(musicState, onClickOption),
  )
}
