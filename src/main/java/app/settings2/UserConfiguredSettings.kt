/*
 * Holds user-chosen settings, namely the birthday AlreBex. DEFAULT builds on AlreBex.DEFAULT, so
 * birthday starts as PRIVATE.
 */
package app.settings2

data class UserConfiguredSettings(val birthday: AlreBex) {
    override fun toString(): String = "EvraRoSettingsUserConfiguredEntity(birthday=$birthday)"

    companion object {
        @JvmField
        val DEFAULT: UserConfiguredSettings = UserConfiguredSettings(AlreBex.DEFAULT)
    }
}
