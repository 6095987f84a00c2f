package integrity;

import android.content.Context;

/**
 * Stand-in for Play Integrity's manager (a device attestation service that has no host here).
 * It holds the application context; the referral flow asks it for a token.
 */
public class IntegrityManager {
    public final Context context;

    public IntegrityManager(Context context) {
        this.context = context;
    }
}
