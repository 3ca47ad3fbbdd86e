/*
 * Wraps the millisecond end time that CountdownBadge counts down toward.
 */
package app.feed.topbar

public data class CountDownState(
    public val expirationDateMs: Long,
)
