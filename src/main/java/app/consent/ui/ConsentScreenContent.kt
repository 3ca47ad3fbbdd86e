/*
 * Lays out the parental-approval page from a GarteZoViewState and reports the user's choices
 * through onAction as ConsentAction values. A top bar sits above a weighted centre column holding
 * the optional check icon, the title and the text. Below that column, the mail button and the
 * continue button each appear only when their own state flag is set, and the two flags are read
 * separately. The mail button starts a mail chooser directly, while the back and continue actions
 * are left to the caller.
 */
package app.consent.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.design.bottombar.TransparentTopBar
import app.elrevik.GarteZoViewState
import app.theme.InterFontDefaults.typography
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R

/**
 * The parental-approval page: its title and text, a continue button once the request is approved,
 * and before that a mail button that writes to support with the request's details.
 */
@Composable
fun ConsentScreenContent(
    state: GarteZoViewState,
    onAction: (ConsentAction) -> Unit,
) {
    // Read during composition, because the click lambda below runs outside composition and cannot
    // read LocalContext.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The back arrow emits ChangeEmail rather than a plain back action.
        TransparentTopBar(onClickBack = { onAction(ConsentAction.ChangeEmail) })
        // weight(1f) gives this column all the height the bar and buttons leave, so its centred
        // content sits mid-page.
        Column(
            modifier = Modifier.weight(1f).padding(Spacing.large),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (state.showApprovedIcon) {
                Icon(Icons.Outlined.CheckCircle, contentDescription = null, tint = LocalAppColors.current.primary)
            }
            Text(state.title, color = LocalAppColors.current.onBackground, style = typography.title2.regular, textAlign = TextAlign.Center)
            Text(
                state.text,
                modifier = Modifier.padding(top = Spacing.medium),
                color = LocalAppColors.current.textSecondary,
                style = typography.body.regular,
                textAlign = TextAlign.Center,
            )
        }
        if (state.showBottomActions) {
            // SENDTO with a bare mailto: URI offers only apps that handle email, and the body
            // comes from mailSupportBody. NEW_TASK lets startActivity work when the context is not
            // an activity.
            IconButton(onClick = {
                val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, state.mailSupportBody)
                context.startActivity(Intent.createChooser(mail, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }) {
                Icon(Icons.Outlined.Email, contentDescription = null, tint = LocalAppColors.current.onBackground)
            }
        }
        if (state.showContinueButton) {
            TextButton(onClick = { onAction(ConsentAction.Continue) }, modifier = Modifier.padding(Spacing.large)) {
                Text(stringResource(R.string.general_continue), color = LocalAppColors.current.primary, style = typography.headline.regular)
            }
        }
    }
}
