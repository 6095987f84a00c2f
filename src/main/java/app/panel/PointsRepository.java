package app.panel;

import com.almeren.client.net.FoursquareApi;

/**
 * The user's points history and payouts.
 */
public final class PointsRepository {
    public final PrizeRepository prizeRepository;
    public final FoursquareApi foursquareApi;

    public PointsRepository(PrizeRepository prizeRepository, FoursquareApi foursquareApi) {
        this.prizeRepository = prizeRepository;
        this.foursquareApi = foursquareApi;
    }
}
