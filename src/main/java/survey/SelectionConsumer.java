package survey;

import com.almeren.client.model.PrizeModel;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes the prize selected in the repository on to the prize list.
 */
public final class SelectionConsumer implements Consumer<PrizeModel> {
    public final PrizeRedemptionViewModel viewModel;

    public SelectionConsumer(PrizeRedemptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(PrizeModel prize) {
        viewModel.selectedPrizeData.postValue(prize);
    }
}
