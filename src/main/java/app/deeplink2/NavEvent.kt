package app.deeplink2

/**
 * What DeepLinkNavigator emits to the nav host: a route to open, or PopEvent to go back.
 */
interface NavEvent
