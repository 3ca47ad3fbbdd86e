package model

/** A settings row and where it leads, under the name the profile's settings import. */
typealias SettingsItem = app.settings.navigation.SettingsRow
