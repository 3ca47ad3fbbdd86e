package app.weltelor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evraro.ft.R
import app.ui.StyledText
import app.ui.theme.AppDimens

class InviteHeaderItems(private val state: WelteLorViewState.ContactLoaded) {

    @Composable
    fun LazyItemScope.Item() {
        // Medium spacing comes before the title only when contactListNotOnEvraRo has entries; an
        // empty list shows the title alone.
        if (state.contactListNotOnEvraRo.isNotEmpty()) {
            Spacer(modifier = Modifier.height(AppDimens.Default.medium))
        }
        StyledText(
            text = stringResource(R.string.relationship_invite_contacts_title)
        )
    }
}
