package streaming

/** A music service a post's song links to ([app.music.model.MusicProvider]), under the name the music card imports. */
typealias MusicService = app.music.model.MusicProvider
