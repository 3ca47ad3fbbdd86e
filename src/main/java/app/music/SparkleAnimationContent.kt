package app.music

import a80.e_2
import com.evraro.ft.R
import androidx.compose.runtime.Composer
import h80.b_2
import ui.subcompose.f_2
import l80.q_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

object SparkleAnimationContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val rawCompositionState = e_2.n(q_2.e_2(R.raw.lottie_music_sparkle), composer)

            // The state value must be a b_2 here and again below, or the casts throw.
            val animatable = ck0.a_2.b(
                rawCompositionState.getValue() as b_2,
                false,
                false,
                false,
                null,
                0.0f,
                Int.MAX_VALUE,
                composer,
                958
            )
            val composition = rawCompositionState.getValue() as b_2
            val contentScale = f_2.a_2.d
            val modifier = Modifier.size(36.dp)

            // Remembers the progress provider for as long as the animation state stays the same.
            composer.startReplaceableGroup(1157296644)
            val animatableChanged = composer.changed(animatable)
            var progress = composer.rememberedValue()
            // A new lambda is built when animatable differs from the recorded one or the stored
            // value is Composer.Empty.
            if (animatableChanged || progress === Composer.Empty) {
                // Reads animatable on every call, so it reports the current value, not the value
                // at creation.
                progress = { (animatable.getValue() as Number).toFloat() }
                composer.updateRememberedValue(progress)
            }
            composer.endReplaceableGroup()

            // Unchecked cast: the stored value must only ever be the lambda built above.
            dl0.a_2.g(
                composition,
                progress as () -> Float,
                modifier,
                false,
                false,
                false,
                0,
                false,
                null,
                null,
                contentScale,
                false,
                null,
                composer,
                392,
                6,
                7160
            )
        }
    }
}
