/*
 * Three fixed states emitted by the session observer.
 */
package app.domain.session

sealed interface SessionStatus {
    object Active : SessionStatus
    object Partial : SessionStatus
    object Inactive : SessionStatus
}
