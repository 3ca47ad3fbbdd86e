// Stand-in for the Zendesk Support SDK's UploadProvider: an existing file gets a new token, which a
// request can then name as an attachment.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class UploadProvider {
    private final Map<String, String> fileNamesByToken = new HashMap<>();

    UploadProvider() {
    }

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        if (!file.isFile()) {
            callback.onError(new ErrorResponse("No such file: " + file));
            return;
        }
        String token = UUID.randomUUID().toString();
        synchronized (this) {
            fileNamesByToken.put(token, fileName);
        }
        callback.onSuccess(new UploadResponse(token));
    }

    synchronized String fileName(String token) {
        return fileNamesByToken.get(token);
    }
}
