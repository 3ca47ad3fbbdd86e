/*
 * Carries a ClientError inside an IOException so ErrorMapper returns it unchanged.
 */
package app.error

import java.io.IOException

data class GenericErrorThrowableWrapper(val error: ClientError) : IOException(Throwable())
