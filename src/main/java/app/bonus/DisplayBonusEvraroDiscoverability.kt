/*
 * Holds the remaining count as a single immutable value.
 */
package app.bonus

data class DisplayBonusEvraroDiscoverability(
    val remaining: Int,
)
