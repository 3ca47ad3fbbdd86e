// Stand-in for FirebaseUser. The uid is the digits of the phone number signed in; the ID token is
// "stub-firebase-id-token:" + uid, which the stand-in server accepts.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        TaskCompletionSource<GetTokenResult> source = new TaskCompletionSource<>();
        source.setResult(new GetTokenResult("stub-firebase-id-token:" + uid));
        return source.getTask();
    }
}
