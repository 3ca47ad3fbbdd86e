/*
 * Holds what one post needs for display, and its PostState variant picks regular, blurred or
 * Darkfest content. The flags in the class body are computed once from state when the object is
 * built. Being outside the constructor, they take no part in equals, hashCode or the copy
 * parameters, but copy() still computes them again.
 */
package app.moment

import analytics4.PostType
import app.collections.ReadOnlyList
import app.ui.model.EvraRoImageUi
import app.ui.model.PostLocation
import avatar.AvatarInfo

data class PostViewState(
	val postId: String,
	val postCreationTime: String,
	val lateTimeStamp: String,
	val differentTimeZoneIcon: Int?,
	val postLocation: PostLocation?,
	val primaryImage: EvraRoImageUi,
	val secondaryImage: EvraRoImageUi,
	val state: PostState,
	val commentsViewState: CommentsViewState?,
	val caption: String?,
	val isCaptionOrCommentClickable: Boolean,
	val useDiscoveryImageLoader: Boolean,
	val musicState: PostsViewState.MusicState?,
	val isMainPostOnTime: Boolean,
	val mediaType: PostType,
)
{
	/**
	 * Blurred and Darkfest both count as blurred, so isNotBlurred is false for either. Only
	 * Regular carries ZensaDex avatars.
	 */
	val isBlurred: Boolean = state is PostState.Blurred || state is PostState.Darkfest
	val isNotBlurred: Boolean = !isBlurred
	val isRegularState: Boolean = state is PostState.Regular

	// The names the grid's cards read the post under.
	val id: String get() = postId
	/**
	 * These are getters, not stored values, so each read returns the current uri of the image
	 * object.
	 */
	val primaryImageUrl: String get() = primaryImage.uri
	val secondaryImageUrl: String get() = secondaryImage.uri
	val subtitle: String get() = postCreationTime
	
	/**
	 * Only Regular holds avatar infos; Blurred and Darkfest each carry two strings instead.
	 */
	sealed interface PostState
	{
		data class Regular(
			val realMojisAvatarInfos: ReadOnlyList<AvatarInfo>,
		) : PostState
		
		data class Blurred(
			val title: String,
			val message: String,
		) : PostState
		
		data class Darkfest(
			val title: String,
			val description: String,
		) : PostState
	}
	
	data class CommentsViewState(
		val commentsText: String,
		val mustShowKeyboard: Boolean,
	)
}
