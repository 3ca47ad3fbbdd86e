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
import model.VideosMemoriesEvent
import app.pager2.ClientHolder
import lordaro.LordaRoUseCase
import analytics4.ScreenName
import app.design.share.ExternalShare
import app.design.share.ShareSource
import app.design.share.ShareType
import feedback.snack2.SnackType
import app.common.StringProvider
import app.injection2.DispatcherProvider
import time.toInstant
import app.common.util.stateInWhileSubscribed

@HiltViewModel
class VideosMemoriesViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  private val snackbarManager: FeedbackManager,
  private val lordaRoRepository: LordaRoUseCase,
  private val viewStateMapper: DrasaRexMapper,
  private val dispatchers: DispatcherProvider,
  private val shareManager: ExternalShare,
  private val dialogManager: DialogQueue,
  private val resources: StringProvider,
  private val analytics: AnalyticsSink
) : ViewModel() {


  /**
   * Analytics
   */
  private var hasSentViewEvent = false

  /**
   * Resolved lazily, on the first screen-view event. A missing or empty saved value falls back to
   * Memories. A value that matches no ScreenName makes first() throw NoSuchElementException.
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
  private val eventFlow = MutableSharedFlow<VideosMemoriesEvent>()

  /**
   * Loads started by the user wait 750 ms before fetching. The initial load and OnRefresh fetch at
   * once.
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
   * debounce(50) merges bursts of repository updates into one. mapLatest then cancels any mapping
   * still running on an older list. Collectors see Initial until the first mapped value arrives.
   */
  val videosMemoriesViewState: StateFlow<VideoListUiState> = lordaRoRepository.lordaRoFlow
    .debounce(50L)
    .mapLatest { list ->
      when (list) {
        is VideoListState.Loaded -> {
          // mapNotNull drops videos with a status this when does not handle, such as 0 or 12.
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
            when (drasaRex.videoStatus) {
              10 -> {
                viewStateMapper.createVideoItem(drasaRex, backgroundResId, imageResId, ::onEvent)
              }
              1 -> {
                // countdownEndDateMs must be non-null for status 1, or the !! throws and the whole
                // mapping fails.
                RecapState.RecapCountdown(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  dueDateInEpoch = drasaRex.countdownEndDateMs!!
                )
              }
              // A null missingPostCount shows as 0 in the title.
              2 -> {
                RecapState.RecapAction(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  title = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_generate_video_not_enough_button_title,
                    drasaRex.missingPostCount ?: 0
                  ),
                  action = OpenDetailsAction(::onEvent, drasaRex),
                  bottomText = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_generate_video_not_enough_error_message,
                    14,
                    drasaRex.year
                  ),
                  bigText = true,
                  bottomTextLoading = false,
                  bottomTextSubText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                )
              }
              // Statuses 3 and 4 build the same card. Only status 4 shows the bottom text as
              // loading.
              3 -> {
                RecapState.RecapAction(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  title = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_generate_video_button_title,
                    drasaRex.year
                  ),
                  action = ShowDetailsAction(::onEvent, drasaRex),
                  bigText = false,
                  bottomText = null,
                  bottomTextLoading = false,
                  bottomTextSubText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                )
              }
              4 -> {
                RecapState.RecapAction(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  title = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_generate_video_button_title,
                    drasaRex.year
                  ),
                  action = ShowDetailsAction(::onEvent, drasaRex),
                  bigText = false,
                  bottomText = null,
                  bottomTextLoading = true,
                  bottomTextSubText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                )
              }
              // Status 5 keeps the generate action but adds the server error text in big type.
              5 -> {
                RecapState.RecapAction(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  title = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_generate_video_button_title,
                    drasaRex.year
                  ),
                  action = ShowDetailsAction(::onEvent, drasaRex),
                  bottomText = viewStateMapper.resources.get(R.string.memories_recap_serveur_error),
                  bigText = true,
                  bottomTextLoading = false,
                  bottomTextSubText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                )
              }
              // newPositionInQueue must be non-null for status 6, or the !! throws.
              6 -> {
                RecapState.RecapQueue(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  previousPositionInQueue = drasaRex.previousPositionInQueue,
                  newPositionInQueue = drasaRex.newPositionInQueue!!,
                  bottomText = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_waiting_list_bottom_text,
                    drasaRex.year
                  )
                )
              }
              // Status 7 carries both a queue state at position 0 and the generating state, so the
              // UI can show the change from one to the other.
              7 -> {
                val recapGenerating = RecapState.RecapGenerating(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  year2 = drasaRex.secondaryText,
                  title = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_video_processing_title,
                    drasaRex.year
                  ),
                  description = viewStateMapper.resources.get(R.string.memories_recap_video_processing_description)
                )

                RecapState.RecapQueueToGenerating(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  recapQueue = RecapState.RecapQueue(
                    id = drasaRex.id,
                    year = drasaRex.primaryText,
                    backgroundId = backgroundResId,
                    previousPositionInQueue = drasaRex.previousPositionInQueue,
                    newPositionInQueue = 0,
                    bottomText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                  ),
                  generating = recapGenerating
                )
              }
              8 -> {
                RecapState.RecapGenerating(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  year2 = drasaRex.secondaryText,
                  title = viewStateMapper.resources.getFormattedString(
                    R.string.memories_recap_video_processing_title,
                    drasaRex.year
                  ),
                  description = viewStateMapper.resources.get(R.string.memories_recap_video_processing_description)
                )
              }
              // Status 9 pairs a queue state at position 0 with the finished video item.
              9 -> {
                val videoItem = viewStateMapper.createVideoItem(drasaRex, backgroundResId, imageResId, ::onEvent)

                val recapQueue = drasaRex.let {
                  RecapState.RecapQueue(
                    id = it.id,
                    year = it.primaryText,
                    backgroundId = backgroundResId,
                    previousPositionInQueue = it.previousPositionInQueue,
                    newPositionInQueue = 0,
                    bottomText = viewStateMapper.formatBottomText(drasaRex.generationWindowEnd)
                  )
                }

                RecapState.RecapQueueToVideo(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  recapQueue = recapQueue,
                  video = videoItem
                )
              }
              11 -> {
                RecapState.RecapInfo(
                  id = drasaRex.id,
                  year = drasaRex.primaryText,
                  backgroundId = backgroundResId,
                  title = viewStateMapper.resources.get(R.string.general_oops),
                  description = viewStateMapper.resources.getFormattedString(R.string.memories_recap_too_late_description, drasaRex.year)
                )
              }
              else -> null
            }
          }.let {
            // If every video was filtered out, the UI shows Empty even though the repository
            // reported Loaded.
            if (it.isEmpty()) VideoListUiState.Empty else VideoListUiState.Loaded(it.toReadOnlyList())
          }
        }
        // An Empty repository state maps to the Error UI state, not to Empty.
        VideoListState.Empty -> VideoListUiState.Error
        VideoListState.Initial -> VideoListUiState.Idle
      }
    }.flowOn(dispatchers.io).stateInWhileSubscribed(viewModelScope, VideoListUiState.Initial)

  /**
   * The first fetch runs without the user delay. The two listeners run in their own io coroutines
   * so that neither blocks the other.
   */
  init {
    loadLordaRo(false)

    viewModelScope.launch(dispatchers.io) {
      InitVideoStateListenerCoroutine()
    }
    viewModelScope.launch(dispatchers.io) {
      InitPoolingManagerCoroutine()
    }
  }

  private fun deleteVideo(videoId: String, memory: Int) {
    // Tracked before the deletion starts, so the event is sent even if deletion fails.
    analytics.track(AnalyticsEvent.Memories.DeleteVideo(memory))
    viewModelScope.launch(dispatchers.io) {
      DeleteVideoCoroutine(videoId)
    }
  }

  fun onEvent(event: VideosMemoriesEvent) {
    if (event == VideosMemoriesEvent.OnStart) {
      loadLordaRo(true)
    } else if (event is VideosMemoriesEvent.OnPlayerStateChanged) {
      // eventFlow has no replay or buffer, so emit suspends until every subscriber takes the
      // event. It is launched so that onEvent never waits. With no subscriber the event is lost.
      viewModelScope.launch(dispatchers.io) {
        eventFlow.emit(event)
      }
    } else if (event is VideosMemoriesEvent.OnDeleteVideo) {
      // At first, we want to check that we can soft-delete or hard-delete this video
      // It is soft-deleted while its generation end date is still in the future
      val videoId = event.videoId
      val memory = event.media
      // Soft delete applies only when generationEndDate is set and later than the instant from
      // toInstant. A null date always leads to the hard-delete dialog.
      val shouldSoftDelete = event.generationEndDate?.let { toInstant(viewStateMapper.logger) < it } ?: false

      if (shouldSoftDelete) {
        // Both dialogs differ only in their text. Confirm deletes, and cancel just closes the
        // dialog.
        dialogManager.enqueue(
          AlertModel.Alert(
            title = resources.get(R.string.sharing_VideoContent_DeleteAlertTitle),
            text = resources.get(R.string.memories_recap_delete_soft_warning),
            confirmAction = ConfirmAction(
              text = resources.get(R.string.general_delete),
              dismiss = true,
              action = { deleteVideo(videoId, memory) }
            ),
            cancelAction = CancelAction(
              text = null,
              dismiss = true,
              action = {}
            )
          ),
          true
        )
      } else {
        dialogManager.enqueue(
          AlertModel.Alert(
            title = resources.get(R.string.sharing_VideoContent_DeleteAlertTitle),
            text = resources.get(R.string.sharing_VideoContent_DeleteAlertDescription),
            confirmAction = ConfirmAction(
              text = resources.get(R.string.general_delete),
              dismiss = true,
              action = { deleteVideo(videoId, memory) }
            ),
            cancelAction = CancelAction(
              text = null,
              dismiss = true,
              action = {}
            )
          ),
          true
        )
      }
    } else if (event is VideosMemoriesEvent.OnShareVideo) {
      val videoShare = event.memoryVideoShare
      viewModelScope.launch(dispatchers.io) {
        // Example: year 2022 gives "Moments 2022 Video Recap.mp4".
        val fileName = "Moments ${videoShare.year} Video Recap.mp4"
        val shareData = ShareSource.File(videoShare.shareFile, fileName)
        val shareType = videoShare.shareType
        // InstagramStory must be checked before the general ShareType.App branch. Otherwise the
        // story share would go to shareInApp. Email sends "application/video" instead of
        // "video/mp4".
        val sharedMessage = when (shareType) {
          is ShareType.Generic.Default -> shareManager.shareInApp(shareData, videoShare.message, "video/mp4", null)
          is ShareType.Download -> shareManager.downloadOnDevice(shareData, "video/mp4")
          is ShareType.App.InstagramStory -> shareManager.shareToInstagramStory(
            shareData,
            videoShare.message,
            shareType.packageName,
            "video/mp4"
          )
          is ShareType.App -> shareManager.shareInApp(shareData, videoShare.message, "video/mp4", shareType.packageName)
          is ShareType.Generic.Email -> shareManager.shareByEmail(shareData, videoShare.message, "application/video")
        }

        // Sent with didFinish = true for every share type, whatever the share call returned.
        analytics.track(
          AnalyticsEvent.Sharing.ShareVideo(
            didFinish = true,
            componentType = ScreenName.MemoriesVideo,
            networkSelected = videoShare.shareType.analyticsName,
            memory = videoShare.memoryMedia,
            originalPost = null
          )
        )

        // Only downloads show a confirmation snackbar.
        if (videoShare.shareType is ShareType.Download) {
          snackbarManager.showSnackWithAction(
            message = resources.get(R.string.general_saved),
            type = SnackType.SUCCESS
          )
        }
      }
    } else if (event is VideosMemoriesEvent.OnRetryDownloadClicked) {
      // Called directly on the caller's thread, not in a coroutine.
      lordaRoRepository.downloadVideo(event.videoId, event.videoUrl)
    } else if (event == VideosMemoriesEvent.OnStop) {
      // The screen-view event is sent at most once per ViewModel, on the first OnStop.
      if (!hasSentViewEvent) {
        hasSentViewEvent = true
        analytics.track(
          AnalyticsEvent.Memories.ScreenViewed(
            viewName = analyticsView.client ?: ScreenName.Memories
          )
        )
      }
    } else if (event is VideosMemoriesEvent.OnTapGenerateVideo) {
      analytics.track(
        AnalyticsEvent.Memories.GenerateVideo(
          memory = event.media
        )
      )
      // Generation runs on io. The analytics event above is tracked even if generation fails.
      viewModelScope.launch(dispatchers.io) {
        GenerateMemoryVideoCoroutine(event.videoId)
      }
    } else if (event == VideosMemoriesEvent.OnRefresh) {
      loadLordaRo(false)
    }
  }
}
