package app.users;

import io.reactivex.rxjava3.functions.Consumer;

import com.almeren.client.model.PanelUser;
import com.almeren.client.util.LogUtil;

import app.tracking.PanelUserCache;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.threeten.bp.LocalDateTime;

/**
 * Keeps the panel user that was just fetched as the current one, in memory and in the cache file
 * (the user followed by the time it was written, as the cache reads it back).
 */
public final class PanelUserStore implements Consumer<Object> {
    public static final PanelUserStore INSTANCE = new PanelUserStore();

    @Override
    public void accept(Object value) {
        PanelUserCache<PanelUser> cache = PanelUserCache.sharedInstance;
        cache.cachedUser = (PanelUser) value;
        try (ObjectOutputStream writer = new ObjectOutputStream(new FileOutputStream(cache.cacheFile, false))) {
            writer.writeObject(cache.cachedUser);
            writer.writeObject(LocalDateTime.now());
        } catch (IOException e) {
            // The in-memory copy already holds the new user.
            LogUtil.logError("Error saving cache to " + cache.cacheFile, e);
        }
    }
}
