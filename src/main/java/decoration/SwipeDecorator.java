package decoration;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The drawing inputs for one swiped row: the label and background shown on each side, and how far
 * from the row's edge the label sits. Labels are 14sp sans-serif unless the caller sets otherwise.
 */
public final class SwipeDecorator {

    public Canvas canvas;
    public RecyclerView recyclerView;
    public RecyclerView.ViewHolder viewHolder;
    public float dX;
    public int actionState;

    public String swipeLeftLabel;
    public int swipeLeftLabelColor;
    public int swipeLeftBackgroundColor;
    public Typeface swipeLeftTypeface = Typeface.SANS_SERIF;

    public String swipeRightLabel;
    public int swipeRightLabelColor;
    public int swipeRightBackgroundColor;
    public Typeface swipeRightTypeface = Typeface.SANS_SERIF;
    public int swipeRightLabelTextUnit = TypedValue.COMPLEX_UNIT_SP;
    public float swipeRightLabelTextSize = 14;

    public int horizontalMargin;

    public SwipeDecorator(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, int actionState) {
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.actionState = actionState;
        // Sixteen dp with the view's display metrics; at density 2.0 this gives 32 pixels.
        this.horizontalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, recyclerView.getContext().getResources().getDisplayMetrics());
    }
}
