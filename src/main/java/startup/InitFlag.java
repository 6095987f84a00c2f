package startup;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Set once the time-zone rules initializer has been installed in this process.
 */
public final class InitFlag {
    public static final AtomicBoolean initialized = new AtomicBoolean();
}
