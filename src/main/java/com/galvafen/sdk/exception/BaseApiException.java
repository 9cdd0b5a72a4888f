/*
 * Unchecked, so API methods can throw it without declaring it; the constructors mirror
 * RuntimeException's four.
 */
package com.galvafen.sdk.exception;

/**
 * Base of the SDK's API errors; unchecked.
 */
public class BaseApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BaseApiException() {
    }

    public BaseApiException(String message) {
        super(message);
    }

    public BaseApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseApiException(Throwable cause) {
        super(cause);
    }
}
