/*
 * Draws a file-attachment field with a fixed number of slots and keeps it in step with a list
 * owned by the caller. FilePicker gets its view model from Koin and copies the caller's list into
 * the view model's state whenever the two differ. It reports the state back through
 * onFilesChanged. FilePickerList draws that state as a counter, a row of slots and the joined
 * error messages. It sends picked URIs to the view model's createFilePickerItemData and sends
 * removals to onFileRemoved. FilePickerEntry chooses a loader, an add button or a file tile for
 * each slot.
 */
package app.filepicker

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.components.Loader
import app.design.components.SimpleAsyncImage
import app.design.components.dashedBorder
import app.image.ImageLoader
import app.design.image.ImageModel
import app.theme.InterFontDefaults.typography as EvraRoTypography
import evraro.app.design.filepicker.FilePickerViewModel
import app.theme.LocalAppColors as LocalEvraRoColors
import app.theme.Spacing
import app.util.getMimeType
import com.evraro.ft.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.koinViewModel

@Composable
fun FilePicker(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    maxFiles: Int,
    onFilesChanged: (ImmutableList<PickResult>) -> Unit,
    fileList: ImmutableList<PickResult>,
) {
    // The view model's state is the only thing drawn; fileList only reaches the screen by being
    // copied into that state.
    val viewModel: FilePickerViewModel = koinViewModel()
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    // This runs again for each new fileList and replaces the whole state, so any entries still
    // loading are discarded. The equality check skips the reset when the caller just passes back
    // the list it was given through onFilesChanged.
    LaunchedEffect(fileList) {
        if (viewState.files != fileList) {
            viewModel.mutableState.update { FilePickerState(fileList) }
        }
    }

    // Report changes only once no entry is still being processed
    LaunchedEffect(viewState.files) {
        // The inequality guard ends the round trip: once the caller feeds the reported list back,
        // the state equals fileList and nothing fires. For example, [WithFile a, Empty] is held
        // back, while [WithFile a, WithFile b] is reported once.
        if (viewState.files != fileList && viewState.files.none { it is PickResult.Empty })
            onFilesChanged(viewState.files)
    }

    FilePickerList(
        state = viewState,
        imageLoader = imageLoader,
        maxFiles = maxFiles,
        onFileAdded = viewModel::createFilePickerItemData,
        onFileRemoved = viewModel::onFileRemoved,
    )
}

@Composable
fun FilePickerList(
    state: FilePickerState,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    maxFiles: Int,
    onFileAdded: (Uri) -> Unit,
    onFileRemoved: (PickResult) -> Unit,
) {
    // GetContent returns null when the user backs out without choosing, and then nothing is added.
    // A failed entry whose slot was tapped; it gives way to the new pick once one is chosen.
    var pendingReplace by remember { mutableStateOf<PickResult?>(null) }
    // The picker result only feeds onFileAdded; the view model turns the URI into an entry.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The failed entry is removed before the new URI is passed on, so it does not stay in
            // the list next to its replacement.
            pendingReplace?.let(onFileRemoved)
            onFileAdded(uri)
        }
        // This reset also runs on cancel, so a later pick from an empty slot does not remove an
        // old failed entry.
        pendingReplace = null
    }
    Column {
        // The border turns to the error colour whenever state.files.hasFailures() is true,
        // matching the counter text below.
        Column(
            modifier = modifier
                .border(
                    1.dp,
                    if (state.files.hasFailures()) LocalEvraRoColors.current.error else LocalEvraRoColors.current.gray.dark,
                    RoundedCornerShape(10)
                )
                .padding(vertical = Spacing.small)
                .padding(horizontal = Spacing.medium)
        ) {
            // The string resource gets the current count and the limit, for example 2 and 5.
            Text(
                text = stringResource(R.string.customer_care_request_attach_files, state.files.size, maxFiles),
                color = if (state.files.hasFailures()) LocalEvraRoColors.current.error else LocalEvraRoColors.current.gray.light,
                style = EvraRoTypography.caption.regular,
            )
            Spacer(Modifier.size(Spacing.small))
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            ) {
                // The row always has maxFiles slots. Indices past the list give null, which shows
                // an add button; with maxFiles 3 and one file, that is one tile and two add
                // buttons.
                items(maxFiles) { index ->
                    FilePickerEntry(
                        imageLoader = imageLoader,
                        entry = state.files.getOrNull(index),
                        onAddClick = {
                            pendingReplace = state.files.getOrNull(index) as? PickResult.EmptyWithError
                            launcher.launch("*/*")
                        },
                        onRemove = onFileRemoved,
                    )
                }
            }
        }
        // Error messages of all entries, one per line
        val errors = buildString {
            // Entries whose message is null add nothing, so file entries without an error do not
            // appear in this text.
            state.files.forEach { entry ->
                val error = when (entry) {
                    is PickResult.EmptyWithError -> entry.errorMessage
                    is PickResult.WithFile -> entry.errorMessage
                    is PickResult.Empty -> ""
                }
                if (error != null) {
                    // A newline is written only when the builder already holds text, so the first
                    // message starts without a break.
                    if (isNotEmpty()) {
                        append('\n')
                    }
                    append(error)
                }
            }
        }
        // The error text is left out entirely when no entry has a message.
        if (errors.isNotEmpty()) {
            Text(
                text = errors,
                modifier = Modifier.padding(horizontal = Spacing.medium, vertical = Spacing.small),
                color = LocalEvraRoColors.current.error,
                style = EvraRoTypography.subHeadline.small,
            )
        }
    }
}

