package flags

/** The A/B test groups of this session: each flag is on when its experiment is. */
data class RelationState(
    val gridView: Boolean,
    val zendeskFlow: Boolean,
    val lateTimer: Boolean,
    val musicOtherAudioPlayingCheckAbTest: Boolean,
)
