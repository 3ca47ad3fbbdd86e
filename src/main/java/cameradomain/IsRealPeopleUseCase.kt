package cameradomain

import app.data.myuser.MyUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the signed-in user is a "real people" account; false while no user is known. */
class IsRealPeopleUseCase(private val myUserRepository: MyUserRepository) {
    operator fun invoke(): Flow<Boolean> = myUserRepository.observeUser().map { it?.isRealPeople == true }
}
