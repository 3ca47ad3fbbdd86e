/*
 * Maps a region code to a globe drawable. Both Asia regions share one icon, and null or unknown
 * codes fall back to the language drawable.
 */
package app.mapper3

import androidx.annotation.DrawableRes
import com.evraro.ft.R

object RegionIconMapper {
  @DrawableRes
  fun getRegionIcon(region: String?): Int {
    return when (region) {
      "us-central" -> R.drawable.ic_earth_america
      "asia-east", "asia-west" -> R.drawable.ic_earth_asia
      "europe-west" -> R.drawable.ic_earth_europe
      else -> R.drawable.language
    }
  }
}
