/*
 * Fetches the user's Zendesk identity id through runRequest. A success is mapped to its
 * myZendeskId string, and a failure goes through ErrorMapper into a ClientError.
 */
package app.zendesk.remote

import app.common.util.Result
import app.error.ClientError
import app.error.ErrorMapper
import app.network2.runRequest
import app.zendesk.api.ZendeskApi

class RemoteZendeskDataSource(
    private val api: ZendeskApi,
    private val mapper: ErrorMapper
) {
    suspend fun getUserIdentity(): Result<ClientError, String> {
        return runRequest {
            api.getUserIdentity()
        }.map {
            it.myZendeskId
        }.mapError {
            mapper.map(it)
        }
    }
}
