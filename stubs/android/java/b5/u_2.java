/*
 * Stand-in for the attribution tracker SDK's event (renamed b5.u_2, created by
 * TrackingRepository). It holds the event token; nothing is sent to the attribution server.
 */
package b5;

public final class u_2 {
    public final String eventToken;

    public u_2(String eventToken) {
        this.eventToken = eventToken;
    }
}
