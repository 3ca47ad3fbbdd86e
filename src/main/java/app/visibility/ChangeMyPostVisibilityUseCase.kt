package app.visibility

import ah.PostApi

/**
 * Changes who can see my post (PATCH content/posts/visibility).
 */
class ChangeMyPostVisibilityUseCase(
    private val postApi: PostApi,
)
