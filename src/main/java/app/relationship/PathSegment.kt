package app.relationship

import app.jalvitix.links.TabNames

/** A relationship tab counted from 1 (1 suggestions, 2 friends, 3 requests) as it stands in a route. */
fun Int.toPathSegment(): String = TabNames.values()[this - 1].value
