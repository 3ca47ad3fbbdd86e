package app.feed.topbar

import kotlinx.datetime.Instant

/** The moment shown in the top bar: the time it expires, for its countdown. */
data class TopBarMoment(val expirationDate: Instant)
