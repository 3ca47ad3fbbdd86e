// Stand-in for Firebase In-App Messaging's InAppMessage: a message with its type and campaign data.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public abstract class InAppMessage {
    private final MessageType messageType;
    private final Map<String, String> data;

    protected InAppMessage(MessageType messageType, Map<String, String> data) {
        this.messageType = messageType;
        this.data = data;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The action that a click on the message takes, if any. */
    public abstract Action primaryAction();
}
