/*
 * Either no data yet, or a loaded visibility choice with a saving flag and a save-button flag.
 */
package app.visibility

sealed interface ProfileState {

    object Empty : ProfileState

    data class Loaded(
        val selectedVisibility: Visibility,

        val isSaving: Boolean,
        val isSaveButtonEnabled: Boolean,
    ) : ProfileState {

    }
}
