package survey;

import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes the repository's loading state on to the prize list, which shows placeholders while it
 * is true.
 */
public final class SurveysConsumer implements Consumer<Boolean> {
    public final PrizeRedemptionViewModel viewModel;

    public SurveysConsumer(PrizeRedemptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Boolean loading) {
        viewModel.loading.postValue(loading);
    }
}
