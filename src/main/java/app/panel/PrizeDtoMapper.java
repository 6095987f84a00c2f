/*
 * Converts a prize DTO into the app's prize model. The DTO is first turned into a Prize and its
 * fields are copied over. The numeric type becomes a category, and the three required-flags become
 * a set of claim fields. The stateless INSTANCE can be shared.
 */
package app.panel;

import io.reactivex.rxjava3.functions.Function;

import com.almeren.client.model.Prize;
import com.almeren.client.model.PrizeModel;
import com.almeren.client.net.dto.PrizeDTO;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PrizeDtoMapper implements Function {
    public static final PrizeDtoMapper INSTANCE = new PrizeDtoMapper();

    @Override
    public final Object apply(Object obj) throws Exception {
        Prize prize = ((PrizeDTO) obj).toPrize();
        int id = prize.getId();
        int panelPrizeId = prize.getPanelPrizeId();
        String name = prize.getName();
        int cost = prize.getCost();
        int type = prize.getType();
        // 1 maps to SWEEPSTAKES and 2 to GUARANTEED; any other value, for example 0 or 3, falls
        // back to UNCATEGORIZED.
        PrizeModel.Type prizeType = type != 1 ? type != 2 ? PrizeModel.Type.UNCATEGORIZED : PrizeModel.Type.GUARANTEED
                : PrizeModel.Type.SWEEPSTAKES;
        boolean featured = prize.isFeatured();
        String imageUri = prize.getImageUri();
        // Fields the winner has to provide to claim the prize
        Set requiredFields = new LinkedHashSet<>();
        if (prize.nameRequired()) {
            requiredFields.add(PrizeModel.Field.NAME);
        }
        if (prize.emailRequired()) {
            requiredFields.add(PrizeModel.Field.EMAIL);
        }
        if (prize.addressRequired()) {
            requiredFields.add(PrizeModel.Field.ADDRESS);
        }
        return new PrizeModel(id, panelPrizeId, name, cost, prizeType, featured, imageUri, requiredFields);
    }
}
