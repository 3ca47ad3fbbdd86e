/*
 * Builds the view state for the notification-permission screen from a permission step, taking
 * every text from the injected string provider. The caller supplies three callbacks and the
 * factory places them: the allow callback on the initial step, the open-settings callback after a
 * first decline, and the skip callback on both. The when is an expression, so it must cover every
 * NotificationPermissionStep, and a new step needs a branch here.
 */
package app.onboarding.notification

import app.common.StringProvider
import app.notification.permission.NotificationPermissionActionState
import app.notification.permission.NotificationPermissionBulletPoint
import app.notification.permission.NotificationPermissionHeaderState
import app.notification.permission.NotificationPermissionStep
import app.notification.permission.NotificationPermissionViewState
import com.evraro.ft.R
import kotlinx.collections.immutable.persistentListOf

class OnboardingContentFactory(
    private val resources: StringProvider,
) {
    fun createStateContent(state: NotificationPermissionStep, onAllow: () -> Unit, onOpenSettings: () -> Unit, onSkip: () -> Unit): NotificationPermissionViewState = when (state) {
        // The first ask shows only a title and subtitle, with no bullet points. Its action has no
        // label and is flagged isAutoLaunched, which the settings step does not set.
        NotificationPermissionStep.Init -> NotificationPermissionViewState(
            headerState = NotificationPermissionHeaderState(
                title = resources.get(R.string.setup_notification_permission_title),
                subtitle = resources.get(R.string.setup_notification_permission_last_chance_subtitle),
            ),
            bulletPoints = null,
            actionState = NotificationPermissionActionState(
                action = onAllow,
                isAutoLaunched = true,
            ),
            skipAction = onSkip,
        )

        // After a decline the header gains a banner, and three reason bullets follow in the order
        // time, sound, control, each with its own icon. The labelled button calls onOpenSettings
        // rather than onAllow.
        NotificationPermissionStep.FirstAskDeclined -> NotificationPermissionViewState(
            headerState = NotificationPermissionHeaderState(
                title = resources.get(R.string.setup_notification_permission_allow_in_settings_title),
                banner = R.drawable.onboarding_notification_header,
            ),
            bulletPoints = persistentListOf(
                NotificationPermissionBulletPoint(
                    title = resources.get(R.string.setup_notification_permission_reason_time_title),
                    subTitle = resources.get(R.string.setup_notification_permission_reason_time_subtitle),
                    imageId = R.drawable.hourglass_top,
                ),
                NotificationPermissionBulletPoint(
                    title = resources.get(R.string.setup_notification_permission_reason_sound_title),
                    subTitle = resources.get(R.string.setup_notification_permission_reason_sound_subtitle),
                    imageId = R.drawable.notifications_off,
                ),
                NotificationPermissionBulletPoint(
                    title = resources.get(R.string.setup_notification_permission_reason_control_title),
                    subTitle = resources.get(R.string.setup_notification_permission_reason_control_subtitle),
                    imageId = R.drawable.tune,
                ),
            ),
            actionState = NotificationPermissionActionState(
                name = resources.get(R.string.setup_notification_permission_allow_in_settings_button),
                action = onOpenSettings,
            ),
            skipAction = onSkip,
        )
    }
}
