/*
 * Holds a StringProvider in the public resources property, with no other behavior.
 */
package app.onboarding.phone2

import app.common.StringProvider

class ResourceHolder(
    val resources: StringProvider,
)
