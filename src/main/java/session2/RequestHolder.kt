package session2

import app.common.StringProvider
import rum.sdk.Logger2

/**
 * Both the Logger2 config and the request provider are fixed at construction.
 */
class RequestHolder(val config: Logger2, val request: StringProvider)
