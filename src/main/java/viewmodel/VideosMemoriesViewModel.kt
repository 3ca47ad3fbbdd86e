/*
 * Drives a screen of recap video cards: it asks the repository to load data, turns each repository
 * state into a list of card states, and handles the screen's events. Data goes one way:
 * loadLordaRo only triggers a fetch, and the results come back through
 * lordaRoRepository.lordaRoFlow, which videosMemoriesViewState maps into UI state. Events go the
 * other way: cards are built with ::onEvent as their callback, so taps on a card come back into
 * onEvent. onEvent then reloads data, forwards player-state changes into eventFlow, opens delete
 * dialogs, shares, retries downloads, starts video generation or sends analytics. The screen-view
 * event is sent only once, guarded by hasSentViewEvent.
 */
package viewmodel

import app.dialog.CancelAction
import app.dialog.ConfirmAction
import alert.dialog.AlertModel
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collections.toReadOnlyList
import com.evraro.ft.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dialogs.DialogQueue
import app.video.cache.VideoListState
import el.FeedbackManager
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import drasarex.OpenDetailsAction
import drasarex.DrasaRexMapper
import drasarex.ShowDetailsAction
import app.recap.RecapState
import app.recap.VideoListUiState
import app.recap.VideoEvent as VideosMemoriesEvent
import app.pager2.ClientHolder
import lordaro.LordaRoUseCase
import analytics4.ScreenName
import app.design.share.ExternalShare
import app.design.share.ShareSource
import app.design.share.ShareType
import feedback.snack2.SnackType
import app.common.StringProvider
import app.injection2.DispatcherProvider
import app.time.toInstant
import app.common.util.stateInWhileSubscribed

/**
 * Several dependencies are internal rather than private, so other code in the same module can
 * reach them through this instance.
 */
