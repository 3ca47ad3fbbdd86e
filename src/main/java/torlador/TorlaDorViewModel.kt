/*
 * Turns the current user and the settings state into the screen's ViewState and runs the screen's
 * two actions away from the main thread. Null users are dropped, and each user is paired with the
 * settings state through zipTwo and mapped into Loaded; the state starts as Loading. Toggling
 * haptics and clearing caches each start a coroutine in viewModelScope on the default dispatcher,
 * and neither reports its result back.
 */
package torlador

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.util.stateInWhileSubscribed
import app.common.util.zipTwo
import app.injection2.DispatcherProvider
import app.image.ImageLoaders
import app.deeplink2.DeepLinkNavigator
import app.data.myuser.MyUserRepository
import app.settings.repository.SettingsRepository
import deviceinfo.AppInfoProvider
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TorlaDorViewModel(
    val dispatchers: DispatcherProvider,
    private val userRepository: MyUserRepository,
    private val settingsRepository: SettingsRepository,
    private val appInfoProvider: AppInfoProvider,
    private val analytics: AnalyticsSink,
    private val imageLoaders: ImageLoaders,
    val navigator: DeepLinkNavigator
) : ViewModel() {

    sealed interface ViewState {
        object Loading : ViewState
        /**
         * fastCamera comes from the user's camera settings, and hapticsEnabled comes from the
         * settings repository.
         */
        data class Loaded(val fastCamera: Boolean, val hapticsEnabled: Boolean) : ViewState
    }

    /**
     * Because of filterNotNull, the state stays Loading for as long as no user is available.
     */
    val state =
        userRepository.observeUser().filterNotNull()
            .zipTwo(settingsRepository.observeState())
            .map {
                val (user, settingsState) = it
                ViewState.Loaded(
                    user.settings.camera.fastCamera,
                    settingsState.hapticsEnabled
                )
            }

            .stateInWhileSubscribed(viewModelScope, ViewState.Loading)

    fun onHapticsToggledClicked(enabled: Boolean) {
        viewModelScope.launch(dispatchers.default) {
            // The new value reaches the UI only through state, after the settings repository emits
            // it.
            settingsRepository.setHapticsEnabled(enabled)
        }
    }

    fun onClearCacheClicked() {
        viewModelScope.launch(dispatchers.default) {
            appInfoProvider.clearCaches()
        }
    }

}
