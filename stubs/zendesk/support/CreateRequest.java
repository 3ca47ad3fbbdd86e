// Stand-in for the Zendesk Support SDK's CreateRequest: what a new ticket holds.
package zendesk.support;

import java.util.List;

/**
 * Keeps only five of the SDK request's fields; tags and metadata cannot be set here.
 */
public final class CreateRequest {
    private Long ticketFormId;
    private String subject;
    private String description;
    private List<String> attachments;
    private List<CustomField> customFields;

    public Long getTicketFormId() {
        return ticketFormId;
    }

    public void setTicketFormId(Long ticketFormId) {
        this.ticketFormId = ticketFormId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }
}
