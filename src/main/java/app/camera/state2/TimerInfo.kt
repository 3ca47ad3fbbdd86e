/*
 * Holds nullable moment creation and expiry values plus two timing flags.
 */
package app.camera.state2

data class TimerInfo(
    val momentCreatedAt: Long?,
    val momentExpiredAt: Long?,
    val inMoment: Boolean,
    val lateTimerCameraEnabled: Boolean,
)
