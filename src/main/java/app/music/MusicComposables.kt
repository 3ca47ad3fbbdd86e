package app.music

import n1.a_2
import n1.b_2

/**
 * Field names do not follow the wrapped content: SpotifyShareItemLambda wraps MusicOffIconContent,
 * and MusicOffIconLambda wraps MusicOffTintContent.
 */
object MusicComposables {
    @JvmField
    val ColorDividerLambda: a_2 = b_2.c(-2001029523, HeaderContent, false)

    @JvmField
    val SpotifyShareItemLambda: a_2 = b_2.c(1527897899, MusicOffIconContent, false)

    @JvmField
    val MusicOffIconLambda: a_2 = b_2.c(-2138651101, MusicOffTintContent, false)

    @JvmField
    val SparkleAnimationLambda: a_2 = b_2.c(1587668586, SparkleAnimationContent, false)

    @JvmField
    val MusicOnIconLambda: a_2 = b_2.c(-1207564031, MusicOnIconContent, false)

    init {
        // These lambda instances are created but not kept.
        b_2.c(580384795, ShareSheetDefaultContent, false)
        b_2.c(666984073, ShareAllowedContent, false)
        b_2.c(370922223, ShareDeniedContent, false)
        b_2.c(-1331780651, SpotifySourceContent, false)
        b_2.c(1470562061, SpotifyShareContent, false)
        b_2.c(-1380420274, PrivateShareContent, false)
        b_2.c(-1810590828, SharedShareContent, false)
    }
}
