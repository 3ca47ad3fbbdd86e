/*
 * Describes a moment screen: its owner, add-friend controls, an optional overflow, mutual-friends
 * text, and the list of posts with a starting index. The nested types model how adding a friend is
 * shown and acted on, and the music attached to a post.
 */
package app.moment

import analytics4.ScreenName
import app.collections.ReadOnlyList
import app.music.model.MusicProvider
import androidx.compose.ui.text.AnnotatedString

data class PostsViewState(
	val owner: Owner,
	val addFriendState: AddFriendState,
	val overflow: OverflowState?,
	val mutualFriends: AnnotatedString?,
	val analyticsView: ScreenName,
	val momentId: String,
	val posts: ReadOnlyList<PostViewState>,
	val initialIndex: Int,
	val remainingUnseenPostsCount: Int,
	val dismissFromTheHeader: Boolean
)
{
	/**
	 * A plain class, so two instances are equal only when they are the same object.
	 */
	class OverflowState(
		val action: AddFriendAction,
		val isVisible: Boolean,
	)
	
	sealed interface AddFriendAction
	{
		object AddFriendTapped : AddFriendAction
		class AddFriendError(val text: String) : AddFriendAction
	}
	
	data class Owner(
		val id: String,
		val userName: String,
		val fullName: String?,
		val photoUrl: String?
	) {
		/**
		 * Read-only aliases over userName and fullName.
		 */
		val username: String get() = userName
		val displayName: String? get() = fullName
	}
	
	sealed interface AddFriendState
	{
		object NotAdded : AddFriendState
		
		data class Visible(
			val isLoading: Boolean,
			val text: String,
			val isEnabled: Boolean,
		) : AddFriendState
	}
	
	data class MusicState(
		val musicName: String,
		val artist: String,
		val imageUrl: String?,
		val musicSerice: MusicProvider,
		val musicLink: String?,
		val previewUrl: String?,
		val isOpenLoading: Boolean
	)
}
