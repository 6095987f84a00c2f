/*
 * Unwraps an Envelope for a map step by returning its value; the shared INSTANCE holds no state.
 */
package app.panel;

import io.reactivex.rxjava3.functions.Function;

import app.results.Envelope;

public final class ResultUnwrapper implements Function {
    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    @Override
    public final Object apply(Object obj) {
        Envelope envelope = (Envelope) obj;
        return envelope.getValue();
    }
}
