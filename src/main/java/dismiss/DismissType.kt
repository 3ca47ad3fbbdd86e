package dismiss

/** The in-app message's dismiss type, under the package some callers import it from. */
typealias DismissType = modal.DismissType
