/*
 * Runnable that passes the event name and a screen description to the facade's a.r(); the
 * description is null when screenName is null.
 */
package app.measurement;

public final class ScreenViewTask implements Runnable {
    public final String screenName;
    public final String eventName;
    public final String screenClass;
    public final long timestamp;
    public final ServiceFacade owner;

    public ScreenViewTask(ServiceFacade serviceFacade, String str, String str2, String str3, long j) {
        this.owner = serviceFacade;
        this.screenName = str;
        this.eventName = str2;
        this.screenClass = str3;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.screenName;
        if (str == null) {
            this.owner.a.r(this.eventName, null);
            return;
        }
        // The constructor takes the class first, then the name, then the timestamp.
        ScreenViewEvent screenViewEvent = new ScreenViewEvent(this.screenClass, str, this.timestamp);
        this.owner.a.r(this.eventName, screenViewEvent);
    }
}
