package wrapper

import app.common.StringProvider

/**
 * Holds a single StringProvider that is fixed at construction.
 */
class Wrapper(val request: StringProvider)
