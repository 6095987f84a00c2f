/*
 * Gives access to the request queue that outgoing requests are sent through.
 */
package app.pilgrim.state;

import queue.RequestQueue;

public interface RequestsProvider {
 RequestQueue getRequests();
}
