package app.pelnolia.suggestions

import app.common.StringProvider

/**
 * The texts the suggestions tab's state is built with.
 */
class SuggestionsStateMapper(val resources: StringProvider)
