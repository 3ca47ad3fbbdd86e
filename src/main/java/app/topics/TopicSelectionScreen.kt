/*
 * Shows a topic picker whose content is driven by the state of a Koin-provided view model. The
 * view model is built with the current selection wrapped in TopicParams, and its topicsFlow
 * decides whether a list of chips, an error view with retry, or a centred loader is shown. A
 * tapped chip is handed to the caller through onTopicSelected, and then analytics.pop() is called
 * on the view model.
 */
package app.topics

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ticket.Topic
import app.care.state.TopicsState
import app.care.topics.CustomerCareTopicsViewModel
import app.care.topics.TopicParams
import app.chip.ClickableChip
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.design.error.ErrorView
import app.theme.AppColorsHolder
import app.theme.Spacing
import app.ui2.LottieLoader
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TopicSelectionScreen(
    selectedTopic: String?,
    onTopicSelected: (topic: Topic) -> Unit
) {
    // koinViewModel keeps one instance per ViewModelStoreOwner, so the parameters lambda only
    // matters when that instance is first created.
    val viewModel = koinViewModel<CustomerCareTopicsViewModel>(
        parameters = { parametersOf(TopicParams(selectedTopic)) }
    )
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // when below.
    val topicsState by viewModel.topicsFlow.collectAsStateWithLifecycle()

    // The title asks for quantity 2, so the plural form is always used whatever the number of
    // topics.
    Scaffold(
        topBar = {
            TitleTopBar(
                title = pluralStringResource(R.plurals.customer_care_request_topic_label, 2),
                onClickBack = viewModel::onClickBack
            )
        }
    ) { contentPadding ->
        when (val topicsState = topicsState) {
            is TopicsState.Success -> {
                // Bottom system inset, used as the list's bottom padding
                val size = with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }
                // Only the top padding comes from the scaffold, and the bottom uses the navigation
                // bar inset so the last chip can scroll clear of it.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = Spacing.regular,
                        top = contentPadding.calculateTopPadding(),
                        end = Spacing.regular,
                        bottom = size
                    )
                ) {
                    // The check mark is matched by name, so a null selectedTopic marks nothing and
                    // topics that share a name are all marked.
                    items(
                        topicsState.topics
                    ) { topic ->
                        ClickableChip(
                            text = topic.name,
                            endIconRes = if (topic.name == selectedTopic)
                                R.drawable.check_mark
                            else null,
                            textColor = AppColorsHolder.localColors.current.onSurface
                        ) {
                            // The caller is notified before analytics.pop() runs.
                            onTopicSelected(topic)
                            viewModel.analytics.pop()
                        }
                        // A spacer follows every chip, including the last one.
                        Spacer(
                            modifier = Modifier.height(Spacing.regular),
                        )
                    }
                }
            }

            is TopicsState.Error -> {
                // Retrying refetches, and the result comes back through topicsFlow.
                ErrorView { viewModel.fetchTopics() }
            }

            TopicsState.Loading -> {
                Box(
                    Modifier.fillMaxSize()
                ) {
                    LottieLoader(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            else -> Unit
        }
    }
}
