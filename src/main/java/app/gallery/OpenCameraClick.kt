package app.gallery

/**
 * Click action that forwards to the given callback.
 */
class OpenCameraClick(
	@JvmField val callback: () -> Unit,
) : () -> Unit {
	/**
	 * Each invoke calls callback once, and an exception from it propagates unchanged.
	 */
	override fun invoke() {
		callback()
	}
}
