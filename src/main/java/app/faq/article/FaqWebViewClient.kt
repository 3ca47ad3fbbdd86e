/*
 * Links WebView page events to the FAQ view model and strips page chrome once loading ends. When a
 * page starts it reports ArticleShown, when its first content becomes visible it reports
 * ArticleDismissed, and when it finishes a cleanup script is injected.
 */
package app.faq.article

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.faq.FaqArticleViewModel
import app.faq.model.FaqArticleEvent

class FaqWebViewClient(
    private val viewModel: FaqArticleViewModel
) : WebViewClient() {

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        viewModel.handleAction(FaqArticleEvent.ArticleShown)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        viewModel.handleAction(FaqArticleEvent.ArticleDismissed)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // The script removes the first header, more-articles block, article hero heading and
        // footer. If any of these is absent, the script throws at that point and the removals
        // after it do not happen.
        view?.loadUrl("javascript:(function() { " +
                "var foot = document.getElementsByTagName('footer')[0];" +
                "var header = document.getElementsByTagName('header')[0];" +
                "var moreArticles = document.getElementsByClassName('more-articles')[0];" +
                "var headerTitle = document.getElementsByClassName('article-page')[0].getElementsByClassName('hero-pages')[0];" +
                "header.parentNode.removeChild(header);" +
                "moreArticles.parentNode.removeChild(moreArticles);" +
                "headerTitle.parentNode.removeChild(headerTitle);" +
                "foot.parentNode.removeChild(foot);" +
                "})()")
    }
}
