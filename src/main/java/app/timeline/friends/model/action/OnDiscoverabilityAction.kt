package app.timeline.friends.model.action

/** What a tap on the timeline's discoverability card sends (TimelineContent's onDiscoverabilityAction). */
typealias OnDiscoverabilityAction = app.deeplink.UiEvent
