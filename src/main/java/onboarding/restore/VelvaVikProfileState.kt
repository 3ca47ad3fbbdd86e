/*
 * Immutable state with one loading flag, false by default; use copy to change the flag.
 */
package onboarding.restore

data class VelvaVikProfileState(val loading: Boolean = false)
