/*
 * Visual variants a profile's friend button can be drawn with.
 */
package app.profile

enum class ProfileButtonStyle {
    Primary,
    Secondary,
    Error,
}
