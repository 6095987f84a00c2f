package integrity;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityServiceException;

import rd.a_2;
import rd.c_2;
import rd.d_2;

/**
 * Stand-in for Play Integrity's manager (a device attestation service that has no host here).
 * It holds the application context; the referral flow asks it for a token. No device is attested:
 * the token is made from the request's nonce, so each device gets its own token and the stub
 * server accepts any that is not empty.
 */
public class IntegrityManager implements a_2 {
    public final Context context;

    public IntegrityManager(Context context) {
        this.context = context;
    }

    @Override
    public Task<c_2> a(d_2 request) {
        if (request.nonce == null || request.nonce.isEmpty()) {
            return Tasks.forException(new IntegrityServiceException("A nonce is required"));
        }
        return Tasks.forResult(new c_2("integrity." + request.nonce));
    }
}
