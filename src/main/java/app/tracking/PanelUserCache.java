/*
 * Holds the file in app storage where the current panel user is serialised, together with an
 * in-memory copy. If that file already exists at construction, a PanelUserLoader is started on a
 * new thread with this cache. clearCache deletes the file and drops the in-memory copy.
 */
package app.tracking;

import android.content.Context;

import com.almeren.client.model.PanelUser;
import com.almeren.client.util.LogUtil;

import loaders.PanelUserLoader;

import java.io.File;
import java.io.Serializable;

import org.threeten.bp.LocalDateTime;

public final class PanelUserCache<T extends Serializable> {
    public static PanelUserCache<PanelUser> sharedInstance;


    public final File cacheFile;
    public T cachedUser;

    public PanelUserCache(Context context) {
        cacheFile = new File(context.getFilesDir(), "current_panel_user.ser");
        LocalDateTime lastUserLoad = LocalDateTime.MIN;
        if (cacheFile.exists()) {
            new Thread(new PanelUserLoader(this, 2)).start();
        }
    }
    public final void clearCache(){
        // A failed delete, including a file that never existed, is only logged; the in-memory copy
        // is cleared either way.
        if (!cacheFile.delete())
            LogUtil.Companion.d("f", "Could not clear cache file " + cacheFile.getName());
        cachedUser = null;
        LocalDateTime lastUserLoad = LocalDateTime.MIN;
    }
}
