/*
 * Holds composable content lambdas for the FAQ screens. Each lambda reads string arguments from
 * the back stack entry and passes them to a screen. The faqType string is matched against each
 * FaqRoute.FaqType's path to pick the enum value. A missing argument throws at the !!, and a
 * faqType that matches no path throws from first, so these routes must supply every key they read.
 */
package app.faq.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.faq.article.FaqArticleScreen
import app.help.HelpScreen
import app.navigation.routes.FaqRoute
import faq.articles.ui.FaqArticlesScreen
import faq.ui.FaqCategoryScreen as FaqCategoryScreenFromType

object FaqNavGraph {
    /**
     * Ignores the back stack entry and always shows HelpScreen.
     */
    val placeholderComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { HelpScreen() }
    val faqTopicComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val arguments = backStackEntry.arguments
            val title = arguments?.getString("title")!!
            val faqTypeStr = arguments?.getString("faqType")!!
            FaqCategoryScreenFromType(
                title,
                FaqRoute.FaqType.values().first { it.path == faqTypeStr }
            )
        }
    /**
     * Reads the same arguments as faqTopicComposable but shows the article list.
     */
    val faqArticleListComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val arguments = backStackEntry.arguments
            val title = arguments?.getString("title")!!
            val faqTypeStr = arguments?.getString("faqType")!!
            FaqArticlesScreen(
                title,
                FaqRoute.FaqType.values().first { it.path == faqTypeStr }
            )
        }
    val faqArticleComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val arguments = backStackEntry.arguments
            val articleUrl = arguments?.getString("articleUrl")!!
            val title = arguments?.getString("title")!!
            FaqArticleScreen(articleUrl, title)
        }
}
