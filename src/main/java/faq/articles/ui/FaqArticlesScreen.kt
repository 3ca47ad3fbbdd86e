/*
 * Shows one FAQ section based on the view model's state: a loading animation, an error view with
 * retry, or a list with an optional incident card, one chip per article and a final contact chip.
 * Taps go to the view model as navigation actions or article clicks, and each carries the faq type
 * passed in. A side effect also listens to the view model's one-off events and turns a send-email
 * event into an email chooser.
 */
package faq.articles.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chip.ClickableChip
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.design.error.ErrorView as ErrorScreen
import app.faq.article.FaqArticleCard as FaqIncidentFeedback
import app.faq2.FaqArticlesViewModel
import app.theme.Spacing
import org.koin.androidx.compose.koinViewModel
import evraro.app.design.startActivitySafely
import com.evraro.ft.R
import faq.FaqEmailEvent
import faq.FaqNavigation
import faq.FaqState
import app.ui2.LottieLoader
import app.navigation.routes.FaqRoute.FaqType
import androidx.compose.foundation.lazy.LazyColumn

@Composable
fun FaqArticlesScreen(sectionName: String, faqType: FaqType) {
    // Captured during composition so the event collector below can start activities from inside
    // its coroutine.
    val mContext = LocalContext.current
    val viewModel = koinViewModel<FaqArticlesViewModel>()
    // Collection pauses while the lifecycle is below started, so updates that arrive in the
    // background do not cause recomposition.
    val faqState by viewModel.state.collectAsStateWithLifecycle()

    Scaffold(
        topBar = { TitleTopBar(title = sectionName, onClickBack = { viewModel.onUserAction(FaqNavigation.Dismiss) }) },
    ) {
        // Copied into a local so the smart cast to each state subtype holds inside its branch,
        // since a delegated property cannot be smart cast.
        when (val currentState = faqState) {
            is FaqState.Success -> {
                // Top and bottom padding come from the scaffold's inner padding so the first and
                // last rows clear the bars.
                LazyColumn(
                    modifier = Modifier.Companion.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = Spacing.medium,
                        end = Spacing.medium,
                        top = it.calculateTopPadding(),
                        bottom = it.calculateBottomPadding(),
                    ),
                ) {
                    // The incident card is shown only when the state has an incident article, and
                    // then it is the first row.
                    currentState.incidentArticle?.let { incidentArticle ->
                        item {
                            FaqIncidentFeedback(
                                modifier = Modifier.padding(bottom = Spacing.medium),
                                article = incidentArticle,
                                onClick = {
                                    viewModel.onUserAction(
                                        FaqNavigation.NavigateToIncidentArticle(
                                            incidentArticle = incidentArticle,
                                            faqType = faqType
                                        )
                                    )
                                },
                            )
                        }
                    }
                    // Rows are built by index, one per article. For example, three articles give
                    // three chips, each followed by a spacer, before the contact row.
                    items(currentState.articles.size) { index ->
                        val item = currentState.articles[index]
                        ClickableChip(
                            text = item.title,
                            endIconRes = R.drawable.chevron_right,
                            onClick = {
                                viewModel.onArticleClick(
                                    articleUrl = item.url,
                                    articleName = item.title,
                                    faqType = faqType
                                )
                            },
                        )

                        Spacer(modifier = Modifier.height(Spacing.medium))
                    }
                    // This row always comes last and appears even when the article list is empty.
                    item {
                        ClickableChip(
                            text = stringResource(R.string.settings_help_contactUs_row_title),
                            onClick = { viewModel.onUserAction(FaqNavigation.ContactUs(faqType)) },
                        )

                        Spacer(modifier = Modifier.height(Spacing.medium))
                    }
                }
            }

            is FaqState.Error -> {
                // Retry starts loadArticles on the view model's scope. Nothing here changes the
                // state, so the screen changes only when the view model emits a new one.
                ErrorScreen(onRetry = FetchArticlesFunction(viewModel))
            }

            FaqState.Loading -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    LottieLoader(modifier = Modifier.align(Alignment.Center))
                }
            }

            else -> {}
        }
    }
    // Keyed on the view model, so collection starts once and restarts only for a different
    // instance. It is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            if (event is FaqEmailEvent.SendEmail) {
                // SENDTO with a bare mailto URI limits the chooser to apps that handle email.
                val intent = Intent(
                    Intent.ACTION_SENDTO, Uri.parse("mailto:")
                ).apply {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
                    // Body text is added only when the event carries content; otherwise the draft
                    // holds just the recipient.
                    event.emailContent?.let { it1 ->
                        putExtra(
                            Intent.EXTRA_TEXT,
                            it1
                        )
                    }
                }
                // Wrapping the intent in a chooser with a null title lets the user pick the email
                // app each time.
                mContext.startActivitySafely(intent = Intent.createChooser(intent, null))
            }
        }
    }
}
