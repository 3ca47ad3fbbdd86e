package app.consent.ui

/**
 * What the parental-approval page asks for: go on once approved, or change the parent's email.
 */
sealed interface ConsentAction {
    object Continue : ConsentAction
    object ChangeEmail : ConsentAction
}
