package app.mention

/** Receives a complete mention ("@name") found while parsing a text. */
typealias MentionTextUpdater = (String) -> Unit

/** Receives a run of plain text found while parsing a text. */
typealias AppendTextAction = (String) -> Unit

/** Receives a single plain character found while parsing a text. */
typealias AppendCharAction = (Char) -> Unit
