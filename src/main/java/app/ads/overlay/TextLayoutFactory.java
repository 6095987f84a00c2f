/*
 * Holds two separate helpers: a byte-range copy required by e1_2, and a builder that packs the
 * many StaticLayout settings into StaticLayoutParams and hands them to one shared
 * StaticLayoutBuilder.
 */
package app.ads.overlay;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.gms.internal.gtm.d1_2;
import com.google.android.gms.internal.gtm.e1_2;

import textlayout.StaticLayoutBuilder;
import textlayout.StaticLayoutParams;

import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutFactory implements e1_2 {
    public static final TextLayoutFactory INSTANCE = new TextLayoutFactory();
    /**
     * Static, so every TextLayoutFactory instance, including INSTANCE, builds layouts through this
     * same builder.
     */
    public static final StaticLayoutBuilder layoutCache = new StaticLayoutBuilder();

    public TextLayoutFactory() {
    }

    @Override
    public byte[] a(byte[] source, int offset, int length) {
        // Copies length bytes starting at offset; for example, offset 2 and length 3 returns
        // source[2], source[3] and source[4]. A negative length, or a range past the end of
        // source, throws.
        byte[] copy = new byte[length];
        System.arraycopy(source, offset, copy, 0, length);
        return copy;
    }

    public StaticLayout buildStaticLayout(CharSequence text, int start, int end, TextPaint paint, int width, TextDirectionHeuristic textDir, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, float spacingMult, float spacingAdd, int breakStrategy, boolean includePad, boolean fallbackLineSpacing, int leftPadding, int rightPadding, int ellipsisStart, int ellipsisCount, int[] leftIndents, int[] rightIndents) {
        // Only text, paint, textDir and alignment are checked; ellipsize and both indent arrays
        // may be null and are passed on unchanged.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(textDir, "textDir");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        return layoutCache.create(new StaticLayoutParams(text, start, end, paint, width, textDir, alignment, maxLines, ellipsize, ellipsizedWidth, spacingMult, spacingAdd, breakStrategy, includePad, fallbackLineSpacing, leftPadding, rightPadding, ellipsisStart, ellipsisCount, leftIndents, rightIndents));
    }

    /**
     * The d1_2 argument is ignored.
     */
    public TextLayoutFactory(d1_2 config) {
    }
}
