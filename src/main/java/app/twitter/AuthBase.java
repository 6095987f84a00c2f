/*
 * Abstract base for the auth token type a Session carries.
 */
package app.twitter;

public abstract class AuthBase {
    public AuthBase() {
        System.currentTimeMillis();
    }
}
