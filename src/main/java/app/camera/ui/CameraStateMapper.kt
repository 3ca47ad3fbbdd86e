/*
 * Turns the camera's capture progress, post options, lens settings, timer data and post quota into
 * one CameraViewState, which holds the countdown, the loader, the preview and the optional send
 * panel. buildState does all of the mapping, and initialViewState calls it with default arguments.
 * The companion helpers work out which captured pictures are visible and convert PostOptionsState
 * into the send panel's options. The instance keeps one mutable flag, firstCapture, across calls,
 * so the late-timer countdown depends on call order. buildState can also call the onExitCamera
 * callback as a side effect while it maps.
 */
package app.camera.ui

import app.camera.state2.CameraLoaderState
import app.camera.state2.CameraOptions
import app.camera.state2.CameraPreviewViewState
import app.camera.state2.CameraViewState
import app.camera.state2.CaptureState
import app.camera.state2.FlashMode
import app.camera.state2.PostOptionsState
import app.camera.state2.SendPictureViewState
import app.camera.state2.SendPictureViewState.PictureState
import app.camera.state2.TimerInfo
import app.common.StringProvider
import app.entities.Audience
import app.entities.LocationAccuracy
import app.entities.LocationState
import app.music.state.CatchingMusic
import app.music.state.Listening
import app.music.state.MusicState
import app.music.state.NotListening
import app.location.ShareLocation
import app.collections.toReadOnlyList
import app.time.EpochSource
import app.time.now
import camera.Prompt
import camera.Facing
import camera.state.CameraPostState
import capturetype.CaptureType
import com.evraro.ft.R
import app.countdown.CountdownState
import visibility.PostVisibilityDomainModel
import share.music.ListeningState

/**
 * resources supplies every label and prompt, and clock supplies both the Idle timestamp and the
 * epoch millis used to start late-timer countdowns.
 */
