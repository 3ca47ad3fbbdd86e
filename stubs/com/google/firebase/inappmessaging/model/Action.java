// Stand-in for Firebase In-App Messaging's Action: a button and the URL it opens.
package com.google.firebase.inappmessaging.model;

public final class Action {
    private final Button button;
    private final String url;

    public Action(Button button, String url) {
        this.button = button;
        this.url = url;
    }

    public Button getButton() {
        return button;
    }

    public String getUrl() {
        return url;
    }
}
