package app.auth.result

sealed interface RetrievalState {

    /**
     * No default date, so any mapping into this state must pass one through.
     */
    data class AccountPendingDeletion(val profileDeletionDate: Long) : RetrievalState

    object Empty : RetrievalState
}
