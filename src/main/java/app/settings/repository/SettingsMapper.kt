package app.settings.repository

/**
 * Registered beside SettingsRepositoryImpl, which receives it; the remote-to-local mapping itself
 * is done in SettingsRepositoryImpl.downloadPresentationVideo.
 */
class SettingsMapper
