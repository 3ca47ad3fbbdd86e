/*
 * Holds the request id and status of a code request, plus an error text that may be null.
 */
package app.verification

data class RequestCodeResponse (val vonageRequestId: String,
                                val status: String,
                                val errorText: String?)
