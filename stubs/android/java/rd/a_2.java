// Stand-in for Play Integrity's manager interface (a device attestation service that has no host
// here): asks for an integrity token for a request.
package rd;

import com.google.android.gms.tasks.Task;

public interface a_2 {
    Task<c_2> a(d_2 request);
}
