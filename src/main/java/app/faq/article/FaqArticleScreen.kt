/*
 * Shows one FAQ article in a WebView under a top bar with the article name. The Koin-supplied view
 * model drives the screen through its lifecycle-aware uiState and a flow of one-shot actions, and
 * email actions become intents. While the state is Loading, a Lottie loader sits centred over the
 * content. Once it is Loaded, a help button appears below the page.
 */
package app.faq.article

import android.graphics.Color
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.Spacing as AppSpacing
import app.faq.FaqArticleViewModel
import app.faq.model.FaqUiState
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.button.TextButton
import androidx.compose.foundation.layout.navigationBarsPadding
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.ui2.LottieLoader
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun FaqArticleScreen(
    articleUrl: String,
    articleName: String
) {
    val context = LocalContext.current
    val viewModel = koinViewModel<FaqArticleViewModel>()

    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the actions flow, so collection restarts only if the view model returns a different
    // flow instance. It stops when the screen leaves composition.
    LaunchedEffect(viewModel.actions) {
        viewModel.actions.collect(EmailIntentCollector(context))
    }

    Scaffold(
        topBar = {
            TitleTopBar(
                title = articleName,
                onClickBack = ContactSupportAction(viewModel)
            )
        }
    ) { _ ->
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = AppSpacing.medium, top = AppSpacing.medium, end = AppSpacing.medium)
                    .navigationBarsPadding().verticalScroll(rememberScrollState())
            ) {
                // The factory runs only when the view is first created, so the URL loads once. A
                // later recomposition with another articleUrl does not reload it.
                AndroidView(
                    factory = FaqWebViewFactory(backgroundColor = Color.TRANSPARENT, viewModel, articleUrl)
                )
                if (state is FaqUiState.Loaded) {
                    TextButton(
                        text = stringResource(R.string.settings_help_faq_still_need_help),
                        buttonSize = ButtonSize.Large,
                        buttonStyle = ButtonVariant.Primary,
                        onClick = ShowHelpAction(viewModel),
                        modifier = Modifier.padding(
                            start = AppSpacing.medium,
                            top = AppSpacing.medium,
                            end = AppSpacing.medium,
                            bottom = AppSpacing.large
                        )
                    )
                }
            }
            // Drawn after the Column inside the Box, so the loader covers the web content.
            if (state is FaqUiState.Loading){
                LottieLoader(Modifier.align(Alignment.Center))
            }
        }
    }
}
