package app.settings;

import com.almeren.client.activities.settings.LicensesActivity;
import com.velrevel.client.panel.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.io.TextStreamsKt;

public final class LicensesLoader implements rh.r {

    public final LicensesActivity activity;

    public LicensesLoader(LicensesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(rh.q_2 emitter) {
        if (emitter != null) {
            InputStream stream = activity.getResources().openRawResource(R.raw.licenses);
            Charset charset = cj.a_2.b;
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
            String licenses;
            try {
                licenses = TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                // closes the reader, keeping the read failure as the primary error
                androidx.compose.ui.text.e_2.j(reader, e);
                throw e;
            }
            androidx.compose.ui.text.e_2.j(reader, null);
            emitter.onSuccess(licenses);
        }
    }
}
