package settings

import app.network2.Session

/**
 * Holds only the session; no mapping is defined here.
 */
class StateMapper(val source: Session)
