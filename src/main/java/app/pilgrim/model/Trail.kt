package app.pilgrim.model

import com.ixtaren.api.FoursquareLocation

/**
 * One point of the trail of fixes the SDK uploads: the fixes engine.VisitStore keeps.
 */
typealias Trail = FoursquareLocation
