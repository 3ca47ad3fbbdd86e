/*
 * Holds a check's status, plus a token and an error text that may each be null.
 */
package app.verification

data class CheckCodeResponse (val status: String,
                              val token: String?,
                              val errorText: String?)
