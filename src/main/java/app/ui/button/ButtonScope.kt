package app.ui.button

import androidx.compose.material.ButtonColors
import androidx.compose.ui.text.TextStyle

data class ButtonScope(
    /**
     * The alpha value of the content of the button.
     */
    val contentAlpha: Float,
    /**
     * The text style of the button.
     */
    val textStyle: TextStyle,
    /**
     * The colors of button.
     */
    val colors: ButtonColors,
    val enabled: Boolean,
) {
    val alpha: Float get() = contentAlpha

    /**
     * The printed name differs from the class name, so anything reading this text must match the
     * printed one.
     */
    override fun toString(): String =
        "EvraRoButtonScope(contentAlpha=$contentAlpha, textStyle=$textStyle, colors=$colors, enabled=$enabled)"
}
