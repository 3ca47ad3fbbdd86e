// Stand-in for the SMS network behind Firebase phone sign-in: each verification gets a random
// 6-digit code, kept here so that a test reads it as a person reads the SMS.
package com.google.firebase.auth;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class StubSmsOutbox {
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, Sms> byVerificationId = new HashMap<>();
    private static final Map<String, Sms> lastByPhoneNumber = new HashMap<>();
    private static final Set<String> refused = new HashSet<>();

    private StubSmsOutbox() {
    }

    /** The code of the last SMS sent to this number (as given to verifyPhoneNumber), or null. */
    public static synchronized String lastCode(String phoneNumber) {
        Sms sms = lastByPhoneNumber.get(phoneNumber);
        return sms == null ? null : sms.code;
    }

    /** From now on the service refuses to send to this number (as for a number sending too many requests). */
    public static synchronized void refuse(String phoneNumber) {
        refused.add(phoneNumber);
    }

    static synchronized boolean refuses(String phoneNumber) {
        return refused.contains(phoneNumber);
    }

    static synchronized Sms send(String phoneNumber) {
        Sms sms = new Sms(UUID.randomUUID().toString(), phoneNumber, String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)), System.currentTimeMillis());
        byVerificationId.put(sms.verificationId, sms);
        lastByPhoneNumber.put(phoneNumber, sms);
        return sms;
    }

    static synchronized Sms last(String phoneNumber) {
        return lastByPhoneNumber.get(phoneNumber);
    }

    static synchronized Sms find(String verificationId) {
        return verificationId == null ? null : byVerificationId.get(verificationId);
    }

    static final class Sms {
        final String verificationId;
        final String phoneNumber;
        final String code;
        final long sentAtMillis;

        Sms(String verificationId, String phoneNumber, String code, long sentAtMillis) {
            this.verificationId = verificationId;
            this.phoneNumber = phoneNumber;
            this.code = code;
            this.sentAtMillis = sentAtMillis;
        }
    }
}
