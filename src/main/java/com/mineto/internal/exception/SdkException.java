package com.mineto.internal.exception;

/** A wrong call of the SDK, such as initialize without an app key. */
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
