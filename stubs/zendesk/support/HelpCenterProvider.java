// Stand-in for the Zendesk Support SDK's HelpCenterProvider: the help center holds the categories,
// sections and articles put in these lists (none by default).
package zendesk.support;

import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Each callback here runs at once on the calling thread with results from the public lists,
 * whereas the Zendesk SDK fetches them from the Help Center over the network.
 */
public final class HelpCenterProvider {
    public final List<Category> categories = new ArrayList<>();
    public final List<Section> sections = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();

    HelpCenterProvider() {
    }

    public void getCategories(ZendeskCallback<List<Category>> callback) {
        callback.onSuccess(new ArrayList<>(categories));
    }

    public void getSections(Long categoryId, ZendeskCallback<List<Section>> callback) {
        List<Section> found = new ArrayList<>();
        for (Section section : sections) if (categoryId.equals(section.getCategoryId())) found.add(section);
        callback.onSuccess(found);
    }

    public void getArticles(Long sectionId, ZendeskCallback<List<Article>> callback) {
        List<Article> found = new ArrayList<>();
        for (Article article : articles) if (sectionId.equals(article.getSectionId())) found.add(article);
        callback.onSuccess(found);
    }

    /** Articles carrying every label of the query's comma-separated label names. */
    public void listArticles(ListArticleQuery query, ZendeskCallback<List<SearchArticle>> callback) {
        List<SearchArticle> found = new ArrayList<>();
        String labels = query.getLabelNames();
        for (Article article : articles) {
            boolean match = true;
            if (labels != null) {
                for (String label : labels.split(",")) match &= article.getLabelNames().contains(label.trim());
            }
            if (match) found.add(new SearchArticle(article));
        }
        callback.onSuccess(found);
    }
}
