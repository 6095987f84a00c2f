package app.core;

/**
 * Stands in for the Facebook SDK's FacebookSdk, which is not rebuilt here: the automatic-logging
 * feature flags that the SDK's feature checks switch on. Nothing in the program reads them.
 */
public final class FacebookSdk {
    public static final FacebookSdk instance = new FacebookSdk();

    public static volatile boolean m;
    public static volatile boolean n;
    public static volatile boolean o;

    private FacebookSdk() {
    }
}
