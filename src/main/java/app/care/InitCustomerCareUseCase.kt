package app.care

import app.common.util.Result
import app.error.ClientError
import app.support.SupportApi

/**
 * Logs the user in to the support desk with the identity the app server signs for them.
 */
class InitCustomerCareUseCase(private val supportApi: SupportApi) : CareUseCase {
    override suspend fun invoke(): Result<ClientError, Unit> =
        supportApi.fetchSession().map { supportApi.setUserId(it) }
}
