package e5;

import android.util.Patterns;

/**
 * Checks the form of an e-mail address (name@domain.tld) before it is sent to the server.
 */
public final class EmailValidator {
    private EmailValidator() {
    }

    public static boolean isValid(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
