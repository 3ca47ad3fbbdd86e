/*
 * Turns the view model's suspending article load into a plain no-argument callback, launched on
 * the view model's scope with its io dispatcher.
 */
package faq.articles.ui

import app.faq2.FaqArticlesViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FetchArticlesFunction(private val viewModel: FaqArticlesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
            fetchArticles(viewModel)
        }
    }
}

private suspend fun fetchArticles(viewModel: FaqArticlesViewModel) = viewModel.loadArticles()
