/*
 * Turns a selected PhoneRegion into input view state: the hint and pattern without prefix, plus a
 * "flag +countryCode" label.
 */
package app.mapping

import phoneinput.PhoneInputViewState
import phone.number.PhoneRegion

class SelectedItemMapper {
    fun map(selected: PhoneRegion): PhoneInputViewState =
        PhoneInputViewState(
            selected.hint.withoutPrefix,
            selected.pattern.withoutPrefix,
            "${selected.flagEmoji} +${selected.countryCode}"
        )
}
