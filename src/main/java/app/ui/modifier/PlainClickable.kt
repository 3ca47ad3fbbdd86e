package app.ui.modifier

import androidx.compose.ui.Modifier
import evraro.app.design.clickableWithoutRipple

/** A click with neither a ripple nor a long press: the app's clickableWithoutRipple. */
fun Modifier.plainClickable(onClick: () -> Unit): Modifier = clickableWithoutRipple(onClick)
