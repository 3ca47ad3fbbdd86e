package app.mapping

import phoneinput.PhoneInputViewState
import phone.number.PhoneRegion

/**
 * Builds the view state shown for the chosen phone region.
 */
object SelectedItemMapper {
    fun toSummary(selected: PhoneRegion): PhoneInputViewState =
        PhoneInputViewState(
            selected.hint.value,
            selected.pattern.value,
            "${selected.flagEmoji} +${selected.countryCode}"
        )
}
