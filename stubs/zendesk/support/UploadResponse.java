// Stand-in for the Zendesk Support SDK's UploadResponse.
package zendesk.support;

public final class UploadResponse {
    private final String token;

    UploadResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
