// Stand-in for the Zendesk Support SDK's single-request screen configuration: opens the
// RequestListActivity stand-in on that one request.
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;
import zendesk.support.requestlist.RequestListActivity;

public final class RequestConfiguration {
    public static final class Builder {
        private String requestId;

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Intent intent(Context context) {
            return RequestListActivity.builder().intent(context).putExtra(RequestListActivity.EXTRA_REQUEST_ID, requestId);
        }
    }
}
