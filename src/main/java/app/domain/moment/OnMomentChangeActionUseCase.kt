/*
 * Holds the user and moment repositories, the notifier and the window checker that
 * OnMomentChangeActionFlow reads through this instance. It builds that flow from the zipped
 * contact and onboarding streams, passing itself as the use case.
 */
package app.domain.moment

import app.action.MomentActionResult
import app.common.util.zipTwo
import app.contacts.source.ContactSource
import app.data.myuser.MyUserRepository
import app.notification.PushNotificationManager
import app.repository.MomentRepository
import kotlinx.coroutines.flow.Flow

class OnMomentChangeActionUseCase(
    private val config: ContactSource,
    val userRepository: MyUserRepository,
    val momentRepository: MomentRepository,
    val notifier: PushNotificationManager,
    val window: MomentWindowChecker,
) {
    /**
     * The Boolean from observeInOnboarding arrives in OnMomentChangeActionFlow as inOnBoarding; each
     * zipped pair yields one result.
     */
    private val actionFlow: Flow<MomentActionResult> = OnMomentChangeActionFlow(
        source = zipTwo(
            config.observeContacts(),
            userRepository.observeInOnboarding(),
        ),
        useCase = this,
    )

    /**
     * Reasons that OnMomentChangeActionFlow wraps in Failure; each name ends up in its error
     * message.
     */
    enum class MomentActionState {
        NotInMoment,
        AlreadyPostedInThisMoment,
        InOnBoarding,
    }
}
