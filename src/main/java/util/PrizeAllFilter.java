package util;

import androidx.arch.core.util.Function;

import com.almeren.client.model.PrizeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The prizes of the gift-card page: every prize that is not a sweepstakes entry, in list order.
 */
public final class PrizeAllFilter implements Function<List<PrizeModel>, List<PrizeModel>> {
    public static final PrizeAllFilter INSTANCE = new PrizeAllFilter();

    @Override
    public List<PrizeModel> apply(List<PrizeModel> prizes) {
        List<PrizeModel> result = new ArrayList<>();
        for (PrizeModel prize : prizes) {
            if (prize.getType() != PrizeModel.Type.SWEEPSTAKES) {
                result.add(prize);
            }
        }
        return result;
    }
}
