/*
 * Plain callback that asks the view model to refresh its contacts.
 */
package app.pelnolia

class RefreshContactsAction(private val viewModel: JalvitixViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshContacts()
    }
}
