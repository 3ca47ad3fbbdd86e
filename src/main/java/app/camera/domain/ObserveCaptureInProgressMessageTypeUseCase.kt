package app.camera.domain

import app.data.myuser.MyUserRepository
import app.domain.moment.ConfigHolder
import app.settings.flow.BirthdayFeatureUseCase

/**
 * Declares no members; ObserveCaptureMessageTypeBinder takes it as its dependency.
 */
class ObserveCaptureInProgressMessageTypeUseCase(
    private val settings: MyUserRepository,
    private val cameraInfo: BirthdayFeatureUseCase,
    private val messageTypes: ConfigHolder
)
