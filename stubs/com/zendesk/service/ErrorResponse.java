// Stand-in for the Zendesk SDK's ErrorResponse: why a provider call failed.
package com.zendesk.service;

public final class ErrorResponse {
    private final String reason;

    public ErrorResponse(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
