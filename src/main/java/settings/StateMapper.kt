package settings

import app.network2.Session

/**
 * Holds the session; gives the storage bucket to use while the server has sent none.
 */
class StateMapper(val source: Session) {
    fun defaultStorageBucket(): String = source.mediaHost
}
