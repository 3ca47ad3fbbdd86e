/*
 * Lists nine button styles, from Primary to PlainNoBackground.
 */
package app.ui.button

enum class ButtonVariant {
    Primary,
    Secondary,
    Tertiary,
    Error,
    Critical,
    Validation,
    Outline,
    Link,
    PlainNoBackground,
}
