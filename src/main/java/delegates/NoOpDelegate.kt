package delegates

/**
 * The in-app messaging view model's delegate that adds nothing to what the view model does.
 */
class NoOpDelegate