@Composable
fun AddFileButton(modifier: Modifier = Modifier, onClick: () -> Unit, label: String?) {
    Box(
        modifier = modifier
            .clickable { onClick() }
            .dashedBorder(
                1.dp,
                if (label == null) LocalEvraRoColors.current.gray.dark else LocalEvraRoColors.current.error,
                RoundedCornerShape(4),
                2.dp,
                2.dp
            )
    ) {
        // The icon has no content description, so accessibility services see only the clickable
        // box.
        Icon(
            painter = painterResource(R.drawable.outline_add_circle_outline_24),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).size(14.dp),
            tint = LocalEvraRoColors.current.gray.light
        )
    }
}

/**
 * A file tile shows a cropped preview for images and an icon for other types. A cross in the
 * corner hands the item to onRemove.
 */
@Composable
fun FilePickerFileItem(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    item: PickResult.WithFile,
    onRemove: (PickResult) -> Unit
) {
    Box {
        Box(
            modifier = modifier
                .background(LocalEvraRoColors.current.gray.dark, RoundedCornerShape(4.dp))
                .border(
                    1.dp,
                    if (item.errorMessage == null) LocalEvraRoColors.current.gray.light else LocalEvraRoColors.current.error,
                    RoundedCornerShape(4.dp)
                )
        ) {
            val file = item.file
            // getMimeType is called on the stored file. A null type or a non-image type falls
            // through to the icon branch, and that branch checks the type again for video.
            if (getMimeType(file)?.startsWith("image") == true) {
                SimpleAsyncImage(
                    ImageModel.FromUri(file.toUri()),
                    Modifier.align(Alignment.Center).padding(Spacing.small).clip(RoundedCornerShape(4.dp)),
                    null,
                    ContentScale.Crop,
                    imageLoader
                )
            } else {
                // Video types get the movie icon; every other type, and an unknown type, gets the
                // document icon.
                Icon(
                    painter = painterResource(
                        if (getMimeType(file)?.startsWith("video") == true) R.drawable.outline_movie_24
                        else R.drawable.outline_description_24
                    ),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(20.dp),
                    tint = LocalEvraRoColors.current.onBackground
                )
            }
        }
        // The cross is declared after the tile inside the outer Box, so it draws on top. It is
        // shifted 4dp right and 4dp up so that it sits over the tile's corner.
        Icon(
            painter = painterResource(R.drawable.cross),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(4.dp, (-4).dp)
                .background(LocalEvraRoColors.current.gray.light, CircleShape)
                .size(18.dp)
                .clickable { onRemove(item) },
            tint = LocalEvraRoColors.current.onBackground
        )
    }
}

@Composable
fun FilePickerLoadingItem(
    modifier: Modifier = Modifier
) {
    // This slot is shown while an entry is still Empty, meaning it is still being processed.
    Box(modifier = modifier.border(1.dp, LocalEvraRoColors.current.gray.dark, RoundedCornerShape(4))) {
        Loader(Modifier.align(Alignment.Center).size(14.dp), LocalEvraRoColors.current.gray.light)
    }
}

@Composable
fun FilePickerEntry(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    entry: PickResult?,
    onAddClick: () -> Unit,
    onRemove: (PickResult) -> Unit
) {
    // An Empty entry shows a loader. A missing or failed entry shows an add button, with the
    // failure's message passed as the label. An entry with a file shows its tile.
    when (entry) {
        is PickResult.Empty -> FilePickerLoadingItem(modifier)
        null, is PickResult.EmptyWithError -> AddFileButton(
            modifier = modifier,
            onClick = onAddClick,
            label = (entry as? PickResult.EmptyWithError)?.errorMessage
        )
        is PickResult.WithFile -> FilePickerFileItem(modifier, imageLoader, entry, onRemove)
    }
}