@HiltViewModel
class VideosMemoriesViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  internal val snackbarManager: FeedbackManager,
  internal val lordaRoRepository: LordaRoUseCase,
  private val viewStateMapper: DrasaRexMapper,
  private val dispatchers: DispatcherProvider,
  private val shareManager: ExternalShare,
  internal val dialogManager: DialogQueue,
  internal val resources: StringProvider,
  internal val analytics: AnalyticsSink
) : ViewModel() {


  /**
   * Analytics
   */
  private var hasSentViewEvent = false

  /**
   * Lazy, so the saved-state lookup runs on first use, which here is the first OnStop event. A
   * missing or empty "fromAnalyticsViewValue" falls back to the Memories analytics name. The first
   * ScreenName whose analyticsName matches is used, and first() throws if none matches.
   */
  private val analyticsView by lazy {
    ClientHolder(
      ScreenName.values().first {
        it.analyticsName == (savedStateHandle.get<String>("fromAnalyticsViewValue")
          ?.takeIf { it.isNotEmpty() } ?: ScreenName.Memories.analyticsName)
      }
    )
  }

  /**
   * Events flow
   */
  internal val eventFlow = MutableSharedFlow<VideosMemoriesEvent.OnPlayerStateChanged>()

  /**
   * Only starts the fetch; results reach the UI through lordaRoFlow, not through a return value.
   * Loads started by the user wait 750 ms before fetching, while the initial load and refresh
   * loads fetch at once.
   */
  private fun loadLordaRo(isFromUser: Boolean) {
    viewModelScope.launch(dispatchers.io) {
      if (isFromUser) {
        delay(750L)
      }
      lordaRoRepository.fetchLordaRo()
    }
  }

  /**
   * Repository states that arrive less than 50 ms apart are debounced to the last one. mapLatest
   * cancels a mapping still in progress when a newer state arrives. The mapping runs on the io
   * dispatcher, and the flow starts as Initial until the first mapped value arrives.
   */
  val videosMemoriesViewState: StateFlow<VideoListUiState> = lordaRoRepository.lordaRoFlow
    .debounce(50L)
    .mapLatest { list ->
      when (list) {
        is VideoListState.Loaded -> {
          // mapNotNull drops every item whose status has no branch below, so a loaded list made
          // only of unknown statuses ends up as Empty, not Loaded.
          list.videos.mapNotNull { drasaRex ->
            val backgroundResId = when (drasaRex.year) {
              2021 -> R.drawable.recap_2021_gradient
              2022 -> R.drawable.recap_2022_gradient
              else -> null
            }
            val imageResId = when (drasaRex.year) {
              2021 -> R.drawable.recap_2021
              2022 -> R.drawable.recap_2022
              else -> null
            }
            // videoStatus is an integer code that picks the card type. For example, 10 gives a
            // playable video item, 6 a waiting-list position and 11 a too-late notice. Codes 0 and
            // 12 and above produce no card.
            when (drasaRex.videoStatus) {
              10 -> {
                viewStateMapper.createVideoItem(drasaRex, backgroundResId, imageResId, ::onEvent)
              }
              1 -> {
                // Status 1 requires countdownEndDateMs; the !! throws if it is null, and that ends
                // the mapping.
                RecapState.RecapCountdown(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  endTimeMs = drasaRex.countdownEndDateMs!!
                )
              }
              2 -> {
                // Status 2 is an error card. It shows how many items are missing, with null
                // counted as 0, and a subtext formatted with 14 and the year. Its action opens
                // details rather than showing them.
                RecapState.RecapAction(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  actionText = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_generate_video_not_enough_button_title,
                    drasaRex.missingEvraRo ?: 0
                  ),
                  action = OpenDetailsAction(::onEvent, drasaRex),
                  subtext = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_generate_video_not_enough_error_message,
                    14,
                    drasaRex.year
                  ),
                  isError = true,
                  isLoading = false,
                  bottomText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                )
              }
              3 -> {
                // Statuses 3, 4 and 5 share the same title and ShowDetailsAction. Status 3 is the
                // plain, idle form.
                RecapState.RecapAction(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  actionText = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_generate_video_button_title,
                    drasaRex.year
                  ),
                  action = ShowDetailsAction(::onEvent, drasaRex),
                  isError = false,
                  subtext = null,
                  isLoading = false,
                  bottomText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                )
              }
              4 -> {
                // Same as status 3, but the card is shown in its loading state.
                RecapState.RecapAction(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  actionText = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_generate_video_button_title,
                    drasaRex.year
                  ),
                  action = ShowDetailsAction(::onEvent, drasaRex),
                  isError = false,
                  subtext = null,
                  isLoading = true,
                  bottomText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                )
              }
              5 -> {
                // Same as status 3, but the card is marked as an error and carries the
                // server-error subtext.
                RecapState.RecapAction(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  actionText = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_generate_video_button_title,
                    drasaRex.year
                  ),
                  action = ShowDetailsAction(::onEvent, drasaRex),
                  subtext = viewStateMapper.resources.get(R.string.memories_recap_serveur_error),
                  isError = true,
                  isLoading = false,
                  bottomText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                )
              }
              6 -> {
                // newPosition is required here, and !! throws when it is null. The bottom text is
                // the year-based waiting-list string, not the generation-window text used by the
                // other queue cards.
                RecapState.RecapQueue(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  previousPosition = drasaRex.previousPositionInQueue,
                  newPosition = drasaRex.newPositionInQueue!!,
                  bottomText = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_waiting_list_bottom_text,
                    drasaRex.year
                  )
                )
              }
              7 -> {
                // Status 7 pairs a queue card with a generating card, presumably so the UI can
                // move from one to the other.
                val recapGenerating = RecapState.RecapGenerating(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  secondaryUrl = drasaRex.evraRoSecondary,
                  title = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_video_processing_title,
                    drasaRex.year
                  ),
                  description = viewStateMapper.resources.get(R.string.memories_recap_video_processing_description)
                )

                // The queue half always has newPosition 0, which marks the end of the queue before
                // generation begins.
                RecapState.RecapQueueToGenerating(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  firstContent = RecapState.RecapQueue(
                    recapId = drasaRex.id,
                    primaryUrl = drasaRex.evraRoPrimary,
                    backgroundLogoId = backgroundResId,
                    previousPosition = drasaRex.previousPositionInQueue,
                    newPosition = 0,
                    bottomText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                  ),
                  secondContent = recapGenerating
                )
              }
              8 -> {
                // Status 8 is the generating card on its own, without the queue step before it.
                RecapState.RecapGenerating(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  secondaryUrl = drasaRex.evraRoSecondary,
                  title = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_video_processing_title,
                    drasaRex.year
                  ),
                  description = viewStateMapper.resources.get(R.string.memories_recap_video_processing_description)
                )
              }
              9 -> {
                // Status 9 pairs a queue card (at position 0) with the finished video item, so the
                // UI can move from the queue to the video.
                val videoItem = viewStateMapper.createVideoItem(drasaRex, backgroundResId, imageResId, ::onEvent)

                val recapQueue = drasaRex.let {
                  RecapState.RecapQueue(
                    recapId = it.id,
                    primaryUrl = it.evraRoPrimary,
                    backgroundLogoId = backgroundResId,
                    previousPosition = it.previousPositionInQueue,
                    newPosition = 0,
                    bottomText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                  )
                }

                RecapState.RecapQueueToVideo(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  firstContent = recapQueue,
                  secondContent = videoItem
                )
              }
              11 -> {
                // Status 11 shows a generic "oops" title with a too-late message formatted with
                // the year.
                RecapState.RecapInfo(
                  recapId = drasaRex.id,
                  primaryUrl = drasaRex.evraRoPrimary,
                  backgroundLogoId = backgroundResId,
                  title = viewStateMapper.resources.get(R.string.general_oops),
                  description = viewStateMapper.resources.getFormattedString(R.string.memories_recap_too_late_description, drasaRex.year)
                )
              }
              else -> null
            }
          }.let {
            // Empty or not, the result is always wrapped, so the UI never gets an empty Loaded
            // list.
            if (it.isEmpty()) VideoListUiState.Empty else VideoListUiState.Loaded(it.toReadOnlyList())
          }
        }
        // The repository's Empty state is shown as an error, while an empty loaded list is shown
        // as UI Empty.
        VideoListState.Empty -> VideoListUiState.Error
        VideoListState.Idle -> VideoListUiState.Idle
      }
    }.flowOn(dispatchers.io).stateInWhileSubscribed(viewModelScope, VideoListUiState.Initial)

  /**
   * Starts the first load with no delay, then launches two coroutines on io. They run on their
   * own, so one that suspends for a long time does not hold up the other.
   */
  init {
    loadLordaRo(false)

    viewModelScope.launch(dispatchers.io) {
      initVideoStateListenerCoroutine()
    }
    viewModelScope.launch(dispatchers.io) {
      initPoolingManagerCoroutine()
    }
  }

  /**
   * The analytics event is sent before the delete is launched, so it is recorded even if the
   * delete later fails.
   */
  internal fun deleteVideo(videoId: String, memory: Int) {
    analytics.track(AnalyticsEvent.Memories.DeleteVideo(memory))
    viewModelScope.launch(dispatchers.io) {
      deleteMemoryVideoCoroutine(videoId)
    }
  }

  /**
   * Single entry point for UI events, checked in order. Events that match no branch are ignored.
   */
  fun onEvent(event: VideosMemoriesEvent) {
    if (event == VideosMemoriesEvent.OnStart) {
      loadLordaRo(true)
    } else if (event is VideosMemoriesEvent.OnPlayerStateChanged) {
      viewModelScope.launch(dispatchers.io) {
        // Launched in a coroutine because emit on a MutableSharedFlow with no buffer suspends
        // until the subscribers take the value, and onEvent cannot suspend.
        eventFlow.emit(event)
      }
    } else if (event is VideosMemoriesEvent.OnDeleteVideo) {
      // At first, we want to check that we can soft-delete or hard-delete this video
      // It is soft-deleted while its generation end date is still in the future
      val videoId = event.videoId
      val memory = event.media
      // The video is soft-deleted only when the instant from viewStateMapper.logger is earlier
      // than the end date. For example, an end date an hour later gives soft; an end date that has
      // passed, or a null one, gives hard.
      val shouldSoftDelete = event.generationEndDate?.let { viewStateMapper.logger.toInstant() < it } ?: false

      if (shouldSoftDelete) {
        // Soft-delete warning dialog. Confirming calls deleteVideo, and cancelling or touching
        // outside does nothing.
        dialogManager.enqueue(
          AlertModel.Alert(
            title = resources.get(R.string.sharing_VideoContent_DeleteAlertTitle),
            description = resources.get(R.string.memories_recap_delete_soft_warning),
            confirm = ConfirmAction(
              customText = resources.get(R.string.general_delete),
              isCritical = true,
              onConfirm = { deleteVideo(videoId, memory) }
            ),
            cancel = CancelAction(
              customText = null,
              cancelOnTouchOutside = true,
              onCancel = {}
            )
          ),
          true
        )
      } else {
        // Same dialog with the standard delete description. Both paths end in the same deleteVideo
        // call.
        dialogManager.enqueue(
          AlertModel.Alert(
            title = resources.get(R.string.sharing_VideoContent_DeleteAlertTitle),
            description = resources.get(R.string.sharing_VideoContent_DeleteAlertDescription),
            confirm = ConfirmAction(
              customText = resources.get(R.string.general_delete),
              isCritical = true,
              onConfirm = { deleteVideo(videoId, memory) }
            ),
            cancel = CancelAction(
              customText = null,
              cancelOnTouchOutside = true,
              onCancel = {}
            )
          ),
          true
        )
      }
    } else if (event is VideosMemoriesEvent.OnShareVideo) {
      val videoShare = event.memoryVideoShare
      viewModelScope.launch(dispatchers.io) {
        // For example, recapYear 2022 gives "Moments 2022 Video Recap.mp4".
        val fileName = "Moments ${videoShare.recapYear} Video Recap.mp4"
        val shareData = ShareSource.FromFile(videoShare.video, fileName)
        val shareType = videoShare.shareType
        // Branch order matters: Instagram is matched before the general PackageShare case, so
        // Instagram gets the story share and other packages get the in-app share. Mail uses
        // "application/video" instead of "video/mp4".
        val sharedMessage = when (shareType) {
          is ShareType.NameShare.Unknown -> shareManager.shareInApp(shareData, videoShare.text, "video/mp4", null)
          is ShareType.PhotosApp -> shareManager.downloadOnDevice(shareData, "video/mp4")
          is ShareType.PackageShare.Instagram -> shareManager.shareToInstagramStory(
            shareData,
            videoShare.text,
            shareType.packageName,
            "video/mp4"
          )
          is ShareType.PackageShare -> shareManager.shareInApp(shareData, videoShare.text, "video/mp4", shareType.packageName)
          is ShareType.NameShare.Mail -> shareManager.shareByEmail(shareData, videoShare.text, "application/video")
        }

        // didFinish is always sent as true once the share call returns, whatever the share
        // produced.
        analytics.track(
          AnalyticsEvent.Sharing.ShareVideo(
            didFinish = true,
            componentType = ScreenName.MemoriesVideo,
            networkSelected = videoShare.shareType.analyticsName,
            memory = videoShare.media,
            originalPost = null
          )
        )

        // Only saving to the device's photos shows a "saved" snackbar; the other share targets
        // show nothing here.
        if (videoShare.shareType is ShareType.PhotosApp) {
          snackbarManager.showSnackWithAction(
            text = resources.get(R.string.general_saved),
            type = SnackType.SUCCESS
          )
        }
      }
    } else if (event is VideosMemoriesEvent.OnRetryDownloadClicked) {
      // Called directly on the caller's thread, not inside a launched coroutine like the other
      // repository calls.
      lordaRoRepository.downloadVideo(event.videoId, event.videoUrl)
    } else if (event == VideosMemoriesEvent.OnStop) {
      // The screen view is sent once per ViewModel instance, on the first OnStop. The flag is not
      // kept in savedStateHandle, so a recreated ViewModel sends it again.
      if (!hasSentViewEvent) {
        hasSentViewEvent = true
        analytics.track(
          AnalyticsEvent.Memories.ScreenViewed(
            viewName = analyticsView.client ?: ScreenName.Memories
          )
        )
      }
    } else if (event is VideosMemoriesEvent.OnTapGenerateVideo) {
      // As with delete, the analytics event is sent before the work is launched.
      analytics.track(
        AnalyticsEvent.Memories.GenerateVideo(
          memory = event.media
        )
      )
      viewModelScope.launch(dispatchers.io) {
        generateMemoryVideoCoroutine(event.videoId)
      }
    } else if (event == VideosMemoriesEvent.OnRefresh) {
      // Unlike OnStart, a refresh fetches at once, without the 750 ms delay.
      loadLordaRo(false)
    }
  }
}
