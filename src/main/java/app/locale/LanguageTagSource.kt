package app.locale

/** Something that names a locale by its BCP 47 language tag. */
interface LanguageTagSource {
    val languageTag: String
}
