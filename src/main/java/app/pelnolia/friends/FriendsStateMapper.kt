package app.pelnolia.friends

import app.common.StringProvider

/**
 * The texts the friends tab's state is built with.
 */
class FriendsStateMapper(val resources: StringProvider)
