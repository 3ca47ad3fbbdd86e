/*
 * Creates the WebView for an FAQ article with the given background colour. It turns on JavaScript
 * and DOM storage, attaches the FAQ client and loads the URL.
 */
package app.faq.article

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import app.faq.FaqArticleViewModel

class FaqWebViewFactory(
    private val backgroundColor: Int,
    private val viewModel: FaqArticleViewModel,
    private val url: String
) : Function1<Context, WebView> {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(context: Context): WebView {
        val webView = WebView(context).apply {
            setBackgroundColor(backgroundColor)
            // JavaScript must be on for the cleanup script that the client injects when a page
            // finishes.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Set before loadUrl so the callbacks for the first page reach the view model.
            webViewClient = FaqWebViewClient(viewModel)
            loadUrl(this@FaqWebViewFactory.url)
        }

        return webView
    }

}
