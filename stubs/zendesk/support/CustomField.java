// Stand-in for the Zendesk Support SDK's CustomField: a ticket field id and its value.
package zendesk.support;

public final class CustomField {
    private final Long id;
    private final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }
}
