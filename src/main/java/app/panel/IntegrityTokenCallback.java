package app.panel;

public final class IntegrityTokenCallback implements jc.e_2 {
    public final rh.k_2 emitter;

    public IntegrityTokenCallback(rh.k_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object obj) {
        rh.e_2 emitter = this.emitter;
        rd.c_2 response = (rd.c_2) obj;
        // The emitter rejects null values, so a missing token is reported as an error instead of
        // being emitted.
        if (response.a() != null) {
            emitter.onNext(response.a());
        } else {
            emitter.onError(new NullPointerException("Can't emit null values for Integrity token"));
        }
    }
}
