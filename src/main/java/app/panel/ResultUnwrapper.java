package app.panel;

import app.results.Envelope;

/**
 * Stateless mapper that unwraps an Envelope to its value. It is shared through INSTANCE.
 */
public final class ResultUnwrapper implements th.f_2 {
    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    @Override
    public final Object apply(Object obj) {
        Envelope envelope = (Envelope) obj;
        return envelope.getValue();
    }
}
