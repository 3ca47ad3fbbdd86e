package app.entities

sealed interface LoadState {
	/**
	 * Loaded only means a term is present; isLoaded separately checks acceptance.
	 */
	data class Loaded(val term: Term) : LoadState
	object NotLoaded : LoadState
}

// Whether the loaded term is accepted; null while no term is loaded.
val LoadState.isLoaded: Boolean?
	get() = when (this) {
		is LoadState.Loaded -> term.status is Term.Status.Accepted
		is LoadState.NotLoaded -> null
	}
