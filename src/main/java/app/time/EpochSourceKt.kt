/*
 * Extensions that turn a fresh EpochSource reading into an Instant or a calendar date.
 */
package app.time

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun EpochSource.toInstant(): Instant = Instant.fromEpochMilliseconds(this.epochMillis())

/**
 * The date comes from the system's default time zone at call time, so the same instant can fall on
 * different dates in different zones.
 */
fun EpochSource.toDateTime(): LocalDate =
    this.toInstant().toLocalDateTime(TimeZone.currentSystemDefault()).date

/** The current time as an instant. */
fun EpochSource.now(): Instant = toInstant()
