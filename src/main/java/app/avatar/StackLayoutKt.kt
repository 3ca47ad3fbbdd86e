package app.avatar

/**
 * Returns a "+N" label for the avatars beyond [max], or "[maxDigits]+" once the
 * hidden count reaches [maxDigits]; [StackLayout.None] when nothing is hidden.
 */
fun createLabel(size: Int, max: Int, maxDigits: Int): StackLayout {
    return if (size > max) {
        val labelLen = size - max
        // Example: size 12, max 3, maxDigits 9 gives 9 hidden, which reaches the cap, so "9+".
        val txt = if (labelLen < maxDigits) "+$labelLen" else "${maxDigits}+"
        StackLayout.Display(txt, size)
    } else {
        StackLayout.None
    }
}
