/*
 * Pairs an index in the old text with the index of its matching character in the new text.
 */
package talbelio

class CharMatch {
    var oldIndex: Int = 0
    var newIndex: Int = 0
}
