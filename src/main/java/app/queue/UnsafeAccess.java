/*
 * Obtains the JVM's Unsafe instance reflectively and provides field-offset lookup for the queue
 * classes.
 */
package app.queue;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeAccess {
    public static final Unsafe unsafe;
    public static final boolean unsafeDisabled = (System.getProperty("rx.unsafe-disable") != null);

    static {
        Field field;
        Unsafe instance = null;
        try {
            field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            // Any failure leaves unsafe null; isUnsafeAvailable then reports false, and it also
            // reports false when the rx.unsafe-disable property is set.
            instance = (Unsafe) field.get(null);
        } catch (Throwable unused) {
        }
        unsafe = instance;
    }

    /**
     * The generic cast lets a checked Throwable be thrown without a throws clause, and the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static long objectFieldOffset(Class<?> cls, String str) {
        try {
            return unsafe.objectFieldOffset(cls.getDeclaredField(str));
        } catch (NoSuchFieldException e) {
            // A missing field becomes an InternalError that carries the original exception as its
            // cause.
            InternalError internalError = new InternalError();
            internalError.initCause(e);
            throw sneakyThrow(internalError);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static boolean isUnsafeAvailable() {
        return unsafe != null && !unsafeDisabled;
    }
}
