package app.panel;

import com.almeren.client.model.PrizeModel;
import com.almeren.client.model.UserModel;
import com.almeren.client.net.FoursquareApi;

import app.di.PreferencesManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The prizes of the user's panel and the one chosen as goal.
 */
public final class PrizeRepository {
    public final FoursquareApi api;
    public final PreferencesManager preferences;

    /**
     * The prizes last loaded; null until the first load succeeds and after clear.
     */
    public List<PrizeModel> prizes;

    /**
     * The prize the user picked on the prize screens; null when none is picked.
     */
    public PrizeModel selectedPrize;

    private final BehaviorSubject<List<PrizeModel>> prizesSubject = BehaviorSubject.create();
    // The venues near the user, as the check-in observer last handed them on.
    public final BehaviorSubject<List> venuesSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.createDefault(false);
    private final PublishSubject<PrizeModel> selectionSubject = PublishSubject.create();

    /**
     * Each loaded prize list; a new subscriber gets the last one at once.
     */
    public final Observable<List<PrizeModel>> prizesObservable = prizesSubject;

    /**
     * Whether a prize load is running: true when one starts, false when it ends.
     */
    public final Observable<Boolean> surveys = loadingSubject;

    /**
     * Each prize picked through setSelectedPrize.
     */
    public final Observable<PrizeModel> selectionUpdates = selectionSubject;

    public PrizeRepository(FoursquareApi api, PreferencesManager preferences) {
        this.api = api;
        this.preferences = preferences;
    }

    /**
     * Loads the prizes of the user's panel user. Results are published on the main thread, where
     * the prize screens set them. A failed load keeps the prizes loaded before.
     */
    public void loadPrizes(UserModel user) {
        loadingSubject.onNext(true);
        api.getPrizes(user.getLegacyPanelUserId())
                .map(dtos -> {
                    List<PrizeModel> loaded = new ArrayList<>();
                    for (Object dto : dtos) {
                        loaded.add((PrizeModel) PrizeDtoMapper.INSTANCE.apply(dto));
                    }
                    return loaded;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    prizes = Collections.unmodifiableList(loaded);
                    loadingSubject.onNext(false);
                    prizesSubject.onNext(prizes);
                }, error -> loadingSubject.onNext(false));
    }

    /**
     * The name the profile screen uses for loadPrizes.
     */
    public void fetchPrizes(UserModel user) {
        loadPrizes(user);
    }

    public void setSelectedPrize(PrizeModel prize) {
        selectedPrize = prize;
        if (prize != null) {
            selectionSubject.onNext(prize);
        }
    }

    /**
     * The loaded prize whose id the user saved as goal, or null when there is none.
     */
    public PrizeModel getGoalPrize() {
        String goalId = preferences.getSelectedGoal();
        if (goalId == null || prizes == null) {
            return null;
        }
        for (PrizeModel prize : prizes) {
            if (goalId.equals(String.valueOf(prize.getId()))) {
                return prize;
            }
        }
        return null;
    }

    /**
     * Forgets the prizes and the picked prize, as on logout.
     */
    public void clear() {
        prizes = null;
        selectedPrize = null;
        prizesSubject.onNext(Collections.emptyList());
    }
}
