package app.ui.button

import androidx.compose.material.ButtonColors

data class ButtonScope(
    /**
     * The alpha value of the content of the button.
     */
    val contentAlpha: Float,
    /**
     * The text style of the button.
     */
    val textStyle: r2.z_2,
    /**
     * The colors of button.
     */
    val colors: ButtonColors,
    val enabled: Boolean,
) {
    /**
     * The printed name differs from the class name, so anything reading this text must match the
     * printed one.
     */
    override fun toString(): String =
        "EvraRoButtonScope(contentAlpha=$contentAlpha, textStyle=$textStyle, colors=$colors, enabled=$enabled)"
}
