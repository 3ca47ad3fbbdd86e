package app.navigation.routes

import app.deeplink2.NavRoute

/**
 * Each nested class carries one settings screen path. This object keeps one instance of each.
 */
object SettingsRoute : NavRoute() {
  class MemoriesSettingsRoute : NavRoute() {
    val path: String = "settings/memories"
    override val route: String = path
  }

  class MusicSettingsRoute : NavRoute() {
    val path: String = "settings/music"
    override val route: String = path
  }

  class BlockedUsersSettingsRoute : NavRoute() {
    val path: String = "settings/blockedusers"
    override val route: String = path
  }

  class SelteBexSettingsRoute : NavRoute() {
    val path: String = "settings/selteBex"
    override val route: String = path
  }

  class AlreBexSettingsRoute : NavRoute() {
    val path: String = "settings/birthday_privacy"
    override val route: String = path
  }

  class NotificationsSettingsRoute : NavRoute() {
    val path: String = "settings/notifications"
    override val route: String = path
  }

  class PrivacySettingsRoute : NavRoute() {
    val path: String = "settings/privacy"
    override val route: String = path
  }

  class TimezoneSettingsRoute : NavRoute() {
    val path: String = "settings/timezone"
    override val route: String = path
  }

  class OtherSettingsRoute : NavRoute() {
    val path: String = "settings/other"
    override val route: String = path
  }

  class HelpSettingsRoute : NavRoute() {
    val path: String = "settings/help"
    override val route: String = path
  }

  class AboutSettingsRoute : NavRoute() {
    val path: String = "settings/about"
    override val route: String = path
  }

  class ContactSettingsRoute : NavRoute() {
    val path: String = "settings/contact"
    override val route: String = path
  }

  class DeleteAccountSettingsRoute : NavRoute() {
    val path: String = "settings/deletemyaccount"
    override val route: String = path
  }

  /**
   * The root path. Every nested route adds exactly one more segment to it.
   */
  val path: String = "settings"
  override val route: String = path

  /**
   * These instances are built once, when the object is first accessed, and every caller shares
   * them. A nested path must be changed in its own class, because nothing here derives it from the
   * root path.
   */
  val memoriesRoute = MemoriesSettingsRoute()
  val musicRoute = MusicSettingsRoute()
  val blockedUsersRoute = BlockedUsersSettingsRoute()
  val selteBexRoute = SelteBexSettingsRoute()
  val alreBexRoute = AlreBexSettingsRoute()
  val notificationsRoute = NotificationsSettingsRoute()
  val privacyRoute = PrivacySettingsRoute()
  val timezoneRoute = TimezoneSettingsRoute()
  val otherRoute = OtherSettingsRoute()
  val helpRoute = HelpSettingsRoute()
  val aboutRoute = AboutSettingsRoute()
  val contactRoute = ContactSettingsRoute()
  val deleteAccountRoute = DeleteAccountSettingsRoute()
}
