/*
 * Region selection state: saving flag, chosen region if any, and error text.
 */
package app.settings.region

import app.region4.Region

data class RegionState(
    val isSaving: Boolean,
    val selectedRegion: Region?,
    val error: String?
)
