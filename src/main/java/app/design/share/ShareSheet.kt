/*
 * Builds a titled, horizontally scrolling row of share targets and reports which one the user
 * taps. A fixed candidate list of ShareType values is filtered through isInstalled, then mapped to
 * ShareIcon entries holding a drawable, the ShareType and a label. The row renders those entries
 * in list order, and a tap hands the entry's ShareType to onClickShare so the caller performs the
 * share.
 */
package app.design.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Spacing
import com.evraro.ft.R

@Composable
fun ShareSheet(
    modifier: Modifier = Modifier,
    onClickShare: (ShareType) -> Unit
) {
    val context = LocalContext.current

    // Computed once when this composable enters composition, not on each recomposition. The
    // candidate order is the on-screen order: if isInstalled rejects Snapchat and Twitter, the row
    // shows the other five in the same sequence.
    val shareIcons = remember {
        listOf(
            ShareType.NameShare.Unknown,
            ShareType.PackageShare.Snapchat,
            ShareType.PackageShare.Instagram,
            ShareType.PackageShare.WhatsApp,
            ShareType.PackageShare.Twitter,
            ShareType.PhotosApp,
            ShareType.NameShare.Mail
        ).filter {
            // Candidates for which isInstalled returns false are dropped here, so they never get
            // an icon.
            isInstalled(context, it)
        }.map {
            // Resource-based labels use context.getString because the remember block is not
            // composable and cannot call stringResource.
            when (it) {
                is ShareType.PackageShare.Twitter -> ShareIcon(R.drawable.share_twitter, it, "Twitter")
                is ShareType.PackageShare.Snapchat -> ShareIcon(R.drawable.share_snapchat, it, "Snapchat")
                is ShareType.PackageShare.Instagram -> ShareIcon(
                    R.drawable.share_instagram,
                    it,
                    "Instagram"
                )

                is ShareType.PackageShare.WhatsApp -> ShareIcon(R.drawable.share_whatsapp, it, "Whatsapp")
                is ShareType.NameShare.Unknown -> ShareIcon(
                    R.drawable.share_system, it, context.getString(
                        R.string.sharing_service_others
                    )
                )

                is ShareType.NameShare.Mail -> ShareIcon(R.drawable.share_mail, it, "Mail")
                // PhotosApp is matched by equality rather than a type check, and gets the download
                // icon and label.
                ShareType.PhotosApp -> ShareIcon(
                    R.drawable.share_download, it, context.getString(
                        R.string.sharing_service_download
                    )
                )
            }
        }
    }
    Column(
        modifier = modifier.padding(vertical = Spacing.m)
    ) {
        Text(
            text = stringResource(id = R.string.sharing_service_title),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(12.dp))
        LazyRow(
            modifier = Modifier,
            contentPadding = PaddingValues(horizontal = Spacing.l),
            horizontalArrangement = Arrangement.spacedBy(Spacing.l)
        ) {
            // Each lambda parameter is an index into the remembered list.
            items(shareIcons.size) {
                val shareIcon = shareIcons[it]
                Column(
                    modifier = Modifier.clickable {
                        // The whole icon-plus-label column is the tap target, and it passes the
                        // entry's ShareType rather than its label.
                        onClickShare(shareIcon.shareType)
                    }
                ) {
                    // The label also serves as the image's content description.
                    Image(
                        painter = painterResource(id = shareIcon.icon),
                        contentDescription = shareIcon.label
                    )
                    Text(text = shareIcon.label)
                }
            }
        }
    }
}
