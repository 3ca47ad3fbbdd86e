package app.parser

/**
 * Handed to the deep-link navigator with the deep-link settings; the navigator reads each link
 * itself.
 */
class DeepLinkParser
