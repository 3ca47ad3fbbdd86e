/*
 * Turns the data URI of an intent the activity receives into navigation, using the services the
 * view model exposes. The resolver maps the URI to a customer-care action: chat and help actions
 * open fixed routes, and ticket deeplinks either show an error over the timeline or start the
 * request screens.
 */
package deeplinks

import android.content.Intent
import android.net.Uri
import app.error.ClientError
import app.navigation.routes.OnboardingRoute
import app.navigation.routes.StartRoute
import app.navigation.routes.SettingsRoute
import app.navigation.routes.TimelineFirstTabRoute
import app.ticket.nav.LaunchRequest
import com.evraro.ft.R
import customercare.action.CustomerCareAction

class HandleDeeplinksOnNewIntent(
  private val viewModel: HandleDeeplinksViewModel,
  private val intent: Intent?
) {

  suspend fun handle() {
    // Reading the data is wrapped so that a throwing intent is logged and treated like a missing
    // URI. A null intent, or one without data, gives null without logging.
    val intentUri: Uri? = runCatching { intent?.data }
      .getOrElse {
        viewModel.logger.log(
          tag = "HandleDeeplinksUseCase",
          text = "Deeplink received with no data/uri"
        )
        null
      }

    if (intentUri == null) return

    when(val customerCareAction = viewModel.deeplinkResolver(intentUri)){
      is CustomerCareAction.OpenChatAction -> {
        viewModel.events.navigateRoute(SettingsRoute.alreBexRoute)
      }
      is CustomerCareAction.OpenHelpAction -> {
        viewModel.events.navigateRoute(OnboardingRoute(StartRoute.BIRTHDAY_USER_CHANGE))
      }
      is CustomerCareAction.DeeplinkAction ->{
        when (val request = customerCareAction.customerCareDeeplinkAction) {
          is LaunchRequest.NoTicket -> {
            // With no ticket, the user lands on the timeline's first tab and then sees a generic
            // not-completed error.
            viewModel.events.navigateRoute(TimelineFirstTabRoute)
            val message = viewModel.resources.get(R.string.general_error_not_completed)
            viewModel.errorDialog.displayError(ClientError.UnexpectedError(message))
          }
          is LaunchRequest.LaunchRequestScreenWithBackStack -> {
            // The timeline intent is passed as the back stack; NEW_TASK with CLEAR_TASK makes it
            // start a fresh task in place of the current one.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.deeplink.timelineRoute))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            viewModel.chooser.startRequestScreens(request.ticketId, listOf(intent))
          }
        }
      }
      // Any other link of the app goes to the navigator, which opens its screen.
      null -> viewModel.events.handleUri(intentUri)
    }
  }
}
