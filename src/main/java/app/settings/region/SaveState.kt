/*
 * Progress of saving a region: idle, saving or saved.
 */
package app.settings.region

sealed interface SaveState {
    object IdleSaveState : SaveState
    object SavingSaveState : SaveState
    object SavedSaveState : SaveState
}
