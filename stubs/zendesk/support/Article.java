// Stand-in for the Zendesk Support SDK's help center Article (part of a section, with labels).
package zendesk.support;

import java.util.List;

/**
 * Keeps only six of the SDK Article's fields; its author, dates and votes are absent here.
 */
public final class Article {
    private final Long id;
    private final Long sectionId;
    private final String title;
    private final String body;
    private final String htmlUrl;
    private final List<String> labelNames;

    public Article(Long id, Long sectionId, String title, String body, String htmlUrl, List<String> labelNames) {
        this.id = id;
        this.sectionId = sectionId;
        this.title = title;
        this.body = body;
        this.htmlUrl = htmlUrl;
        this.labelNames = labelNames;
    }

    public Long getId() {
        return id;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }
}
