/*
 * Flattens the caption and text-input sealed types to plain strings: an unset value reads as an
 * empty string, and both the set and the pending variants give their text.
 */
package app.editcaption.params

import app.entities.Caption
import app.ui.model.TextInputState

public fun Caption.stateText(): String {
    return when (this) {
        Caption.NotSet ->
            ""
        is Caption.Set ->
            text
        is Caption.ToBeSent ->
            text
    }
}
public val TextInputState.text: String
    get() {
        return when (this) {
            is TextInputState.NotSet ->
                ""
            is TextInputState.Set ->
                text
            is TextInputState.ToBeSent ->
                text
        }
    }
