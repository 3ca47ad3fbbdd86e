/*
 * Adapts onAction into a one-argument callback that wraps the given text in
 * MemoryAction.OnClickMemory.
 */
package myprofile

import settings2.SettingsAction as MyProfileAction

class TextActionLambda(val onAction: (MyProfileAction) -> kotlin.Unit) : Function1<String, kotlin.Unit> {
	public override fun invoke(text: String) {
		onAction(MyProfileAction.MemoryAction.OnClickMemory(text))
	}
}
