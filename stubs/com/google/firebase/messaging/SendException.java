package com.google.firebase.messaging;

/**
 * Stand-in for Firebase's upstream send error (Firebase is not served here).
 */
public final class SendException extends Exception {
    public SendException(String message) {
        super(message);
    }
}
