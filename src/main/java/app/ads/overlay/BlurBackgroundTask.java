/*
 * Builds a background drawable for an overlay from a bitmap in the shared bitmap store. It blurs
 * the bitmap with RenderScript when the overlay's zzaq settings ask for it, then posts a
 * SetBackgroundTask that installs the drawable on the window of overlay.b. If the store holds no
 * bitmap for the index, nothing is posted and the background stays as it was.
 */
package app.ads.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.zzaq;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.k7_2;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.p7_2;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.x8_2;

import java.util.Objects;

import app.ads.AdServices;

@n1_2
public final class BlurBackgroundTask extends q6_2 {

    public final com.google.android.gms.ads.internal.overlay.a_2 overlay;

    public BlurBackgroundTask(com.google.android.gms.ads.internal.overlay.a_2 overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void e() {
        x8_2 bitmapStore = AdServices.getBitmapStore();
        // The bitmap index o comes from the settings object c.G, and the blur flag and radius are
        // read from that same object below.
        Integer bitmapIndex = this.overlay.c.G.o;
        Bitmap bitmap = (Bitmap) bitmapStore.a.get(bitmapIndex);
        if (bitmap == null) {
            return;
        }
        k7_2 graphicsUtils = AdServices.getGraphicsUtils();
        Context context = this.overlay.b;
        zzaq settings = this.overlay.c.G;
        boolean blurEnabled = settings.d;
        float radius = settings.e;
        // Throws ClassCastException if the graphics utils object is not a p7_2, or
        // NullPointerException if it is null, before any drawable is built.
        Objects.requireNonNull((p7_2) graphicsUtils);
        BitmapDrawable drawable;
        // Blur only when enabled and the radius is not outside (0, 25]
        if (blurEnabled && !(radius <= 0.0f) && !(radius > 25.0f)) {
            // ScriptIntrinsicBlur accepts only radii above 0 and up to 25, which is why the range
            // is tested. A radius of 10 is blurred, while 0 or 30 keeps the original bitmap.
            try {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                // The blur writes into a separate bitmap of the same size, so the input and output
                // allocations never share a bitmap.
                Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
                RenderScript renderScript = RenderScript.create(context);
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                Allocation input = Allocation.createFromBitmap(renderScript, scaledBitmap);
                Allocation output = Allocation.createFromBitmap(renderScript, blurredBitmap);
                blur.setRadius(radius);
                blur.setInput(input);
                blur.forEach(output);
                output.copyTo(blurredBitmap);
                drawable = new BitmapDrawable(context.getResources(), blurredBitmap);
            } catch (RuntimeException e) {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
        } else {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        e7_2.h.post(new SetBackgroundTask(this, drawable));
    }

    @Override
    public final void d() {
    }
}
