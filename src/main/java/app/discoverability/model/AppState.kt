package app.discoverability.model

/** The music card's login state, as the discoverability flows name it. */
typealias AppState = app.bonus.LoggingState
