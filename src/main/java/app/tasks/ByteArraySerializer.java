/*
 * Turns a MessagingEventWrapper into bytes by encoding it with the shared Encoders.ENCODER into an
 * in-memory stream, and is exposed as a stateless singleton Function.
 */
package app.tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

import encoding.Encoder;
import functions.Function;
import app.messaging.MessagingEventWrapper;

public final class ByteArraySerializer implements Function {
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer();

    @Override
    public final Object apply(Object obj) {
        // A wrong argument type fails here with ClassCastException, while null passes the cast and
        // is rejected by the next check.
        MessagingEventWrapper messagingEventWrapper = (MessagingEventWrapper) obj;
        Objects.requireNonNull(messagingEventWrapper);
        Encoder encoder = Encoders.ENCODER;
        Objects.requireNonNull(encoder);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(messagingEventWrapper, byteArrayOutputStream);
        } catch (IOException unused) {
            // Encoding failures are ignored; whatever was written so far is returned.
        }
        // If encode threw before writing anything, this returns an empty array.
        return byteArrayOutputStream.toByteArray();
    }
}
