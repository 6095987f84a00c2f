package consumers;

import android.util.Log;

import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A failed user update is logged; the prize screens keep showing the cached user.
 */
public final class UserLoadErrorConsumer implements Consumer<Throwable> {
    public final PrizeRedemptionViewModel viewModel;

    public UserLoadErrorConsumer(PrizeRedemptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable error) {
        Log.e(viewModel.TAG, "Failed to load user", error);
    }
}
