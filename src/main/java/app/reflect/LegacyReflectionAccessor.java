/*
 * Makes a field, method or constructor accessible by calling setAccessible(true) on it directly.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class LegacyReflectionAccessor extends ReflectionAccessor {

    @Override
    public final void makeAccessible(AccessibleObject what) {
        what.setAccessible(true);
    }
}
