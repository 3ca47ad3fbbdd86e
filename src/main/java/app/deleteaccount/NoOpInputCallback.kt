/*
 * A string-taking lambda that ignores its argument and does nothing.
 */
package app.deleteaccount

val NoOpInputCallback: (String) -> Unit = { _ -> }
