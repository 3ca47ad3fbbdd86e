/*
 * Receives press, release, click, double-click, loaded and lock events for the primary and
 * secondary interactions.
 */
package app.primary

interface PrimaryEventsCollector {

    fun onPrimaryPressed()

    fun onPrimaryDoubleClick()

    fun setPrimaryLocked(value: Boolean)

    fun onPrimaryClicked()

    fun onPrimaryLoaded()

    fun onPrimaryReleased()

    fun setSecondaryLocked(value: Boolean)
}
