// Stand-in for the Zendesk Support SDK's Request: a ticket made from a CreateRequest.
package zendesk.support;

public final class Request {
    private final String id;
    private final CreateRequest createRequest;

    Request(String id, CreateRequest createRequest) {
        this.id = id;
        this.createRequest = createRequest;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return createRequest.getSubject();
    }

    public String getDescription() {
        return createRequest.getDescription();
    }

    public java.util.List<String> getAttachments() {
        return createRequest.getAttachments();
    }
}
