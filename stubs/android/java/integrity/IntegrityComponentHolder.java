package integrity;

/**
 * Stand-in for Play Integrity's static holder of its component, shared by the process.
 */
public final class IntegrityComponentHolder {
    public static IntegrityComponent instance;

    private IntegrityComponentHolder() {
    }
}
