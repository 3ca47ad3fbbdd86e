package app.music

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evraro.ft.R

object SparkleAnimationContent {
    @Composable
    operator fun invoke() {
        val rawCompositionState = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_music_sparkle))

        // The sparkle loops for as long as it is shown.
        val animatable = animateLottieCompositionAsState(
            rawCompositionState.value,
            iterations = LottieConstants.IterateForever,
        )
        val composition = rawCompositionState.value
        val contentScale = ContentScale.FillWidth
        val modifier = Modifier.size(36.dp)

        // Remembers the progress provider for as long as the animation state stays the same. It
        // reads animatable on every call, so it reports the current value, not the value at
        // creation.
        val progress = remember(animatable) { { animatable.value } }

        LottieAnimation(
            composition,
            progress,
            modifier,
            contentScale = contentScale,
        )
    }
}
