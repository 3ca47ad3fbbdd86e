// Stand-in for the Zendesk Support SDK's RequestProvider: requests made are kept (and listed by
// RequestListActivity); ticket forms are those put in ticketForms (none by default).
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests are kept in memory, numbered from 1, and each callback runs at once on the calling
 * thread, whereas the Zendesk SDK sends requests over the network.
 */
public final class RequestProvider {
    public final List<TicketForm> ticketForms = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private final UploadProvider uploads;

    RequestProvider(UploadProvider uploads) {
        this.uploads = uploads;
    }

    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        List<String> attachments = createRequest.getAttachments();
        if (attachments != null) {
            for (String token : attachments) {
                if (uploads.fileName(token) == null) {
                    callback.onError(new ErrorResponse("Unknown attachment token: " + token));
                    return;
                }
            }
        }
        Request request;
        synchronized (this) {
            request = new Request(String.valueOf(requests.size() + 1), createRequest);
            requests.add(request);
        }
        callback.onSuccess(request);
    }

    public void getTicketFormsById(List<Long> ids, ZendeskCallback<List<TicketForm>> callback) {
        List<TicketForm> found = new ArrayList<>();
        synchronized (this) {
            for (TicketForm form : ticketForms) if (ids.contains(form.getId())) found.add(form);
        }
        callback.onSuccess(found);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }
}
