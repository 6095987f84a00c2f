/*
 * Glide key that wraps one non-null object. Equality and hash code come from that object, and the
 * disk cache key is the object's toString text encoded with Key.CHARSET. For example, two
 * ObjectKeys wrapping equal strings "a" are equal and feed the same bytes.
 */
package app.cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(Object obj) {
        Objects.requireNonNull(obj, "Argument must not be null");
        this.key = obj;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) other).key);
        }
        return false;
    }

    @Override
    public String toString() {
        return new StringBuilder("ObjectKey{object=").append(this.key).append('}').toString();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
}
