package decoders;

import android.net.Uri;

/** Decodes a value taken from a URL's query. */
public final class ParamDecoder {

    private ParamDecoder() {
    }

    /** Null stays null. */
    public static String decode(String value) {
        return value == null ? null : Uri.decode(value);
    }
}
