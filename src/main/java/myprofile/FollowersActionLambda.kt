/*
 * Adapts onAction into a no-argument callback that always sends OnClickBack.
 */
package myprofile

import settings2.SettingsAction as MyProfileAction

class FollowersActionLambda(val onAction: (MyProfileAction) -> kotlin.Unit) : Function0<kotlin.Unit> {
	public override fun invoke() {
		onAction(MyProfileAction.OnClickBack)
	}
}
