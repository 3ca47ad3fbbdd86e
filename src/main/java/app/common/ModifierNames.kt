package app.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/** [combinedClickable] under the name the chips call it by. */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.clickable(onLongClick: (() -> Unit)?, onClick: () -> Unit): Modifier =
    combinedClickable(onLongClick = onLongClick, onClick = onClick)

// The two forms below are called by argument name; their lambda comes first so that a call by
// position (applyIf(condition) { … }) keeps the composable form of ModifierUtils.kt.

/** Adds [modifier] when [predicate] holds. */
fun Modifier.applyIf(modifier: () -> Modifier, predicate: Boolean): Modifier = if (predicate) then(modifier()) else this

/** Adds [ifTrue] to this modifier when [condition] holds. */
fun Modifier.applyIf(ifTrue: Modifier.() -> Modifier, condition: Boolean): Modifier = if (condition) ifTrue() else this

/** Keeps the element at [factor] width over height (the music card's circle: 1). */
fun Modifier.withFixedSize(factor: Float, hasPadding: Boolean): Modifier = aspectRatio(factor)
