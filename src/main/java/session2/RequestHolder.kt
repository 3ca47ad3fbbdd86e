package session2

import app.common.StringProvider
import rum.sdk.Logger2

/**
 * Both the logger and the request provider are fixed at construction.
 */
class RequestHolder(val logger: Logger2, val request: StringProvider)
