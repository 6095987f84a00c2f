/*
 * Empty marker type; CloseButtonLayout casts its listener to a_2 when handling a click.
 */
package app.ads.overlay;

public interface CloseListener {
}
