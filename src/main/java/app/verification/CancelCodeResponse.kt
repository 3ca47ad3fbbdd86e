/*
 * Holds the status of a cancel call, plus an error text that may be null.
 */
package app.verification

data class CancelCodeResponse (val status: String, val errorText: String?)
