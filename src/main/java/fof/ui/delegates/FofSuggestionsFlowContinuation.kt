package fof.ui.delegates

/** Re-enters [DiscoveryFofDelegate.fofSuggestionsFlow] when it resumes. */
class FofSuggestionsFlowContinuation(private val delegate: DiscoveryFofDelegate) {
  /**
   * Each resume starts a new call of fofSuggestionsFlow and keeps no state between calls.
   */
  suspend fun resume(): Any? = delegate.fofSuggestionsFlow()
}
