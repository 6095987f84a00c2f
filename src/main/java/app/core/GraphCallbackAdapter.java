/*
 * Adapts a Graph response callback to a completion callback. a(response) ignores the response and
 * calls onCompleted() only when callback is non-null.
 */
package app.core;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class GraphCallbackAdapter implements GraphRequest.b_2 {
    public final GraphRequest.d_2 callback = null;

    @Override
    public final void a(GraphResponse response) {
        GraphRequest.d_2 callback = this.callback;
        if (callback != null) {
            callback.onCompleted();
        }
    }
}
