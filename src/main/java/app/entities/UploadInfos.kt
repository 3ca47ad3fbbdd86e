/*
 * Serializable details of one upload: the file name, four flags, location and audience settings,
 * and two Duration timings.
 */
package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import app.entities.Audience as PostVisibility
import app.entities.LocationAccuracy as ShareLocation

/**
 * The import aliases make locationType a LocationAccuracy and postVisibility an Audience.
 */
@Serializable
@SerialName("evraro.app.entities.UploadInfos")
data class UploadInfos(
    val filename: String,
    val isLate: Boolean,
    val irp: Boolean,
    val isMain: Boolean,
    val locationType: ShareLocation,
    val postVisibility: PostVisibility,
    val captureSpeed: Duration,
    val timeUntilCapture: Duration,
)
