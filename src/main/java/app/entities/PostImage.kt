package app.entities

/** The image of a post (back or front picture) is an [EvraRoImage]. */
typealias PostImage = EvraRoImage
