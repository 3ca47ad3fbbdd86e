package app.pelnolia.requests

import app.common.StringProvider

/**
 * The texts of the header above the received requests.
 */
class FriendRequestsHeaderMapper(val resources: StringProvider)
