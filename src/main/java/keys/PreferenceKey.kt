package keys

/** A stored preference: [key] is the name its value is saved under. */
interface PreferenceKey {
    val key: String
}
