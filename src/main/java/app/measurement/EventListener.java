/*
 * Callback that receives a string and a Bundle for each event passed to it.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String str, Bundle bundle);
}
