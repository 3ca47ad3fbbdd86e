/*
 * Holds the fixed list-item contents that the contact list uses for its title and for the spacer
 * shown after an initial load failure.
 */
package app.contacts.invite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.StyledText
import app.ui.spacer.InviteSpacer
import com.evraro.ft.R

internal val contactsInviteTitle: @Composable LazyItemScope.() -> Unit = {
  StyledText(text = stringResource(id = R.string.relationship_invite_contacts_title))
}

internal val contactsInviteSpacer: @Composable LazyItemScope.() -> Unit = {
  InviteSpacer()
}
