/*
 * Fills the shared help center provider with one category, one section and one article. It then
 * walks settings > Help > Contact us > Ask a question down each level. Finally it waits for a
 * WebView in the window that has loaded the article's URL.
 */
package evraro.app.settings

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.view.children
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import zendesk.support.Article
import zendesk.support.Category
import zendesk.support.Section
import zendesk.support.Support

/** A user asks a question from settings > help > contact us: the FAQ opens on the help center's categories, then a section, its articles and an article. */
class FaqTest : SettingsAppTest() {
    override fun beforeStart() {
        Support.INSTANCE.provider().helpCenterProvider().apply {
            // The provider comes from the Support.INSTANCE singleton, so the lists are emptied
            // before this test's entries are added.
            categories.clear(); sections.clear(); articles.clear()
            categories += Category(1L, "Account", "Your account")
            // The second ID ties each entry to its parent: section 10 to category 1, and article
            // 100 to section 10.
            sections += Section(10L, 1L, "Signing in")
            articles += Article(100L, 10L, "I lost my phone", "<p>Sign in again with your new number.</p>", ARTICLE_URL, emptyList())
        }
        // Seeding runs first so the lists are filled before the parent's setup signs Alice in.
        super.beforeStart()
    }

    @Test
    fun opensAnArticle() {
        openSettings()
        compose.onNodeWithText("Help").performScrollTo().performClick()
        compose.onNodeWithText("Contact us").performClick()
        compose.onNodeWithText("Ask a question").performClick()
        awaitScreen { lines -> lines.any { "Account" in it } }
        compose.onNodeWithText("Account").performClick()
        awaitScreen { lines -> lines.any { "Signing in" in it } }
        compose.onNodeWithText("Signing in").performClick()
        awaitScreen { lines -> lines.any { "I lost my phone" in it } }
        compose.onNodeWithText("I lost my phone").performClick()
        // The article page is the help center's web page, shown in a web view.
        compose.waitUntil(PATIENCE_MS) { compose.activity.window.decorView.webViews().any { shadowOf(it).lastLoadedUrl == ARTICLE_URL } }
    }
}

/**
 * Walks the view tree depth-first: a WebView gives itself, a ViewGroup gives its children's
 * WebViews, and any other view gives an empty list.
 */
private fun View.webViews(): List<WebView> =
    if (this is WebView) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.webViews() }?.toList().orEmpty()
private const val ARTICLE_URL = "https://help.example/articles/100"
