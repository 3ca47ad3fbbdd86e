/*
 * Settings root route and its thirteen subpage routes. Each nested class is a NavRoute whose
 * getRoute returns a fixed path under settings/, and the object keeps one shared instance of each,
 * so callers can use SettingsRoute.privacyRoute instead of building a new one. None of these
 * routes takes arguments.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

object SettingsRoute : NavRoute() {
  /**
   * The nested classes are not inner, so they can also be built without the object; the path field
   * belongs to each instance but always holds the same string.
   */
  class MemoriesSettingsRoute : NavRoute() {
    val path: String = "settings/memories"
    override fun getRoute(): String = path
  }

  class MusicSettingsRoute : NavRoute() {
    val path: String = "settings/music"
    override fun getRoute(): String = path
  }

  class BlockedUsersSettingsRoute : NavRoute() {
    val path: String = "settings/blockedusers"
    override fun getRoute(): String = path
  }

  class SelteBexSettingsRoute : NavRoute() {
    val path: String = "settings/selteBex"
    override fun getRoute(): String = path
  }

  class AlreBexSettingsRoute : NavRoute() {
    /**
     * Here the class name and the path segment differ; navigation matches on the path string
     * birthday_privacy.
     */
    val path: String = "settings/birthday_privacy"
    override fun getRoute(): String = path
  }

  class NotificationsSettingsRoute : NavRoute() {
    val path: String = "settings/notifications"
    override fun getRoute(): String = path
  }

  class PrivacySettingsRoute : NavRoute() {
    val path: String = "settings/privacy"
    override fun getRoute(): String = path
  }

  class TimezoneSettingsRoute : NavRoute() {
    val path: String = "settings/timezone"
    override fun getRoute(): String = path
  }

  class OtherSettingsRoute : NavRoute() {
    val path: String = "settings/other"
    override fun getRoute(): String = path
  }

  class HelpSettingsRoute : NavRoute() {
    val path: String = "settings/help"
    override fun getRoute(): String = path
  }

  class AboutSettingsRoute : NavRoute() {
    val path: String = "settings/about"
    override fun getRoute(): String = path
  }

  class ContactSettingsRoute : NavRoute() {
    val path: String = "settings/contact"
    override fun getRoute(): String = path
  }

  class DeleteAccountSettingsRoute : NavRoute() {
    val path: String = "settings/deletemyaccount"
    override fun getRoute(): String = path
  }

  /**
   * The root path is the bare segment that every subpage path extends.
   */
  val path: String = "settings"
  override fun getRoute(): String = path

  /**
   * These instances are created once, when SettingsRoute is first initialized, and are shared by
   * all callers.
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
