package app.location

import app.entities.LocationAccuracy
import com.evraro.ft.R

/** The icon of a location accuracy, as the send screen's location badge shows it. */
fun locationIcon(accuracy: LocationAccuracy): Int = R.drawable.location_precise

/** The label of a location accuracy; the badge (its only caller) asks for the same label either way. */
fun locationText(accuracy: LocationAccuracy, inBadge: Boolean): Int = when (accuracy) {
    LocationAccuracy.Off -> R.string.camera_location_off
    LocationAccuracy.Approximate -> R.string.camera_location_approximate
    LocationAccuracy.Precise -> R.string.camera_location_precise
}
