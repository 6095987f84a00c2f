package prizes;

import com.almeren.client.model.PrizeModel;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Hands each new prize list from the repository to the view model, which sorts and shows it.
 */
public final class PrizesChangedConsumer implements Consumer<List<PrizeModel>> {
    public final PrizeRedemptionViewModel viewModel;

    public PrizesChangedConsumer(PrizeRedemptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(List<PrizeModel> prizes) {
        viewModel.onPrizesChanged(prizes);
    }
}
