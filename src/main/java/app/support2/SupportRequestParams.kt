/*
 * Bundles the FAQ type with the saved state used to receive the topic.
 */
package app.support2

import androidx.lifecycle.SavedStateHandle
import app.navigation.routes.FaqRoute.FaqType

data class SupportRequestParams(
    val faqType: FaqType,
    val savedStateHandle: SavedStateHandle
)
