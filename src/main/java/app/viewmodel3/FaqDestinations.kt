/*
 * Exposes the FAQ and help destinations as lambdas that pass the animation scope and back-stack
 * entry unchanged to FaqNavGraph or to a route object. The topic-picker and topics routes take a
 * NavHostController first and return the composable, so the controller has to be supplied when the
 * graph is built.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.faq.nav.FaqNavGraph
import app.faq.nav.FaqTopicPickerRoute
import app.faq.nav.TopicRoute

// The help and FAQ screens of the graph; FaqNavGraph holds their content.
val FaqPlaceholderDestination: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { scope, entry -> FaqNavGraph.placeholderComposable(scope, entry) }

/**
 * Like the placeholder and the two article destinations, this forwards both arguments as they
 * come, and FaqNavGraph reads whatever the entry carries.
 */
val FaqTopicDestination: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { scope, entry -> FaqNavGraph.faqTopicComposable(scope, entry) }

val FaqArticleListDestination: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { scope, entry -> FaqNavGraph.faqArticleListComposable(scope, entry) }

val FaqArticleDestination: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { scope, entry -> FaqNavGraph.faqArticleComposable(scope, entry) }

// The screen receives navController directly so it can navigate itself.
val FaqTopicPickerDestination: (NavHostController) -> @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { navController -> { scope, entry -> FaqTopicPickerRoute(navController)(scope, entry, currentComposer, 0) } }

/**
 * A new TopicRoute is built on each composition of the inner lambda, from the controller captured
 * when the destination was created.
 */
val FaqTopicsDestination: (NavHostController) -> @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { navController -> { scope, entry -> TopicRoute(navController)(scope, entry, currentComposer, 0) } }
