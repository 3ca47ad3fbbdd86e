/*
 * Adapts onSelected into a String callback that ignores its argument and always emits
 * OptionSelected.
 */
package app.flag

import app.recap.RecapEvent

fun OptionsMenuCallback(onSelected: (RecapEvent) -> Unit): (String) -> Unit {
    return {
        onSelected(RecapEvent.OptionSelected)
    }
}
