package app.camera.domain

import app.common.util.zip3
import app.data.myuser.MyUserRepository
import camera.Prompt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.domain.moment.ConfigHolder
import app.settings.flow.BirthdayFeatureUseCase

/**
 * The message shown while a capture runs: a birthday wish on the user's birthday while the
 * birthday feature is on, otherwise one of the usual messages.
 */
class ObserveCaptureInProgressMessageTypeUseCase(
    private val settings: MyUserRepository,
    private val cameraInfo: BirthdayFeatureUseCase,
    private val messageTypes: ConfigHolder
) {
    operator fun invoke(): Flow<Prompt> =
        zip3(cameraInfo.observe(), messageTypes.config.observeContacts(), settings.observeUser().filterNotNull())
            .map { ObserveCaptureMessageTypeBinder(this)(it) }
}
