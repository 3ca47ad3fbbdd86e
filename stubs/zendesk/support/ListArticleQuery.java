// Stand-in for the Zendesk Support SDK's ListArticleQuery (articles by label).
package zendesk.support;

public final class ListArticleQuery {
    private String labelNames;

    public String getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }
}
