package app.feed.model

/** A page of the post screen under the name its log label gives it: [PostPage]. */
typealias EvraRoPage = PostPage
