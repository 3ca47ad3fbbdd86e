/*
 * A composable route that turns the faqType argument into a FaqRoute.FaqType and shows the support
 * request form. Both of the form's callbacks are navigation actions bound to this controller.
 */
package app.faq.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.routes.FaqRoute
import sb.CustomerCareSupportRequestFormScreen

class FaqTopicPickerRoute(val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ) {
        // Throws NullPointerException when the entry has no faqType string.
        val faqTypeStr: String = backStackEntry.arguments?.getString("faqType")!!
        val faqType = FaqRoute.FaqType.values().first { it.path == faqTypeStr }
        // Because this entry's savedStateHandle is passed in, the form can see values written
        // there, such as TopicSelectionResult's selected_topic pair.
        CustomerCareSupportRequestFormScreen(
            faqType = faqType,
            savedStateHandle = backStackEntry.savedStateHandle,
            onRedirectToInbox = NavigateToRouteAction(navController = navController),
            onFeedbackShared = NavigateToHomeAction(navController = navController)
        )
    }
}
