package requests

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.paging.PagedState
import app.theme.Spacing
import app.ui.model.BasicUserUi
import com.evraro.ft.R

/**
 * The sent requests in the friends screen's sheet: a tap on a row opens that user, its button
 * cancels the request; reaching the end of the list loads the next page while more follow.
 */
@Composable
fun SentRequestsSheetContent(
    requests: PagedState<BasicUserUi>,
    onCancel: (BasicUserUi) -> Unit,
    onOpen: (BasicUserUi) -> Unit,
    onLoadMore: () -> Unit,
) = LazyColumn {
    items(requests.items) { user ->
        Row(
            Modifier.fillMaxWidth().clickable { onOpen(user) }.padding(Spacing.mediumSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(user.userName, Modifier.weight(1f))
            TextButton(onClick = { onCancel(user) }) { Text(stringResource(R.string.general_delete)) }
        }
    }
    if (requests.hasMore == true) item { LaunchedEffect(requests.items.size) { onLoadMore() } }
}
