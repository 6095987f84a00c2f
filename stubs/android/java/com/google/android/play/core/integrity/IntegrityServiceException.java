// Stand-in for Play Integrity's failure type: a request for an integrity token that the service
// refused.
package com.google.android.play.core.integrity;

public class IntegrityServiceException extends RuntimeException {
    public IntegrityServiceException(String message) {
        super(message);
    }
}
