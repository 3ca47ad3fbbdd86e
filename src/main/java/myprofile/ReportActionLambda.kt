/*
 * Each invocation sends MemoryAction.ShowMemoryAction through onAction; the callback takes no
 * arguments.
 */
package myprofile

import settings2.SettingsAction as MyProfileAction

class ReportActionLambda(val onAction: (MyProfileAction) -> kotlin.Unit) : Function0<kotlin.Unit> {
	public override fun invoke() {
		onAction(MyProfileAction.MemoryAction.ShowMemoryAction)
	}
}
