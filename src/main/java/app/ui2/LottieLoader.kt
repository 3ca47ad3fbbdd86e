/*
 * Shows a looping circular Lottie loader capped at 40dp wide, optionally recolored by tint.
 */
package app.ui2

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.evraro.ft.R
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

@Composable
fun LottieLoader(
    modifier: Modifier = Modifier,
    tint: Color? = null
) {
    // The composition loads asynchronously. Until it is ready, its value is null and
    // LottieAnimation draws nothing.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_circular_loader))

    // Int.MAX_VALUE is the value Lottie treats as endless iteration, so the loader never stops on
    // its own.
    val animationValue by animateLottieCompositionAsState(
        composition = composition.value,
        iterations = Int.MAX_VALUE
    )

    // Tints every layer of the animation with the given color.
    val dynamicProps = tint?.let { color ->
        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                LottieProperty.COLOR_FILTER,
                "**"
            ) {
                // SRC_ATOP paints the color only where the layer already has pixels, keeping its
                // shape and alpha. When tint is null, no dynamic properties apply and the file's
                // own colors show.
                PorterDuffColorFilter(
                    color.toArgb(),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        )
    }

    // Progress is passed as a lambda so the animated value is read during drawing rather than in
    // composition. sizeIn adds the 40dp width cap after the caller's modifier.
    LottieAnimation(
        composition = composition.value,
        progress = { animationValue },
        modifier = modifier.sizeIn(maxWidth = 40.dp),
        dynamicProperties = dynamicProps
    )
}
