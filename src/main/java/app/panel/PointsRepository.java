package app.panel;

import com.almeren.client.model.PanelUser;
import com.almeren.client.model.PayoutModel;
import com.almeren.client.model.PrizeModel;
import com.almeren.client.net.FoursquareApi;

import app.tracking.PanelUserCache;

import dto.PayoutDTO;

import io.reactivex.rxjava3.core.Single;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The payouts of the cached panel user, over all time; fails when no panel user is cached.
     */
    public Single<List<PayoutModel>> getPayouts() {
        PanelUserCache<PanelUser> cache = PanelUserCache.sharedInstance;
        PanelUser panelUser = cache != null ? cache.cachedUser : null;
        if (panelUser == null) {
            return Single.error(new IllegalStateException("No panel user to load payouts for"));
        }
        return foursquareApi.getRedemptions(panelUser.getId(), null, null).map(list -> {
            List<PayoutModel> payouts = new ArrayList<>();
            for (PayoutDTO dto : list.getPayouts()) {
                payouts.add(toPayoutModel(dto));
            }
            return payouts;
        });
    }

    public static Single<List<PayoutModel>> toSingle(PointsRepository repository) {
        return repository.getPayouts();
    }

    /**
     * The date, in epoch milliseconds, becomes the local day it fell on; the prize type is a Type
     * name in any case, and an unknown one counts as UNCATEGORIZED.
     */
    static PayoutModel toPayoutModel(PayoutDTO dto) {
        PrizeModel.Type type = PrizeModel.Type.UNCATEGORIZED;
        if (dto.prizeType != null) {
            for (PrizeModel.Type candidate : PrizeModel.Type.values()) {
                if (candidate.name().equalsIgnoreCase(dto.prizeType)) {
                    type = candidate;
                }
            }
        }
        LocalDate date = Instant.ofEpochMilli(dto.date).atZone(ZoneId.systemDefault()).toLocalDate();
        return new PayoutModel(dto.panelPrizeId, dto.prizeName, type, date, dto.cost, dto.email, dto.firstName, dto.lastName, dto.address1, dto.address2, dto.city,
                dto.state, dto.postalCode);
    }
}
