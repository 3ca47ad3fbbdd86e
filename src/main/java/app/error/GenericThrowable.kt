/*
 * Throwable form of a ClientError, with a flag saying whether to log it.
 */
package app.error

data class GenericThrowable(
    override val message: String?,
    override val cause: Throwable?,
    val shouldLog: Boolean,
) : Throwable(message, cause)
