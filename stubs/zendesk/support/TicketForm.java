// Stand-in for the Zendesk Support SDK's TicketForm.
package zendesk.support;

import java.util.List;

/**
 * Keeps just the SDK form's id, fields.
 */
public final class TicketForm {
    private final long id;
    private final List<TicketField> ticketFields;

    public TicketForm(long id, List<TicketField> ticketFields) {
        this.id = id;
        this.ticketFields = ticketFields;
    }

    public long getId() {
        return id;
    }

    public List<TicketField> getTicketFields() {
        return ticketFields;
    }
}
