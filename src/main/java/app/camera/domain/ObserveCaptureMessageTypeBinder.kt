/*
 * Picks the capture prompt from the zipped triple. It gives the birthday prompt with the user's
 * name when the flag is on and the moment's creation day and month match the birthdate. Otherwise
 * it gives a default prompt with a random number.
 */
package app.camera.domain

import camera.Prompt
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.entities.Moment
import app.entities.UserBirthdate
import evraro.app.entities.User
import kotlin.math.abs
import kotlin.random.Random

class ObserveCaptureMessageTypeBinder(
    private val useCase: ObserveCaptureInProgressMessageTypeUseCase
) {
    suspend operator fun invoke(value: Triple<Boolean, Moment?, User>): Prompt {
        val cameraMode = value.first
        val moment = value.second
        val user = value.third
        // Only a Set birthdate yields a value; any other kind becomes null and forces the default
        // prompt.
        val currentBirthdate = (user.birthdate as? UserBirthdate.Set)?.value
        // The moment's creation time is compared in the device's time zone
        val isSameDate = cameraMode
                && moment != null
                && currentBirthdate != null
                && moment.creationDate.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth == currentBirthdate.dayOfMonth
                && moment.creationDate.toLocalDateTime(TimeZone.currentSystemDefault()).monthNumber == currentBirthdate.monthNumber

        // Only day and month are compared, so the year never matters: a moment on 3 March 2024
        // matches a birthdate of 3 March 1990.
        return if (isSameDate) {
            Prompt.Birthday(user.userName)
        } else {
            Prompt.Default(abs(Random.nextInt()))
        }
    }

}
