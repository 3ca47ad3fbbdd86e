/*
 * Sealed set of actions, with the memory actions grouped under MemoryAction so a handler can match
 * that whole group in one branch.
 */
package settings2

import app.design.share.ShareType

/**
 * With no argument, OnClickShare carries no share type.
 */
sealed interface SettingsAction {
	object OnClickBack : SettingsAction
	data class OnClickShare(val shareType: ShareType? = null) : SettingsAction

	sealed interface MemoryAction : SettingsAction {
		object OpenMemoriesAction : MemoryAction
		object CloseMemoriesAction : MemoryAction
		object ShowMemoryAction : MemoryAction
		data class OnClickMemory(val memoryId: String) : MemoryAction
	}
}
