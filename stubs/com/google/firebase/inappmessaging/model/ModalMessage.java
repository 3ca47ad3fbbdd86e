// Stand-in for Firebase In-App Messaging's ModalMessage.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public final class ModalMessage extends InAppMessage {
    private final Text title;
    private final Text body;
    private final ImageData imageData;
    private final Action action;

    /**
     * This constructor is public here, unlike the real class, which is made through
     * ModalMessage.builder().
     */
    public ModalMessage(Text title, Text body, ImageData imageData, Action action, Map<String, String> data) {
        super(MessageType.MODAL, data);
        this.title = title;
        this.body = body;
        this.imageData = imageData;
        this.action = action;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public Action primaryAction() {
        return action;
    }
}
