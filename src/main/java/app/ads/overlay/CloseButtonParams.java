/*
 * Mutable size and padding values for CloseButtonLayout; the size defaults to 32 and every padding
 * to 0.
 */
package app.ads.overlay;

public final class CloseButtonParams {

    public int paddingLeft = 0;

    public int paddingRight = 0;

    public int paddingBottom = 0;

    public int size = 32;
}
