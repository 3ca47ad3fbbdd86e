/*
 * Music event carrying one PostOption, with equality by value.
 */
package app.events

import app.camera.state2.PostOption

internal data class OnClickSendOption(
    val option: PostOption
) : MusicEvent
