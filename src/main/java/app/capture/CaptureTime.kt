package app.capture

import kotlinx.datetime.Instant

/** The moment a capture step started; the difference of two gives the time it took. */
typealias CaptureTime = Instant
