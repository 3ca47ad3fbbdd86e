// Stand-in for FirebaseAuth: phone sign-in against StubSmsOutbox, plus custom tokens of the form
// "stub-custom-token:" + uid. The signed-in uid is kept in the app's SharedPreferences, so
// it outlives this object as a real session does, and is gone with the app's data.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    static final String CUSTOM_TOKEN_PREFIX = "stub-custom-token:";
    private static final String KEY_UID = "uid";
    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final SharedPreferences store;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private String languageCode;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        this.store = app.getApplicationContext().getSharedPreferences("com.google.firebase.auth.stub", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseAuth(app);
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        String uid = store.getString(KEY_UID, null);
        return uid == null ? null : new FirebaseUser(uid);
    }

    /** SMS texts would be written in the device's language. */
    public void useAppLanguage() {
        languageCode = Locale.getDefault().toLanguageTag();
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        StubSmsOutbox.Sms sms = StubSmsOutbox.find(phone.verificationId);
        if (sms == null) {
            source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID", "The verification ID used to create the phone auth credential is invalid."));
        } else if (!sms.code.equals(phone.getSmsCode())) {
            source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code used to create the phone auth credential is invalid."));
        } else {
            // The uid is the number's digits: real uids hold letters and digits only.
            source.setResult(new AuthResult(signIn(sms.phoneNumber.replaceAll("\\D", ""))));
        }
        return source.getTask();
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (token.startsWith(CUSTOM_TOKEN_PREFIX) && token.length() > CUSTOM_TOKEN_PREFIX.length()) {
            source.setResult(new AuthResult(signIn(token.substring(CUSTOM_TOKEN_PREFIX.length()))));
        } else {
            source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect."));
        }
        return source.getTask();
    }

    public void signOut() {
        store.edit().remove(KEY_UID).commit();
        notifyListeners();
    }

    /** The listener hears the current state at once, then every sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private FirebaseUser signIn(String uid) {
        store.edit().putString(KEY_UID, uid).commit();
        notifyListeners();
        return new FirebaseUser(uid);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) listener.onAuthStateChanged(this);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
