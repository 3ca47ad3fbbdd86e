package detail

import rc0.j_2

/**
 * The same g call as LoadNextMemoryPage, used when stepping back.
 */
internal suspend fun LoadPreviousMemoryPage(pagerState: j_2, page: Int) {
    pagerState.g(page, 0.0F)
    return
}
