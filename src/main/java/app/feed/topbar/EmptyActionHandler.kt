/*
 * Tab-selection handler singleton that ignores whichever TimelineTab it receives.
 */
package app.feed.topbar

internal object EmptyActionHandler : Function1<TimelineTab, Unit> {
    override fun invoke(it: TimelineTab) {}
}
