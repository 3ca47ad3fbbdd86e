package username

import app.common.StringProvider

/**
 * Holds the strings the username page's messages come from.
 */
class UserNameStateMapper(val stringProvider: StringProvider)
