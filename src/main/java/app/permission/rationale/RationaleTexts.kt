/*
 * Holds the resolved title and body text for one rationale dialog.
 */
package app.permission.rationale

data class RationaleTexts(val title: String, val content: String)
