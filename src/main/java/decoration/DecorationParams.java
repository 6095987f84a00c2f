/*
 * Mutable holder for a RecyclerView drawing pass: the canvas, view, holder, density and position,
 * plus text and color settings with defaults. Callers can pass one object and override only the
 * fields they need.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

public final class DecorationParams {

    public Canvas canvas;
    public RecyclerView recyclerView;
    public RecyclerView.ViewHolder viewHolder;
    /**
     * Supplied by the caller; paddingPx below does not use it and reads the RecyclerView's own
     * display metrics instead.
     */
    public float density;
    public int position;

    public String title;
    public String subtitle;
    public Typeface typeface = Typeface.SANS_SERIF;
    public float textSize = 14;
    public int textColor = Color.DKGRAY;
    public int leftPadding;
    public int topPadding;
    public int maxLines = 2;
    public int backgroundColor = Color.DKGRAY;
    public Typeface fallbackTypeface = Typeface.SANS_SERIF;

    public int paddingPx;

    public DecorationParams(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float density, int position) {
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.density = density;
        this.position = position;
        // Converts 16 dp to pixels and truncates, e.g. with a display density of 2.0 this gives 32
        // px; recyclerView must not be null.
        this.paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, recyclerView.getContext().getResources().getDisplayMetrics());
    }

}
