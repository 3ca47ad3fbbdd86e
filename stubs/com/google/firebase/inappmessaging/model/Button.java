// Stand-in for Firebase In-App Messaging's Button.
package com.google.firebase.inappmessaging.model;

public final class Button {
    private final Text text;

    public Button(Text text) {
        this.text = text;
    }

    public Text getText() {
        return text;
    }
}
