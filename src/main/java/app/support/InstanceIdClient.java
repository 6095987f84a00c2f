package app.support;

import java.io.File;

/**
 * The photo file that the profile photo screen keeps while the user decides.
 */
public final class InstanceIdClient {
    private InstanceIdClient() {
    }

    /**
     * Deletes the kept photo file; a missing path, or a photo that is no file of its own (a
     * content URI of the gallery), is left as it is.
     */
    public static void remove(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
