/*
 * Holds a fixed reference to one AdViewController and has no behavior of its own.
 */
package app.ads;

public final class AdViewHolder {
    public final AdViewController viewController;


    public AdViewHolder(AdViewController adViewController) {
        this.viewController = adViewController;
    }
}
