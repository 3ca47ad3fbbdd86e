// Stand-in for the Zendesk Support SDK's TicketField: a form field and its options.
package zendesk.support;

import java.util.List;

public final class TicketField {
    private final long id;
    private final List<TicketFieldOption> ticketFieldOptions;

    public TicketField(long id, List<TicketFieldOption> ticketFieldOptions) {
        this.id = id;
        this.ticketFieldOptions = ticketFieldOptions;
    }

    public long getId() {
        return id;
    }

    public List<TicketFieldOption> getTicketFieldOptions() {
        return ticketFieldOptions;
    }
}
