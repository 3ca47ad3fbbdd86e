package s40

/** The list's and the grid's dependencies, under the name the grid takes them by. */
typealias ListGridViewParams = ListGridViewImmutableParams
