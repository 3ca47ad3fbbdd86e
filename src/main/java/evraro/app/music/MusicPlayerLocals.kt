/*
 * Composition-local music player; reads without a provider get a FakeMusicPlayer.
 */
package evraro.app.music

import androidx.compose.runtime.compositionLocalOf

val LocalMusicPlayer = compositionLocalOf<MusicPlayer> { FakeMusicPlayer() }
