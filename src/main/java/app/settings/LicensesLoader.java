/*
 * Acts as a Single source. On subscribe it opens the raw resource, decodes all of it as UTF-8
 * through an 8 KB buffered reader, closes the reader and emits the full text as one success value.
 * A read error propagates out of subscribe after the reader is closed, and RxJava turns it into an
 * error signal.
 */
package app.settings;

import com.almeren.client.activities.settings.LicensesActivity;
import com.velrevel.client.panel.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Reads the licences text from R.raw.licenses for the licences screen.
 */
public final class LicensesLoader implements SingleOnSubscribe<String> {

    public final LicensesActivity activity;

    public LicensesLoader(LicensesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(SingleEmitter<String> emitter) throws Throwable {
        // A null emitter means nothing is read and nothing is emitted.
        if (emitter != null) {
            InputStream stream = activity.getResources().openRawResource(R.raw.licenses);
            Charset charset = StandardCharsets.UTF_8;
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
            String licenses;
            try {
                licenses = TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                // closes the reader, keeping the read failure as the primary error
                CloseableKt.closeFinally(reader, e);
                throw e;
            }
            // The reader is closed before onSuccess, so the stream is released even if a
            // downstream consumer throws.
            CloseableKt.closeFinally(reader, null);
            emitter.onSuccess(licenses);
        }
    }
}
