package app.common

import androidx.compose.ui.unit.Density

/**
 * This many dp in pixels at [density]: 50 dp at density 2.75 gives 137.5.
 */
fun Float.dpToPxWithDensity(density: Density): Float = this * density.density

/** The same conversion, for callers that name it on this object. */
object ComposeDensity {
    fun dpToPxWithDensity(dp: Float, density: Density): Float = dp.dpToPxWithDensity(density)
}
