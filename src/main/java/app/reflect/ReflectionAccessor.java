/*
 * Picks one accessor when the class loads: SDK level below 9 gets LegacyReflectionAccessor, and 9
 * or above gets ModernReflectionAccessor.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

import platform.AndroidVersion;

public abstract class ReflectionAccessor {

    public static final ReflectionAccessor INSTANCE = AndroidVersion.sdkInt < 9
            ? new LegacyReflectionAccessor()
            : new ModernReflectionAccessor();

    public abstract void makeAccessible(AccessibleObject what);
}
