/*
 * Passes a chosen location accuracy to the location use case and reacts only to failures. For
 * LocationDisabledButRequested it waits 300 ms, then shows a short snack whose settings action
 * launches onShareLocation. Success and every other error do nothing.
 */
package app.camera.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.util.Failure
import app.common.util.Success
import app.entities.LocationAccuracy
import result.LocationError
import com.evraro.ft.R
import feedback.snack2.SnackDuration
import feedback.snack.SnackItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CameraViewModel.onShareLocationSelected(locationSettings: LocationAccuracy) =
    viewModelScope.launch {
        when (
            val result = useCases.location.onShareLocationSelected(
                locationSettings,
            )
        ) {
            is Success -> {}
            is Failure -> {
                when (result.value) {
                    LocationError.LocationDisabledButRequested -> {
                        // If viewModelScope is cancelled during this wait, the snack never
                        // appears.
                        delay(300)
                        // The settings tap starts a fresh coroutine in viewModelScope, because
                        // this one has ended by the time the user taps.
                        feedbackManager.showSnack(
                            SnackItem.TitleAndAction(
                                title = resources.get(R.string.location_services_disabled_camera),
                                action = SnackItem.TitleAndAction.Action(
                                    label = resources.get(R.string.general_settings),
                                    onClick = {
                                        viewModelScope.launch { onShareLocation() }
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
