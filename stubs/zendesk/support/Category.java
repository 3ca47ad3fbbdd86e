// Stand-in for the Zendesk Support SDK's help center Category.
package zendesk.support;

/**
 * Keeps only the SDK Category's id, name, description.
 */
public final class Category {
    private final Long id;
    private final String name;
    private final String description;

    public Category(Long id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
