/*
 * Groups two unrelated pieces: a static conversion from an Android Matrix into a 4x4 float array,
 * and two interface methods. One handles a settings response and, on success, saves settings JSON
 * that has changed, together with its timestamp, to preferences and to a Bundle. The other returns
 * a flag value from the measurement flag classes.
 */
package app.measurement;

import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ja_2;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.u9_2;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSettingsLoader implements FlagSupplier, u9_2 {
    public static final AppSettingsLoader INSTANCE = new AppSettingsLoader();
    public static final AppSettingsLoader FALLBACK_INSTANCE = new AppSettingsLoader();

    // Expands the 3x3 matrix values into a 4x4 column-major matrix
    public static final void setFromMatrix(float[] v, Matrix matrix) {
        ui.g_2.f(v, "$this$setFrom");
        ui.g_2.f(matrix, "matrix");
        // Matrix.getValues fills v[0..8] in row-major order, and the writes below reach v[15], so
        // v must hold at least 16 floats; all nine values are read out before any slot is
        // overwritten.
        matrix.getValues(v);
        float f = v[0];
        float f2 = v[1];
        float f3 = v[2];
        float f4 = v[3];
        float f5 = v[4];
        float f6 = v[5];
        float f7 = v[6];
        float f8 = v[7];
        float f9 = v[8];
        // Worked example: a pure translation by (10, 20) yields v[12] = 10 and v[13] = 20, with 1
        // on the diagonal at v[0], v[5], v[10] and v[15].
        v[0] = f;
        v[1] = f4;
        v[2] = (float) 0;
        v[3] = f7;
        v[4] = f2;
        v[5] = f5;
        v[6] = (float) 0;
        v[7] = f8;
        v[8] = (float) 0;
        v[9] = (float) 0;
        // The third row and column stay identity, so depth passes through unchanged.
        v[10] = (float) 1;
        v[11] = (float) 0;
        v[12] = f3;
        v[13] = f6;
        v[14] = (float) 0;
        v[15] = f9;
    }

    @Override // com.google.android.gms.internal.ads.u9_2
    public ka_2 a(Object obj) throws JSONException {
        JSONObject jSONObject = (JSONObject) obj;
        String str = "app_settings_last_update_ms";
        String str2 = "app_settings_json";
        // A missing or false isSuccessful skips all storage; when it is true, getString throws
        // JSONException if appSettingsJson is absent.
        if (jSONObject.optBoolean("isSuccessful", false)) {
            String string = jSONObject.getString("appSettingsJson");
            com.google.android.gms.internal.ads.x6_2 g = na.s0_2.h().g();
            g.k();
            synchronized (g.a) {
                Objects.requireNonNull((gd.e_2) na.s0_2.k());
                long currentTimeMillis = System.currentTimeMillis();
                // The timestamp is written to g.l under g.a even when the JSON is unchanged.
                g.l = currentTimeMillis;
                // Only a non-null string that differs from the current g.k is saved; preference
                // writes are skipped when the editor is null, but the Bundle still goes to g.i.
                if (string != null && !string.equals(g.k)) {
                    g.k = string;
                    String str3 = str2;
                    SharedPreferences.Editor editor = g.e;
                    if (editor != null) {
                        editor.putString(str3, string);
                        g.e.putLong(str, currentTimeMillis);
                        g.e.apply();
                    }
                    str2 = str3;
                    Bundle bundle = new Bundle();
                    bundle.putString(str2, string);
                    bundle.putLong(str, currentTimeMillis);
                    g.i(bundle);
                }
            }
        }
        // Every path that does not throw returns a ja_2 wrapping null.
        return new ja_2<>(null);
    }

    @Override // app.measurement.FlagSupplier
    public Object get() {
        ConfigFlagContext flagContext = ConfigFlags.c;
        return com.google.android.gms.internal.measurement.m_2.b.zza().c();
    }
}
