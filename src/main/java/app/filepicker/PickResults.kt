/*
 * Reports whether any result carries an error; Empty placeholders and an empty list give false.
 */
package app.filepicker

import kotlinx.collections.immutable.ImmutableList

fun ImmutableList<PickResult>.hasFailures(): Boolean {
    if (isEmpty()) {
        return false
    }

    return this.any {
        it is PickResult.EmptyWithError || (it is PickResult.WithFile && it.errorMessage != null)
    }
}
