package app.time

import kotlinx.datetime.Instant

/** The current time as an instant. */
fun EpochSource.currentInstant(): Instant = toInstant()
