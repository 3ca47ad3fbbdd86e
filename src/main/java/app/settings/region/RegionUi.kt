/*
 * One row of the region list: icon id, name, code and current-profile flag.
 */
package app.settings.region

data class RegionUi(
    val icon: Int,
    val name: String,
    val code: String,
    val isCurrentProfileTimeZone: Boolean,
)
