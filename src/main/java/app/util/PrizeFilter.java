/*
 * Offers two shared, stateless instances that serve unrelated roles. One flattens an observable:
 * each element passes through UserIdFallback, which yields an empty observable for results holding
 * a value and a single null otherwise, and the inner observables are merged into one stream. The
 * other filters a prize list down to sweepstakes entries.
 */
package app.util;

import androidx.lifecycle.v_2;

import com.almeren.client.model.PrizeModel;

import functional.Mapper;

import java.util.ArrayList;
import java.util.List;

import reactive.Observable;
import rx.functions.Func1;
import rx.internal.operators.OperatorMerge;
import rx.internal.util.ScalarSynchronousObservable;
import rx.internal.util.UtilityFunctions;
import kotlin.jvm.internal.Intrinsics;

public final class PrizeFilter implements Func1, Mapper {
    public static final PrizeFilter INSTANCE = new PrizeFilter();
    public static final PrizeFilter SECOND_INSTANCE = new PrizeFilter();

    @Override
    public final Object call(Object obj) {
        Observable source = (Observable) obj;
        // The fallback is built with no presenter, and only its call method is used here.
        UserIdFallback fallback = new UserIdFallback(null);
        Observable result;
        // Maps each result to an observable and merges them; scalar sources bypass the merge operator
        if (source.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) source;
            result = Observable.create(new rx.internal.util.g_2(scalar, fallback));
        } else {
            Observable mapped = source.map(fallback);
            if (mapped.getClass() == ScalarSynchronousObservable.class) {
                ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) mapped;
                Func1 function = UtilityFunctions.a();
                result = Observable.create(new rx.internal.util.g_2(scalar, function));
            } else {
                result = mapped.lift(OperatorMerge.a_2.a);
            }
        }
        return result;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a list of PrizeModel items. Sweepstakes items keep their original
        // order, and an empty list gives an empty result.
        Iterable prizes = (List) obj;
        v_2 liveData = new v_2<>();
        Intrinsics.checkNotNullExpressionValue(prizes, "");
        ArrayList sweepstakes = new ArrayList<>();
        for (Object prize : prizes) {
            if (((PrizeModel) prize).getType() == PrizeModel.Type.SWEEPSTAKES) {
                sweepstakes.add(prize);
            }
        }
        liveData.l(sweepstakes);
        return liveData;
    }
}
