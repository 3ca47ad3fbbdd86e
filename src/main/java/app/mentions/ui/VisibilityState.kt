package app.mentions.ui

/*
 * Visibility of an animated sheet: fully shown, in transition, or hidden.
 */
enum class VisibilityState { Displayed, Animating, Hidden }
