/*
 * Four session kinds, used as the value type of the session event flow.
 */
package app.events2

enum class SessionType {
    Darkfest,
    Loosefest,
    SimpleSession,
    Default
}
