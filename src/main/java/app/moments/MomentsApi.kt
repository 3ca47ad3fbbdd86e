package app.moments

import app.moment.remote.RemoteMoment
import vo0.z_2
import xo0.f_2
import xo0.s_2

interface MomentsApi {
    /**
     * The {regionCode} placeholder must match the name given in the parameter annotation.
     */
    @f_2("evraro/moments/last/{regionCode}")
    suspend fun fetchLastMoment(@s_2("regionCode") regionCode: String): z_2<RemoteMoment>
}
