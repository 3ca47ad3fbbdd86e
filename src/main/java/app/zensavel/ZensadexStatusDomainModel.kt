/*
 * Pairs a uri string with a flag saying whether it was added.
 */
package app.zensavel

data class ZensadexStatusDomainModel(
    val uri: String,
    val hasBeenAdded: Boolean,
)
