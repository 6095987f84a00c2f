/*
 * Dialog click listener that sends a flag-menu request for the stored venue id through the shared
 * RequestManager.
 */
package app.screens;

import android.content.DialogInterface;

import app.network.RequestManager;

import com.ixtaren.api.FoursquareApi;
import com.ixtaren.network.request.FoursquareRequest;

public final class ClearFlagClickListener implements DialogInterface.OnClickListener
{
    public final String venueId;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RequestManager requestManager = RequestManager.getInstance();
        FoursquareRequest request = FoursquareApi.flagMenuURL(venueId);
        RequestManager.send(requestManager, request, null, 6);
    }

    public ClearFlagClickListener(String s) {
        super();
        venueId = s;
    }
}
