// Stand-in for the Zendesk Support SDK's TicketFieldOption.
package zendesk.support;

/**
 * No id here, unlike the SDK's.
 */
public final class TicketFieldOption {
    private final String name;
    private final String value;

    public TicketFieldOption(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
