/*
 * Calls onScrub on the player for each scrub movement on a media3 TimeBar and ignores the
 * position. Scrub start and stop do nothing.
 */
package evraro.app.design

import androidx.media3.ui.TimeBar
import player.PlayerController
import player.onScrub

public class TimeBarScrubListener(
    public val player: PlayerController,
) : TimeBar.OnScrubListener {
    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        player.onScrub()
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
    }
}
