/*
 * Builds the memory detail screen: DetailMemoryScreen collects the view model's state and hands
 * it, with callbacks, to MemoriesDetailContent, which shows a top bar, a pager of memory pages and
 * a share strip. Each page reports which of its two images (a ButtonPriority) is visible. The
 * pager forwards that only for the settled page, and the content stores it in one visibleImage
 * state that the top bar menu and the share strip both read. Page changes go back to the view
 * model through onPageChanged.
 */
package detail

import analytics4.ScreenName
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import asyncimage.PreviewImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import app.design.bottombar.TransparentTopBar
import app.menu.MenuState
import memories.detail.viewmodel.DetailMemoriesViewModel
import app.interaction.ButtonPriority
import app.image.LocalImageLoaders
import imagemodel.ImageModel
import app.ui.model.ImageInput
import imagestate.rememberDualImageViewState
import imageview.DualPhotoView
import imageview.ImageCornerRadius
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import memories.MemoryPageUiState
import memories.ShareMemories
import org.koin.androidx.compose.koinViewModel
import androidx.compose.material.Scaffold
import app.design.share.isInstalled
import app.design.share.ShareSheet
import app.design.share.ShareType
import app.theme.Spacing as DefaultSpacing
/**
 * Fills a dropdown menu with share, download and delete items; each item runs its callback first
 * and then calls dismiss() on the receiving MenuState to close the menu.
 */
@Composable
fun MenuState.MemoryActions(
    onShare: (ShareType) -> Unit,
    onDeleteMemoryClicked: () -> Unit
) {
    // Checked against the current context on each composition; when it returns false, the system
    // share item is left out and only download and delete remain.
    val isSystemShareAppInstalled = isInstalled(LocalContext.current, ShareType.NameShare.Unknown)
    if (isSystemShareAppInstalled) {
        DropdownMenuItem(
            onClick = {
                onShare(ShareType.NameShare.Unknown)
                dismiss()
            },
            content = DetailMenuComposables.shareMenuItem
        )
    }
    // Download is sent through the same onShare path, with ShareType.PhotosApp as the target.
    DropdownMenuItem(
        onClick = {
            onShare(ShareType.PhotosApp)
            dismiss()
        },
        content = DetailMenuComposables.downloadMenuItem
    )
    DropdownMenuItem(
        onClick = {
            onDeleteMemoryClicked()
            dismiss()
        },
        content = DetailMenuComposables.deleteMenuItem
    )
}

/**
 * Pages through state.allMemories, keeps the pager on state.startIndex, and reports page changes
 * and the settled page's visible image to the caller.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MemoriesPager(
    modifier: Modifier = Modifier,
    state: DetailMemoriesViewModel.ViewState.State.Success,
    onPageChanged: (Int) -> Unit,
    onVisibleImageChanged: (ButtonPriority, Int) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // initialPage is only read the first time this is composed; later changes to startIndex are
    // handled by the effect below.
    val pagerState = rememberPagerState(initialPage = state.startIndex)
    // Last image reported by each composed page, so it can be repeated when that page is settled on
    val pageImages = remember { mutableStateMapOf<Int, ButtonPriority>() }

    // Move the pager to the start index whenever it changes
    LaunchedEffect(state.startIndex) {
        // Skips the scroll when the pager is already there, e.g. startIndex 3 while currentPage is
        // 3.
        if (pagerState.currentPage != state.startIndex) {
            pagerState.scrollToPage(state.startIndex)
        }
    }

    // Report every settled page change to the caller
    LaunchedEffect(pagerState) {
        // snapshotFlow turns currentPage into a flow, and distinctUntilChanged drops repeated
        // values, so each new page is reported once.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                onPageChanged(page)
                // Replays the image stored for the new page, so the caller is updated even when
                // that page's image did not change while it settled; a page that has not reported
                // yet is skipped here and reports through its own callback.
                pageImages[page]?.let { onVisibleImageChanged(it, page) }
            }
    }

    // Keys come from memory ids, so page state stays with its memory when the list changes; pages
    // whose memory has no id are keyed by index.
    HorizontalPager(
        count = state.allMemories.size,
        modifier = modifier.fillMaxWidth(),
        state = pagerState,
        verticalAlignment = Alignment.Top,
        key = { page ->
            val memory = state.allMemories.getOrNull(page)
            // Fall back to the page index when the memory has no id
            memory?.id?.let { "memory_$it" } ?: "page_$page"
        }
    ) { page: Int ->
        val memory = state.allMemories.getOrNull(page) ?: state.allMemories.first()

        MyMemoryDetailPage(
            memory = memory,
            onClickRight = {
                scope.launch {
                    // Stops at the last page; with 5 memories, pageCount is 5 and a right tap on
                    // page 4 does nothing.
                    if (pagerState.currentPage < pagerState.pageCount - 1) {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            },
            onClickLeft = {
                scope.launch {
                    if (pagerState.currentPage > 0) {
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                }
            },
            onVisibleImageChanged = { image ->
                pageImages[page] = image
                if (pagerState.currentPage == page) {
                    // The pager also composes neighbouring pages, and their reports are only
                    // stored; only the current page reaches the caller.
                    onVisibleImageChanged(image, page)
                }
            }
        )
    }
}

/**
 * Shows one memory as a low-resolution preview until the full images load, then the dual photo
 * view. It reports each change of the visible image through onVisibleImageChanged.
 */