class CameraStateMapper(
  private val resources: StringProvider,
  private val clock: EpochSource
) {

  companion object {
    /**
     * This is true only for Captured, when both pictures exist. buildState calls it only for
     * Captured and CapturedBig, so withSendIcon is true for the first and false for the second.
     */
    private fun CaptureState.isPostCapture() = when(this) {
      is CaptureState.Captured -> true
      is CaptureState.CapturingBig -> false
      is CaptureState.CapturedBig -> false
      is CaptureState.CapturingSmall -> false
      is CaptureState.Idle -> false
    }

    /**
     * The small picture becomes visible only when both captures are done, and it carries
     * imageSmall.
     */
    private fun CaptureState.toSecondaryState() = when(this) {
      is CaptureState.Captured -> PictureState.Visible(imageSmall)
      is CaptureState.CapturingBig -> PictureState.Hidden
      is CaptureState.CapturedBig -> PictureState.Hidden
      is CaptureState.CapturingSmall -> PictureState.Hidden
      is CaptureState.Idle -> PictureState.Hidden
    }

    /**
     * The big picture shows as soon as CapturedBig is reached, so it appears before the small
     * capture finishes.
     */
    private fun CaptureState.toTimerState() = when(this) {
      is CaptureState.Captured -> PictureState.Visible(imageBig)
      is CaptureState.CapturingBig -> PictureState.Hidden
      is CaptureState.CapturedBig -> PictureState.Visible(imageBig)
      is CaptureState.CapturingSmall -> PictureState.Hidden
      is CaptureState.Idle -> PictureState.Hidden
    }

    /**
     * An instant capture gets no options. Daily starts friends-only, with location off and
     * music not logged in.
     */
    fun defaultSendOptions(captureType: CaptureType): PostOptionsState = when(captureType) {
      is CaptureType.Instant -> PostOptionsState.Disabled
      is CaptureType.Daily -> PostOptionsState.Enabled(
        postVisibility = PostVisibilityDomainModel(
          current = Audience.Friends,
          isAllowedToChange = true,
          availables = listOf(
            Audience.Friends
          )
        ),
        isRealPeople = false,
        location = ShareLocation(
          accuracy = LocationAccuracy.Off,
          location = null
        ),
        musicState = MusicState.NotLogged(
          withSparkles = false,
          availableProviders = emptyList()
        ),
        onTimeOption = null,
        selected = null,
      )
    }

    /**
     * Disabled gives null, so an Instant capture, whose default options are Disabled, shows no
     * options in the send panel. includeTimeOption only decides whether onTimeOption is passed
     * through.
     */
    private fun PostOptionsState.toSendOptions(
      includeTimeOption: Boolean
    ): SendPictureViewState.SendOptions? {
      return when(this) {
        is PostOptionsState.Disabled -> null
        is PostOptionsState.Enabled -> {
          // Real-people posts sent to Global or RP audiences get no location option.
          val locationState = if(isRealPeople) {
            when(this.postVisibility.current) {
              Audience.Friends -> LocationState.Enabled(location.accuracy)
              Audience.FriendOfFriends -> LocationState.Enabled(location.accuracy)
              Audience.Global -> LocationState.Idle
              Audience.RP -> LocationState.Idle
            }
          } else {
            // If the post is not real-people, the chosen location accuracy is kept whatever the
            // audience is.
            LocationState.Enabled(location.accuracy)
          }

          // Music is hidden for real-people posts shared beyond friends
          val musicState: ListeningState = when {
            // The audience check comes before the music state is read. A real-people post to
            // Global or RP therefore gets Idle even when the user is Listening.
            isRealPeople && (postVisibility.current == Audience.Global || postVisibility.current == Audience.RP) -> ListeningState.Idle
            else -> when(val state = this.musicState) {
              is MusicState.MusicInitial, is MusicState.MusicUnavailable -> ListeningState.Idle
              is CatchingMusic -> ListeningState.Unknown
              is Listening -> {
                // The current track's fields are copied into the listening status. previewSongUrl
                // becomes previewUrl, and the post's music visibility comes from the state, not
                // from the track.
                val music = state.currentMusic
                ListeningState.ListeningStatus.Listening(
                  musicService = state.musicService,
                  id = music.id,
                  isrc = music.isrc,
                  track = music.track,
                  artist = music.artist,
                  artwork = music.artwork,
                  previewUrl = music.previewSongUrl,
                  musicLink = music.musicLink,
                  postMusicVisibility = state.postMusicVisibility,
                )
              }
              is NotListening -> ListeningState.ListeningStatus.NotListening(state.musicService)
              is MusicState.NotLogged -> ListeningState.NotLogged(
                withSparkles = state.withSparkles,
                availableProviders = state.availableProviders.toReadOnlyList(),
              )
            }
          }

          // The allowed audiences are copied into a read-only list. The current audience, the
          // change permission and the user location are passed through unchanged.
          SendPictureViewState.SendOptions(
            postVisibility = this.postVisibility.current,
            availableVisibilities = this.postVisibility.availables.toReadOnlyList(),
            isAllowedToChangePostVisibility = this.postVisibility.isAllowedToChange,
            shareLocationState = locationState,
            userLocation = this.location.location,
            musicState = musicState,
            selected = this.selected,
            onTimeOption = if(includeTimeOption) this.onTimeOption else null,
          )
        }
      }
    }
  }

  /**
   * This starts true and is cleared by the first buildState call that takes the late-timer branch.
   * No shown code sets it back, so that branch fires at most once per mapper.
   */
  private var firstCapture = true
  /**
   * With the formatting in buildState, this default shows as "1.0x" in the preview.
   */
  val defaultZoom = 1f

  /** The state shown before any input arrives: idle at the back camera, no timer information. */
  fun initialViewState(captureType: CaptureType, countdownStart: Long): CameraViewState = buildState(
    CaptureState.Idle(clock.now()),
    defaultSendOptions(captureType),
    CameraOptions(0f, FlashMode.Off, Facing.Back, defaultZoom),
    false,
    false,
    null,
    countdownStart,
    Prompt.Default(0),
    captureType,
    null,
    null,
    null,
    {},
    false,
  )

  fun buildState(
    captureState: CaptureState,
    sendOptions: PostOptionsState,
    cameraOptions: CameraOptions,
    isMyFirstPost: Boolean,
    cameraInitializationError: Boolean,
    timerInfo: TimerInfo?,
    countdownStart: Long,
    captureInProgressMessageType: Prompt,
    captureType: CaptureType,
    cameraPostState: CameraPostState?,
    lateMoment: Long?,
    isLateTimer: Boolean?,
    onExitCamera: () -> Unit,
    includeTimeOption: Boolean
  ): CameraViewState {
    val cameraIsFlashOn = cameraOptions.flash == FlashMode.On
    // The zoom text keeps the digits up to one place after the dot and then adds "x". For example,
    // 1.5f gives "1.5", the dot is at index 1, the substring runs to index 3, and the result is
    // "1.5x". A value of 2.25f gives "2.2x", because the extra digit is cut off, not rounded.
    val zoomString = cameraOptions.zoom.toString().let { zoomString ->
      zoomString
        .substring(
          0,
          zoomString
            .indexOf(".") + 2
        ) + "x"
    }
    // This is true only when both timestamps exist and lateMoment comes before momentExpiredAt.
    // For example, lateMoment 100 with expiry 200 gives true, and 300 with expiry 200 gives false.
    val isLate = lateMoment != null && timerInfo?.momentExpiredAt != null && lateMoment < timerInfo.momentExpiredAt
    // The branches are checked in order and the first match wins. A countdownStart of -1 skips the
    // first branch. initialViewState passes a null isLateTimer, so the first view shows a preview
    // at countdownStart unless countdownStart is -1.
    val countdownState: CountdownState? = when {
      countdownStart != -1L && isLateTimer == null -> {
        CountdownState.CountdownPreview(countdownStart, isLate = false)
      }
      // This branch clears firstCapture, so later calls with isLateTimer true fall through to the
      // post-state branches. The countdown starts from the current clock time, as a late preview
      // when isLate holds and as a running countdown otherwise.
      isLateTimer == true && firstCapture -> {
        firstCapture = false
        if(isLate) {
          CountdownState.CountdownPreview(clock.epochMillis(), isLate = true)
        } else {
          CountdownState.CountdownRunning(clock.epochMillis())
        }
      }
      // The hidden countdown carries remainingPosts. Below, it chooses the "add" label, unless the
      // post is real-people, and it fills the remaining-posts text.
      cameraPostState is CameraPostState.AdditionalPost -> {
        CountdownState.CountdownHidden(cameraPostState.remainingPosts)
      }
      // Both timestamps must be present. Outside the moment the countdown runs from creation time,
      // and inside it a late preview points at the expiry time.
      cameraPostState is CameraPostState.Unlimited && timerInfo?.momentCreatedAt != null && timerInfo?.momentExpiredAt != null -> {
        if(!timerInfo.inMoment) CountdownState.CountdownRunning(timerInfo.momentCreatedAt)
        else CountdownState.CountdownPreview(timerInfo.momentExpiredAt, isLate = true)
      }
      // onExitCamera is called during mapping, not by the UI, and the countdown is left empty.
      cameraPostState is CameraPostState.Unavailable -> {
        onExitCamera()
        null
      }
      else -> null
    }

    // sendOptionsEnabled holds the same options cast to Enabled, or null, and the real-people
    // branch below reads it.
    val isSendOptionsEnabled = sendOptions is PostOptionsState.Enabled
    val sendOptionsEnabled = if(isSendOptionsEnabled) sendOptions as PostOptionsState.Enabled else null

    // The triple holds the button label, the long-press-to-send flag and whether picture controls
    // are shown. The real-people branch comes first, so it overrides the "add" label of an
    // additional post. Only a real-people post to an audience other than Friends needs a long
    // press. Both capture types currently get the same send label.
    val (buttonText, lighten, showPicturesControls) = when {
      isSendOptionsEnabled && sendOptionsEnabled!!.isRealPeople -> {
        if(sendOptionsEnabled.postVisibility.current == Audience.Friends) {
          Triple(resources.get(R.string.general_send_to_friends).uppercase(), false, false)
        } else {
          Triple(resources.get(R.string.general_send_to_everyone).uppercase(), true, false)
        }
      }
      countdownState is CountdownState.CountdownHidden -> {
        Triple(resources.get(R.string.relationship_add).uppercase(), false, true)
      }
      else -> {
        when (captureType) {
          is CaptureType.Instant -> Triple(resources.get(R.string.general_send_button).uppercase(), false, true)
          is CaptureType.Daily -> Triple(resources.get(R.string.general_send_button).uppercase(), false, true)
        }
      }
    }

    // canPost is true only when the countdown is a preview and posting is Unlimited. The same
    // value goes to both the send panel and the preview.
    val isCountdownPreview = countdownState is CountdownState.CountdownPreview
    val canPost = isCountdownPreview && cameraPostState is CameraPostState.Unlimited
    // The send panel exists only once the big picture has been captured. While capturing, or when
    // idle, it is null and the preview is used instead.
    val state = when (captureState) {
      is CaptureState.Captured -> SendPictureViewState(
        bigPicture = captureState.imageBig,
        smallPicture = captureState.imageSmall,
        sendOptions = sendOptions.toSendOptions(
          includeTimeOption = includeTimeOption
        ),
        showPictureControls = showPicturesControls,
        bigPictureViewState = captureState.toTimerState(),
        smallPictureViewState = captureState.toSecondaryState(),
        sendText = buttonText,
        longPressToSend = lighten,
        remainingEvraRoText = (countdownState as? CountdownState.CountdownHidden)?.let { countdown ->
          val remainingPosts = countdown.remainingPosts
          // The remaining count is passed both as the plural quantity and as the format argument.
          // This text is only built for Captured with a hidden countdown.
          resources.getPluralString(R.plurals.evraro_remaining_counter, remainingPosts, remainingPosts)
        },
        withSendIcon = captureState.isPostCapture(),
        isMainPostOnTime = canPost,
      )
      is CaptureState.CapturedBig -> SendPictureViewState(
        bigPicture = captureState.imageBig,
        smallPicture = null,
        sendOptions = sendOptions.toSendOptions(
          includeTimeOption = includeTimeOption
        ),
        showPictureControls = showPicturesControls,
        bigPictureViewState = captureState.toTimerState(),
        smallPictureViewState = captureState.toSecondaryState(),
        sendText = buttonText,
        longPressToSend = lighten,
        remainingEvraRoText = null,
        withSendIcon = captureState.isPostCapture(),
        isMainPostOnTime = canPost,
      )
      // No picture is taken yet while the big one is being captured.
      is CaptureState.CapturingBig -> null
      is CaptureState.CapturingSmall -> null
      is CaptureState.Idle -> null //idle -> normal mode
    }

    // The loader is shown during both capture stages and while waiting for the small picture after
    // the big one. Its background is hidden only while the big picture is being captured.
    val loader = CameraLoaderState(
      show = when (captureState) {
        is CaptureState.CapturingBig -> true
        is CaptureState.CapturedBig -> true
        is CaptureState.CapturingSmall -> true

        is CaptureState.Captured -> false
        is CaptureState.Idle -> false
      },
      showBackground = when (captureState) {
        is CaptureState.CapturingBig -> false
        is CaptureState.CapturedBig -> true
        is CaptureState.CapturingSmall -> true

        is CaptureState.Captured -> false
        is CaptureState.Idle -> false
      },
      captureInProgressMessage = when (captureInProgressMessageType) {
        is Prompt.Default -> {
          // One of seven messages is picked with randomValue % 7. For example, 9 gives index 2,
          // the third message, and initialViewState's 0 gives the first.
          listOf(
            resources.get(R.string.camera_captureInProgress_message1),
            resources.get(R.string.camera_captureInProgress_message2),
            resources.get(R.string.camera_captureInProgress_message3),
            resources.get(R.string.camera_captureInProgress_message4),
            resources.get(R.string.camera_captureInProgress_message5),
            resources.get(R.string.camera_captureInProgress_message6),
            resources.get(R.string.camera_captureInProgress_message7)
          )[captureInProgressMessageType.randomValue % 7]

        }
        is Prompt.Birthday -> resources.get(R.string.camera_captureInProgress_message_birthday)
          .format(captureInProgressMessageType.userName)
      },
    )

    // The live preview is shown only in Idle. Once any capture starts, the preview is hidden.
    val cameraState = CameraPreviewViewState(
      cameraInitializationError = cameraInitializationError,
      isShowingPreview = when (captureState) {
        is CaptureState.Captured -> false
        is CaptureState.CapturedBig -> false
        is CaptureState.CapturingBig -> false
        is CaptureState.CapturingSmall -> false
        is CaptureState.Idle -> true
      },
      facing = cameraOptions.facing,
      zoom = zoomString,
      isFlashEnabled = cameraIsFlashOn,
      screenOrientation = cameraOptions.orientation,
      isFirstEvraRo = isMyFirstPost,
      isMainPostOnTime = canPost,
    )

    // cameraInitializationError goes both to the root state and to the preview state, and the
    // countdown is exposed as cameraPostInfoState.
    return CameraViewState(
      cameraInitializationError = cameraInitializationError,
      cameraPostInfoState = countdownState,
      loader = loader,
      cameraPreviewViewState = cameraState,
      sendPictureViewState = state
    )
  }
}
