/*
 * A stored no-argument lambda that does nothing when called.
 */
package app.deleteaccount

val NoOpDismissAction : () -> Unit = { }
