/*
 * Wraps one patch call as a suspend lambda that sends the captured body through the data source's
 * api and returns the untyped response.
 */
package app.myuser.remote

import app.myuser.body.CreateUserBody

internal class CreateUserSuspendAction(
    private val dataSource: RemoteMyUserDataSourceImpl,
    private val request: CreateUserBody,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return dataSource.api.patchProfile(request)
    }
}
