/*
 * Adds contact-invite rows to a lazy list according to the loading state of contact suggestions. A
 * title item comes first in every state, and only a successful load adds one row per contact with
 * an invite button. The button either invites a single-number contact at once or opens a dialog to
 * pick a number. Both paths set the row's local invited flag, which switches the button's label
 * and colour.
 */
package app.contacts.invite

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.alert.MultiChoiceItem
import avatar.AvatarInfo
import app.choice.ChoiceDialog
import app.state.ContactsState
import app.state.LoadStatus
import app.theme.AppColorsHolder
import app.theme.Spacing
import app.ui.AvatarListItem
import app.ui.button.TextButton
import app.ui.model.ContactSuggestion
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.toImmutableList

internal fun LazyListScope.renderContactsState(
  contacts: ContactsState<ContactSuggestion>,
  onIdle: () -> Unit,
  onInviteClicked: (phoneNumber: String, name: String) -> Unit,
) {

  // The title is added before the state check, so it shows even while loading or idle.
  item(content = contactsInviteTitle)

  when (contacts) {
    is ContactsState.Loading -> return
    // Idle adds nothing after the title and hands control to the caller through onIdle.
    ContactsState.Idle -> {
      onIdle()
      return
    }

    is ContactsState.Success -> {
      items(
        items = contacts.list,
        key = null,
        contentType = { null },
      ) { contact ->
        val phoneNumber =
          if (contact.phoneNumbers.size == 1) {
            contact.phoneNumbers.first()
          } else {
            stringResource(
              id = R.string.relationship_contacts_row_phoneNumber,
              contact.phoneNumbers.size,
            )
          }
        AvatarListItem(
          title = contact.name,
          subtitle = phoneNumber,
          avatar =
            AvatarInfo(
              userName = contact.name,
              photoUrl = contact.photoUrl,
            ),
          trailingContent = { InviteContactRow(contact, onInviteClicked) },
        )
      }
    }

    is ContactsState.Failed -> if (contacts.status == LoadStatus.Initial) item(content = contactsInviteSpacer)
  }
}

@Composable
internal fun InviteContactRow(contact: ContactSuggestion, onInviteClicked: (String, String) -> Unit) {
  // The invited flag lives only in this row's remembered state. It is set after a direct invite or
  // a dialog choice and is never reset here.
  var invited by remember { mutableStateOf(false) }
  // A non-null value holds the contact whose number picker is open, and null hides the picker.
  val alertMultipleNumbers = remember { mutableStateOf<ContactSuggestion?>(null) }

  val changeDialogState: (ContactSuggestion?) -> Unit = {
    alertMultipleNumbers.value = it
  }

  val onContactInvited: () -> Unit = {
    invited = true
  }

  MultiplePhoneNumbersDialog(
    contact = contact,
    onInviteClicked = onInviteClicked,
    dialogState = alertMultipleNumbers,
    changeDialogState = changeDialogState,
    onContactInvited = onContactInvited,
  )

  val text =
    if (invited) {
      stringResource(id = R.string.relationship_invited)
    } else {
      stringResource(id = R.string.general_invite)
    }

  val color =
    if (invited) {
      AppColorsHolder.current.brand
    } else {
      AppColorsHolder.current.onBackground
    }

  TextButton(
    text = text,
    color = color,
    modifier = Modifier.padding(start = Spacing.buttonHorizontal, end = Spacing.buttonHorizontal),
  ) {
    // Taps after inviting do nothing.
    if (invited.not()) {
      // A single number invites immediately. Any other count opens the picker, which has no
      // choices when the list is empty.
      if (contact.phoneNumbers.size == 1) {
        onInviteClicked(contact.phoneNumbers.first(), contact.name)
        invited = true
      } else {
        alertMultipleNumbers.value = contact
      }
    }
  }
}

@Composable
internal fun MultiplePhoneNumbersDialog(
  contact: ContactSuggestion,
  onInviteClicked: (String, String) -> Unit,
  dialogState: State<ContactSuggestion?>,
  changeDialogState: (ContactSuggestion?) -> Unit,
  onContactInvited: () -> Unit,
) {
  // The picker is composed only while the state holds a contact. Choosing a number invites with
  // it, closes the dialog and marks the row invited, while dismissing only closes it.
  dialogState.value?.let { alert ->
    ChoiceDialog(
      message =
      stringResource(
        R.string.setup_contactsScan_multiplePhoneNumbers_modal_title,
        alert.name,
      ),
      choices =
      (
        alert.phoneNumbers
          .map { phoneNumber ->
            MultiChoiceItem(
              text = phoneNumber,
              isAlertChoice = false,
              onClick = {
                onInviteClicked(phoneNumber, contact.name)
                changeDialogState(null)
                onContactInvited()
              },
            )
          }
      ).toImmutableList(),
      onDismiss = { changeDialogState(null) },
      cancelable = true,
    )
  }
}
