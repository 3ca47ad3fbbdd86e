package app.device

/** Whether a catch of the current music must first ask if music plays on this device. */
data class DeviceMusicIntegration(val requiresListeningCheck: Boolean)
