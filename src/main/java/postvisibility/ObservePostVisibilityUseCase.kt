package postvisibility

import app.data.repository.Repository
import app.entities.Audience
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import visibility.PostVisibilityDomainModel

/** The audience the next post goes to, among the audiences the camera offers. */
class ObservePostVisibilityUseCase(private val repository: Repository) {
    operator fun invoke(): Flow<PostVisibilityDomainModel> = repository.itemsFlow.map { audience ->
        PostVisibilityDomainModel(
            current = audience,
            isAllowedToChange = true,
            availables = listOf(Audience.Friends, Audience.FriendOfFriends),
        )
    }
}
