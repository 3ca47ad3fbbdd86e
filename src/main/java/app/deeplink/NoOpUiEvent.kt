/*
 * Provides a single payload-free UiEvent instance with no banner content.
 */
package app.deeplink

public object NoOpUiEvent : UiEvent
