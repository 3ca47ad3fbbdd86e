/*
 * Calls onPrimary only while visibleState currently holds true; otherwise it does nothing.
 */
package app.design.berealimageview

import androidx.compose.runtime.State

class PrimaryTapEffect(
    val onPrimary: () -> Unit,
    val visibleState: State<Boolean>
)


fun PrimaryTapEffect.run() {
    if (visibleState.value) {
        this.onPrimary()
    }
}
