package model

/**
 * The three Boolean rows of the local settings store; each kind is kept under its own key.
 */
enum class SettingKind { FLAG, SWITCH, FEATURE }
