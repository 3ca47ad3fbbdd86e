package app.zensadex.strings

import app.common.StringProvider

/**
 * The strings the zensadex picker shows.
 */
class PickerStrings(val stringProvider: StringProvider)
