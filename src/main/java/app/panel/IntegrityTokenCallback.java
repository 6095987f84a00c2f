/*
 * Bridges a successful integrity token task to an Rx emitter. The result's a() value is emitted as
 * the token. A null value becomes a NullPointerException error instead, since RxJava does not
 * accept null items.
 */
package app.panel;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class IntegrityTokenCallback implements OnSuccessListener<Object> {
    public final ObservableEmitter<String> emitter;

    public IntegrityTokenCallback(ObservableEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object obj) {
        ObservableEmitter<String> emitter = this.emitter;
        rd.c_2 response = (rd.c_2) obj;
        if (response.a() != null) {
            emitter.onNext(response.a());
        } else {
            emitter.onError(new NullPointerException("Can't emit null values for Integrity token"));
        }
    }
}
