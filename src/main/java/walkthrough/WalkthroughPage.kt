package walkthrough

sealed interface WalkthroughPage {

	/**
	 * A page that contains an image, a title, and whether a fake notification is shown.
	 */
	data class ImageTextData(
		val imageRes: Int,
		val title: String,
		val showFakeNotification: Boolean,
	) : WalkthroughPage

	/**
	 * A page with only a title, with no image or fake notification.
	 */
	data class TextData(
		val title: String,
	) : WalkthroughPage
}
