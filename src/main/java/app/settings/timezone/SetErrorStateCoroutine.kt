/*
 * Writes a message into the state's error field, and null clears it.
 */
package app.settings.timezone

import kotlinx.coroutines.flow.update

suspend fun SettingsTimezoneViewModel.setErrorState(error: String?) {
    stateFlow.update { it.copy(error = error) }
}
