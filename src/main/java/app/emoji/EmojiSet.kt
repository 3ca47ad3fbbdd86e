/*
 * Sealed emoji-set choice; Default is a stateless singleton variant.
 */
package app.emoji

sealed interface EmojiSet {
    object Default : EmojiSet
}
