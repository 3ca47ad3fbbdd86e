package app.design.image

/**
 * Stores the enabled flag on the animation.
 *
 * @param enabled New value of the enabled flag
 */
suspend fun ImageScaleAnimationImpl.setEnabled(enabled: Boolean) {
    // Only stores the flag; nothing here starts or stops an animation.
    isEnabled = enabled
}
