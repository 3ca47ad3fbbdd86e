/*
 * Holds the view only weakly, so a collector that outlives it does not keep it alive.
 */
package app.haptic

internal class HapticViewRef(
  view: android.view.View
) {
  internal val viewRef: java.lang.ref.WeakReference<android.view.View> = java.lang.ref.WeakReference<android.view.View>(view)
}
