/*
 * Exposes regions as a flow, plus a suspend refresh that yields Unit or a ClientError.
 */
package region

import app.common.util.Result
import app.error.ClientError
import kotlinx.coroutines.flow.Flow
import contacts.ContactsRefreshMode
import app.region4.Regions

interface RegionRepository {
    val regions: Flow<Regions>
    suspend fun refreshRegions(mode: ContactsRefreshMode): Result<ClientError, Unit>
}
