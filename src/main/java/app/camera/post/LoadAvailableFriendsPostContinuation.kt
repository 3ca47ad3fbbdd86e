/*
 * Only asks the mapper's clock to fetch seen posts and returns nothing.
 */
package app.camera.post

suspend fun loadAvailableFriendsPostContinuation(
    useCase: CameraPostInfoMapper,
) {
    useCase.clock.fetchSeenPosts()
}
