package timer

import app.camera.state2.TimerInfo
import app.common.util.zipTwo
import camera.timer.TimerDependencies
import camera.timer.TimerStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The current moment's start and end (null without a moment), whether now is inside its window,
 * and whether the late timer is switched on in the settings.
 */
class ObserveTimerStateUseCase(private val dependencies: TimerDependencies) {
    operator fun invoke(): Flow<TimerInfo?> =
        dependencies.cameraSettings.observeContacts()
            .zipTwo(TimerStateFlow(dependencies.preferences.getPreferences()))
            .map { (moment, lateTimerEnabled) ->
                TimerInfo(
                    momentCreatedAt = moment?.creationDate?.toEpochMilliseconds(),
                    momentExpiredAt = moment?.expirationDate?.toEpochMilliseconds(),
                    inMoment = moment != null && dependencies.featureFlags.isInMomentWindow(moment),
                    lateTimerCameraEnabled = lateTimerEnabled,
                )
            }
}
