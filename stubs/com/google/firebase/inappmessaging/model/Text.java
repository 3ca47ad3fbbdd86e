// Stand-in for Firebase In-App Messaging's Text.
package com.google.firebase.inappmessaging.model;

public final class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
