package app.onboarding.notification

import app.common.StringProvider
import app.notification.permission.NotificationPermissionActionState
import app.notification.permission.NotificationPermissionBulletPoint
import app.notification.permission.NotificationPermissionHeaderState
import app.notification.permission.NotificationPermissionStep
import app.notification.permission.NotificationPermissionViewState
import com.evraro.ft.R
import dg0.o_2

class OnboardingContentFactory(
    private val resources: StringProvider,
) {
    /**
     * Because this when is an expression, it must cover every step. A new step needs its own
     * branch here or the code won't compile.
     */
    fun createStateContent(state: NotificationPermissionStep, onAllow: () -> Unit, onOpenSettings: () -> Unit, onSkip: () -> Unit): NotificationPermissionViewState = when (state) {
        // Only this step sets enableSystemPermissionRequest. It shows no bullet points and leaves
        // the button title at its default. The button calls onAllow.
        NotificationPermissionStep.LAST_CHANCE -> NotificationPermissionViewState(
            header = NotificationPermissionHeaderState(
                title = resources.get(R.string.setup_notification_permission_title),
                subtitle = resources.get(R.string.setup_notification_permission_last_chance_subtitle),
            ),
            bulletPoints = null,
            actionState = NotificationPermissionActionState(
                onButtonClick = onAllow,
                enableSystemPermissionRequest = true,
            ),
            onSkip = onSkip,
        )

        // This step adds a header image and three reason bullets (time, sound, control). Its
        // button has an explicit title and calls onOpenSettings instead of onAllow. System
        // permission requests stay at their default here.
        NotificationPermissionStep.ALLOW_IN_SETTINGS -> NotificationPermissionViewState(
            header = NotificationPermissionHeaderState(
                title = resources.get(R.string.setup_notification_permission_allow_in_settings_title),
                image = R.drawable.onboarding_notification_header,
            ),
            bulletPoints = o_2.u(
                NotificationPermissionBulletPoint(
                    title = resources.get(R.string.setup_notification_permission_reason_time_title),
                    subtitle = resources.get(R.string.setup_notification_permission_reason_time_subtitle),
                    image = R.drawable.hourglass_top,
                ),
                NotificationPermissionBulletPoint(
                    title = resources.get(R.string.setup_notification_permission_reason_sound_title),
                    subtitle = resources.get(R.string.setup_notification_permission_reason_sound_subtitle),
                    image = R.drawable.notifications_off,
                ),
                NotificationPermissionBulletPoint(
                    title = resources.get(R.string.setup_notification_permission_reason_control_title),
                    subtitle = resources.get(R.string.setup_notification_permission_reason_control_subtitle),
                    image = R.drawable.tune,
                ),
            ),
            actionState = NotificationPermissionActionState(
                buttonTitle = resources.get(R.string.setup_notification_permission_allow_in_settings_button),
                onButtonClick = onOpenSettings,
            ),
            onSkip = onSkip,
        )
    }
}
