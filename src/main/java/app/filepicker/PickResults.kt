package app.filepicker

import app.collections.ReadOnlyList

fun ReadOnlyList<PickResult>.hasFailures(): Boolean {
    // An empty list has no failures; any would also return false here.
    if (isEmpty()) {
        return false
    }

    return this.any {
        it is PickResult.EmptyWithError || (it is PickResult.WithFile && it.errorMessage != null)
    }
}
