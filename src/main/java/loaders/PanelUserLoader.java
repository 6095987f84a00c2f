package loaders;

import com.almeren.client.util.LogUtil;

import app.tracking.PanelUserCache;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Reads the cached panel user back from its file (the user, then the time it was written) into the
 * cache's memory copy. A file that cannot be read leaves the copy empty.
 */
public final class PanelUserLoader implements Runnable {
    public final PanelUserCache cache;
    /** How many objects the file holds per entry: the user and its write time. */
    public final int objectCount;

    public PanelUserLoader(PanelUserCache cache, int objectCount) {
        this.cache = cache;
        this.objectCount = objectCount;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try (ObjectInputStream reader = new ObjectInputStream(new FileInputStream(cache.cacheFile))) {
            Object user = reader.readObject();
            for (int i = 1; i < objectCount; i++) {
                reader.readObject();
            }
            // A user stored meanwhile is newer than the file.
            synchronized (cache) {
                if (cache.cachedUser == null) {
                    cache.cachedUser = (Serializable) user;
                }
            }
        } catch (Exception e) {
            LogUtil.logError("Error reading cache from " + cache.cacheFile, e);
        }
    }
}
