package com.ixtaren.internal.network.response;

import com.ixtaren.api.types.Venue;

/**
 * The server's answer to a test visit (pilgrim/config/test): whether it matched one of the app's
 * triggers, and the venue it was tried at.
 */
public class TestConfigResponse extends BasePilgrimResponse {
    private Venue venue;

    public Venue getVenue() {
        return venue;
    }
}
