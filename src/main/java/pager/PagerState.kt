package pager

/** The decompiler's name for Compose foundation's pager state. */
typealias PagerState = androidx.compose.foundation.pager.PagerState
