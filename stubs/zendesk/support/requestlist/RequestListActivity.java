// Stand-in for the Zendesk Support SDK's request list screen: lists the requests made through the
// RequestProvider stand-in (or only the one named by RequestConfiguration), as plain text.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.List;
import zendesk.configurations.Configuration;
import zendesk.support.Request;
import zendesk.support.Support;

public class RequestListActivity extends Activity {
    public static final String EXTRA_REQUEST_ID = "zendesk.support.request_id";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String onlyId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Request request : Support.INSTANCE.provider().requestProvider().requests()) {
            if (onlyId != null && !onlyId.equals(request.getId())) continue;
            TextView row = new TextView(this);
            row.setText(request.getSubject() + "\n" + request.getDescription());
            list.addView(row);
        }
        setContentView(list);
    }

    /** The stand-in screen has no contact-us button, whatever is asked. */
    public static final class Builder implements Configuration {
        public Builder withContactUsButtonVisible(boolean visible) {
            return this;
        }

        public Configuration config() {
            return this;
        }

        public Intent intent(Context context) {
            return new Intent(context, RequestListActivity.class);
        }

        public void show(Context context, List<Configuration> configurations) {
            context.startActivity(intent(context));
        }
    }
}
