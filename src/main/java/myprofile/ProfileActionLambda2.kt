/*
 * No-argument callback that sends MemoryAction.OpenMemoriesAction through onAction on each
 * invocation.
 */
package myprofile

import settings2.SettingsAction as MyProfileAction

class ProfileActionLambda2(val onAction: (MyProfileAction) -> kotlin.Unit) : Function0<kotlin.Unit> {
	public override fun invoke() {
		onAction(MyProfileAction.MemoryAction.OpenMemoriesAction)
	}
}
