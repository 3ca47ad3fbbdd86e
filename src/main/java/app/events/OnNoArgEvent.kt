/*
 * Singleton music event with no payload.
 */
package app.events

internal object OnNoArgEvent : MusicEvent
