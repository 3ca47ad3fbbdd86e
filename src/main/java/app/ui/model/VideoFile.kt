package app.ui.model

import java.io.File

/**
 * A video stored on the device, as a player plays it.
 */
data class VideoFile(val file: File)
