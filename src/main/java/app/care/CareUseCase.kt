/*
 * Suspending, directly callable use case returning a Result typed by ClientError and Unit.
 */
package app.care

import app.common.util.Result
import app.error.ClientError

interface CareUseCase {
    suspend operator fun invoke(): Result<ClientError, Unit>
}
