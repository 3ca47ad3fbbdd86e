/*
 * Singleton callable whose invoke takes no arguments and does nothing.
 */
package app.ui.buttons

object NoOpAction {
    operator fun invoke() {
    }
}
