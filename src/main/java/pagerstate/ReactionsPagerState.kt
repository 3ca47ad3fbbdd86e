package pagerstate

import androidx.compose.foundation.pager.PagerState

/** The post screen's pager state: Compose's, which the pager (MentionBarContent) keeps. */
typealias ReactionsPagerState = PagerState
