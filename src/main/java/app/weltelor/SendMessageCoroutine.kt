/*
 * Takes userName from the first contactsFlow value to build a profile link, appends it to the
 * invite string, and emits a send-message event for the number.
 */
package app.weltelor

import com.evraro.ft.R
import kotlinx.coroutines.flow.first

internal suspend fun ScanContactViewModel.sendMessage(phoneNumber: String) {
    val shareUrl = contactsFlow.first().userName.let { "https://profile.example/$it" }
    val text = stringResolver.get(R.string.sharing_user_add_me).plus("\n$shareUrl")
    events.emit(
        ContactMessageEvent.SendMessageEvent(
            phoneNumber = phoneNumber,
            description = text,
        )
    )
}
