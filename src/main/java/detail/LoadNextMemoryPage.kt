package detail

import rc0.j_2

/**
 * Suspends until pagerState.g returns for this page, passing 0.0F as the second argument.
 */
internal suspend fun LoadNextMemoryPage(pagerState: j_2, page: Int) {
    pagerState.g(page, 0.0F)
    return
}
