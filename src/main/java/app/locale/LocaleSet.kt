package app.locale

/** The device's locales, in the platform's order. */
class LocaleSet(val localeList: List<LanguageTag>)
