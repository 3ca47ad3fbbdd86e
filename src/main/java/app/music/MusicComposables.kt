package app.music

import androidx.compose.runtime.Composable

/**
 * Field names do not follow the wrapped content: SpotifyShareItemLambda wraps MusicOffIconContent,
 * and MusicOffIconLambda wraps MusicOffTintContent.
 */
object MusicComposables {
    @JvmField
    val ColorDividerLambda: @Composable () -> Unit = { HeaderContent() }

    @JvmField
    val SpotifyShareItemLambda: @Composable () -> Unit = { MusicOffIconContent() }

    @JvmField
    val MusicOffIconLambda: @Composable () -> Unit = { MusicOffTintContent() }

    @JvmField
    val SparkleAnimationLambda: @Composable () -> Unit = { SparkleAnimationContent() }

    @JvmField
    val MusicOnIconLambda: @Composable () -> Unit = { MusicOnIconContent() }

    /** The spinner of ColorDividerLambda, under the name the music card reads it by. */
    val LoadingIconLambda get() = ColorDividerLambda
}
