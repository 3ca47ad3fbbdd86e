// Stand-in for Firebase In-App Messaging's display callbacks: what the display reports back.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;

public interface FirebaseInAppMessagingDisplayCallbacks {
    void recordImpression();

    void recordClick(Action action);

    void recordDismiss(DismissReason reason);

    enum DismissReason {
        UNKNOWN_DISMISS_TYPE,
        AUTO,
        CLICK,
        SWIPE
    }
}
