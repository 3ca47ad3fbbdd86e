package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.util.Failure
import app.common.util.Success
import app.entities.LocationAccuracy
import app.entities.LocationStatus
import com.evraro.ft.R
import feedback.snack2.SnackDuration
import feedback.snack.SnackItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Applies the chosen accuracy through the share-location use case. Success and every failure other
 * than LocationDisabled end with no feedback.
 */
fun CameraViewModel.onShareLocationSelected(locationSettings: LocationAccuracy) =
    viewModelScope.launch {
        when (
            val result = useCases.shareLocation.locationSettings(
                locationSettings,
            )
        ) {
            is Success -> {}
            is Failure -> {
                when (result.value) {
                    LocationStatus.LocationDisabled -> {
                        // The pause runs inside this coroutine, so the snack is never shown if
                        // viewModelScope is cancelled first.
                        delay(300)
                        // The Settings action launches its own coroutine because it runs after
                        // this one has finished.
                        feedbackManager.show(
                            SnackItem.TitleAndAction(
                                title = stringProvider.get(R.string.location_services_disabled_camera),
                                actionButton = SnackItem.TitleAndAction.SnackAction(
                                    buttonText = stringProvider.get(R.string.general_settings),
                                    onActionClick = {
                                        viewModelScope.launch { openSettings() }
                                    },
                                ),
                            ),
                            SnackDuration.SHORT,
                        )
                    }

                    else -> {}
                }
            }
        }
    }
