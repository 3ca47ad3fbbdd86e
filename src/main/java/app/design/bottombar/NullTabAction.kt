package app.design.bottombar

// Ignores the tab and always yields null.
internal val NullTabAction: (TabKind) -> Nothing? = object : (TabKind) -> Nothing? {
    // The Nothing? result lets this fit any tab callback with a nullable result type.
    override fun invoke(p1: TabKind): Nothing? = null
}
