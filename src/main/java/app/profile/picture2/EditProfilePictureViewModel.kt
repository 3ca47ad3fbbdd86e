/*
 * Drives the edit-profile-picture screen by exposing three observable states: a pending list of
 * one-shot ScreenEvents, the optional crop dialog state, and a combined ViewState. viewState zips
 * the loading flag, the moments session and the current user, and runs that mapping on the io
 * dispatcher. handleEvent is the shared path for deleting or uploading: it raises isLoading, calls
 * the user repository and routes the result. The extension functions in this package launch
 * coroutines in viewModelScope that feed handleEvent or set cropState.
 */
package app.profile.picture2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Success
import app.common.util.stateInWhileSubscribed
import app.common.util.zip3
import app.data.myuser.MyUserRepository
import app.injection2.DispatcherProvider
import app.permissions.PermissionManager
import app.repository.MomentRepository
import avatar.AvatarChange
import cropinput.CropSource as CropInput
import posts2.firstPinnedPost
import el.FeedbackManager
import app.image.ImageLoaders
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import rum.sdk.Logger2 as Logger
import app.common.StringProvider

class EditProfilePictureViewModel(
    val mediaRepository: DispatcherProvider,
    val profileRepository: StringProvider,
    val photoProcessor: MyUserRepository,
    val userSession: MomentRepository,
    val cropResultHandler: FeedbackManager,
    val logger: Logger,
    val resourceProvider: ImageLoaders,
    val permissionRequester: PermissionManager,
    val eventDispatcher: AnalyticsSink
) : ViewModel() {

    /**
     * Appending goes through update, so events added from several coroutines at once are not lost
     * to a read-then-write race.
     */
    val pendingEvents = MutableStateFlow<List<ScreenEvent>>(emptyList())
    val pendingEventsFlow: StateFlow<List<ScreenEvent>> = pendingEvents.asStateFlow()

    /**
     * One of the three inputs to viewState, so toggling it shows up in ViewState.isLoading.
     */
    val isLoading = MutableStateFlow(false)
    /**
     * Null means no cropper is open; the pick and use-today extensions set it and cancelCropPhoto
     * clears it.
     */
    val cropState = MutableStateFlow<CropPhotoState?>(null)

    val cropStateFlow = cropState.asStateFlow()
    /**
     * Each emission becomes a ViewState; for example, a pinned post plus a null photoUrl gives
     * canUseTodayPhoto true and canDeleteMyPicture false. Until the first emission, and while
     * nobody subscribes, collectors see the all-false default ViewState().
     */
    val viewState = zip3(
        isLoading,
        userSession.observeMoments(),
        photoProcessor.observeUser()
    ).map { (isLoading, momentSession, myUser) ->
        ViewState(
            isLoading = isLoading,
            canUseTodayPhoto = momentSession?.firstPinnedPost != null,
            canDeleteMyPicture = myUser?.photoUrl != null
        )
    }.flowOn(
        mediaRepository.io()
    ).stateInWhileSubscribed(
        initialValue = ViewState(),
        scope = viewModelScope
    )

    // Deletes or uploads the picture, then reports the outcome
    suspend fun handleEvent(event: AvatarChange) {
        isLoading.value = true
        // Delete maps to deleteProfilePicture and Upload to uploadAvatar with the event's uri; the
        // when covers both AvatarChange cases, so result is always assigned.
        val result = when (event) {
            AvatarChange.Delete -> photoProcessor.deleteProfilePicture()
            is AvatarChange.Upload -> photoProcessor.uploadAvatar(event.uri)
        }
        // A Failure passes its value to displayError; a Success appends a ScreenEvent to the
        // pending list.
        when (result) {
            is Success -> {
                pendingEvents.update {
                    it + ScreenEvent.ShowError
                }
            }
            is Failure -> cropResultHandler.displayError(result.value)
        }
        isLoading.value = false
    }

    /**
     * Every subclass is an object, so each has a single uniqueId, drawn from a random UUID's high
     * 64 bits the first time it is initialised; repeated ShowError entries share that id.
     */
    sealed class ScreenEvent {
        val uniqueId: Long = UUID.randomUUID().mostSignificantBits

        object ShowError : ScreenEvent()
        object ShowPermissionRationale : ScreenEvent()
        object ShowCameraPermission : ScreenEvent()
    }

    /**
     * All flags default to false, which is also the initial viewState value.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val canUseTodayPhoto: Boolean = false,
        val canDeleteMyPicture: Boolean = false
    )

    /**
     * Closes the cropper without a new picture.
     */
    fun cancelCropPhoto() {
        /**
         * Only the crop state is reset; loading and pending events are left as they are.
         */
        cropState.value = null
    }

    /**
     * The camera and gallery paths pass an empty title; the value of analyticsType is forwarded to
     * ProfilePictureUpdated.
     */
    data class CropPhotoState(
        val title: String,
        val source: CropInput,
        // 1 = camera, 2 = gallery, 3 = today's post
        val analyticsType: Int
    )
}
