package app.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier

/** A tap runs [onClick] and a long press [onLongClick], where one is given (Compose's combinedClickable). */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.clickable(onLongClick: (() -> Unit)? = null, onClick: () -> Unit): Modifier =
    combinedClickable(onLongClick = onLongClick, onClick = onClick)