@Composable
fun MyMemoryDetailPage(
    memory: MemoryPageUiState,
    onClickRight: () -> Unit,
    onClickLeft: () -> Unit,
    onVisibleImageChanged: (ButtonPriority) -> Unit
) {
    val imageLoaders = LocalImageLoaders.current

    // This state belongs to this page and is shared by DualPhotoView, which updates it, and by the
    // effect and preview check below, which read it.
    val viewState = rememberDualImageViewState()
    val isLoaded = viewState.loadState.isLoaded
    val photoState = viewState.visibleImage

    // Keyed on the visible image value, so it fires on first composition and again each time the
    // view switches images.
    LaunchedEffect(photoState.value) {
        onVisibleImageChanged(photoState.value)
    }
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = DefaultSpacing.medium),
        contentAlignment = Alignment.Center
    ) {
        // Preview shown until the full images are loaded
        if (!isLoaded.value) {
            // Uses the same aspect ratio and full width as the box below, so the preview covers
            // the same area; the box is drawn after it and sits on top.
            PreviewImage(
                ImageModel.Url(memory.smallPreviewUri),
                modifier = Modifier
                    .aspectRatio(memory.aspectRatio)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(ImageCornerRadius)),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                imageLoader = imageLoaders.main
            )
        }
        Box(
            Modifier
                .aspectRatio(memory.aspectRatio)
                .fillMaxWidth()
        ) {
            // Zoom is off, and the secondary input is null when the memory has no secondary image.
            DualPhotoView(
                modifier = Modifier.fillMaxWidth(1f),
                viewState = viewState,
                primary = ImageInput.EvraRoImageInput(memory.primary),
                secondary = memory.secondary?.let { ImageInput.EvraRoImageInput(it) },
                enableZoom = false,
                imageLoader = imageLoaders.main
            )
        }
    }
}

/**
 * Gets the view model from Koin, collects its view state only while the lifecycle is active, and
 * wires back, delete, share and page-change callbacks into the content.
 */
@Composable
fun DetailMemoryScreen() {
    val viewModel = koinViewModel<DetailMemoriesViewModel>()
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()
    MemoriesDetailContent(
        viewState = viewState.value,
        onClickBack = { viewModel.memoriesApi.pop() },
        onDeleteMemoryClicked = viewModel::onDeleteMemoryClicked,
        onClickShare = { viewModel.share(it, ScreenName.MemoriesDetailMenu) },
        onPageChanged = viewModel::onPageChanged,
    )
}

@Composable
fun MemoriesDetailContent(
    viewState: DetailMemoriesViewModel.ViewState,
    onClickBack: () -> Unit,
    onDeleteMemoryClicked: () -> Unit,
    onClickShare: (ShareMemories) -> Unit,
    onPageChanged: (Int) -> Unit,
) {
    // Starts on Primary and is written only by the pager callback; the top bar menu and the share
    // strip read it to know which image is shown.
    val visibleImage = remember { mutableStateOf<ButtonPriority>(ButtonPriority.Primary) }
    Scaffold(
        topBar = {
            TransparentTopBar(
                gradient = false,
                onClickBack = onClickBack,
                title = { TransparentTopBarContent(viewState)(this) },
                menuContent = { MemoriesDetailTopBar(onClickShare, visibleImage, onDeleteMemoryClicked)(this) }
            )
        },
    ) { paddingValues ->
        when (val state = viewState.state) {
            is DetailMemoriesViewModel.ViewState.State.Loading -> {}
            is DetailMemoriesViewModel.ViewState.State.Empty -> {
                // An empty state navigates back once; LaunchedEffect(Unit) does not run again
                // while this branch stays composed.
                LaunchedEffect(Unit) { onClickBack() }
            }

            is DetailMemoriesViewModel.ViewState.State.Success -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                        .padding(paddingValues)
                ) {
                    // weight(1f) gives the pager all the height the share strip leaves free.
                    MemoriesPager(
                        modifier = Modifier.weight(1f),
                        state = state,
                        onPageChanged = onPageChanged,
                        onVisibleImageChanged = { image, _ -> visibleImage.value = image }
                    )
                    Box(
                        modifier = Modifier.fillMaxWidth(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // The click handler is built from visibleImage and onClickShare.
                        ShareSheet(
                            onClickShare = MemoriesDetailShareStripClickLambda(visibleImage, onClickShare)
                        )
                    }
                }
            }
        }
    }
}
