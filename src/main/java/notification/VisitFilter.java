/*
 * Contract for deciding whether a visit should notify, given its location, a log entry and a
 * server response, which NotificationVisitFilter allows to be null.
 */
package notification;

import android.content.Context;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.internal.network.response.BasePilgrimResponse;
import com.ixtaren.movement.Visit;
import com.ixtaren.pilgrim.PilgrimLogEntry;

public interface VisitFilter {

    boolean notify(
            Context context,
            Visit visit,
            FoursquareLocation latLng,
            PilgrimLogEntry pilgrimLogEntry,
            BasePilgrimResponse baseResponse
    );

}
