package app.timeline.util

import app.common.StringProvider

/**
 * Holds the strings a view model shows in its dialogs.
 */
class ResourcesHolder(val resources: StringProvider)
