/*
 * A sealed two-case result, so a when over it needs only these two branches.
 */
package app.evraro

sealed interface EvraRoOutcome {
    object SuccessOutcome: EvraRoOutcome
    object FailureOutcome: EvraRoOutcome
}
