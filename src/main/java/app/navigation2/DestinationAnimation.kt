/*
 * Wraps EmptyDestinationLambda in a ComposableLambda built with a fixed integer key and tracked
 * set to false.
 */
package app.navigation2

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@OptIn(ExperimentalAnimationApi::class)
val destinationContent: ComposableLambda =
    composableLambdaInstance(-2143581737, false, EmptyDestinationLambda)
