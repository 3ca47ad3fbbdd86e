/*
 * Exposes a pattern check on a caption string as a plain function object.
 */
package app.editcaption.params

import app.rum.events.ValidationEnumUtils

private object CaptionTextMapper : (String) -> Boolean {

    override fun invoke(text: String) = ValidationEnumUtils.matchesPattern(1, text)
}
