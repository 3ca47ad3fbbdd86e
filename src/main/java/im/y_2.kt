@file:OptIn(ExperimentalSharedTransitionApi::class)

package im

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope

/** Compose's shared-transition scope, under the decompiler's name. */
typealias y_2 = SharedTransitionScope
