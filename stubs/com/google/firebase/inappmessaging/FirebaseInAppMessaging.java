// Stand-in for FirebaseInAppMessaging: holds the app's display component. There is no campaign
// service, so messages reach the component only when a caller hands it one.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    private FirebaseInAppMessagingDisplay displayComponent;

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay displayComponent) {
        this.displayComponent = displayComponent;
    }
}
