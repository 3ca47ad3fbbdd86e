/*
 * Shows, with a fade, a horizontally centered column that holds an optional timing badge and,
 * below it, a fixed-height row of audience, location and music controls. Each tap reaches
 * onClickOption as a PostOption.
 */
package app.camera.picture

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.dp
import app.entities.Audience
import app.entities.LocationState
import app.entities.PostTiming
import app.camera.state2.PostOption
import app.image.ImageLoaders
import app.labels.AudienceLabels
import share.music.ListeningState
import app.theme.AppColors
import app.theme.Spacing
import app.ui.button.Badge
import evraro.app.design.AnimatedVisibilityForBoolean as AnimatedVisibilityFade
import com.evraro.ft.R

@Composable
fun AudienceSheet(
  visible: Boolean,
  selectedAudience: Audience,
  selectedLocationState: LocationState,
  musicState: ListeningState,
  timing: PostTiming?,
  labels: AudienceLabels?,
  imageLoaders: ImageLoaders,
  modifier: Modifier = Modifier,
  onClickOption: (PostOption) -> Unit,
) {
  AnimatedVisibilityFade(
    visible,
    modifier,
  ) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      // When timing is null, neither the badge nor its spacer is emitted, so the row moves to the
      // top of the column.
      timing?.also {
        Badge(
          defaultLabel = it.name,
          iconId = R.drawable.late,
          circleBackgroundColor = AppColors.current.background.copy(alpha = 0.33f),
          onClick = { onClickOption(PostOption.Timing) },
        )
        Spacer(modifier = Modifier.size(Spacing.sectionSpacing))
      }
      // This content is measured by SubcomposeMeasure, which shrinks its first two children when
      // the row would overflow.
      PaddedContent {
        AudienceLocationContent(
          audience = selectedAudience,
          onClickOption = onClickOption,
          locationState = selectedLocationState,
          labels = labels,
          musicState = musicState,
          imageLoaders = imageLoaders,
        )
      }
    }
  }
}

// Lays the content's items out in one row, re-measuring them narrower when they don't fit.
@Composable
fun PaddedContent(content: @Composable () -> Unit) {
  // The 36dp height becomes the maxHeight that the measure policy passes as a fixed height to
  // every child. remember keeps one policy until a different content lambda is passed.
  SubcomposeLayout(
    modifier = Modifier.height(36.dp),
    measurePolicy = remember(content) { SubcomposeMeasure(content) },
  )
}
