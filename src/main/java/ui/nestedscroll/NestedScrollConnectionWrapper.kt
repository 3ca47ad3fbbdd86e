package ui.nestedscroll

/** The name the screens use for [ImmutableNestedScrollConnection]. */
typealias NestedScrollConnectionWrapper = ImmutableNestedScrollConnection
