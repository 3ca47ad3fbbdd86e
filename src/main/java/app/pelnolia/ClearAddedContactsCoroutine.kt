/*
 * Suspending step that clears the added contacts reached through the view model's job member.
 */
package app.pelnolia

internal class ClearAddedContactsCoroutine(private val viewModel: JalvitixViewModel) {

    suspend fun run() {
        viewModel.job.contacts.clearAddedContacts()
    }
}
