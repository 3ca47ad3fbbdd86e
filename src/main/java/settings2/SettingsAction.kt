package settings2

import app.design.share.ShareType

/**
 * With no argument, onClickShare uses ShareType.Custom.Default.
 */
internal sealed interface SettingsAction {
	object OnClickBack : SettingsAction
	data class onClickShare(val shareType: ShareType = ShareType.Custom.Default) : SettingsAction

	/**
	 * Memory actions remain SettingsActions, so one handler receives both.
	 */
	sealed interface MemoryAction : SettingsAction {
		object OpenMemoriesAction : MemoryAction
		object CloseMemoriesAction : MemoryAction
		object ShowMemoryAction : MemoryAction
		data class onClickMemory(val memorieId: String) : MemoryAction
	}
}
