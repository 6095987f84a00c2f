package lg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A tap on a venue row reports the row's position at the time of the tap and the row's view.
 */
public final class VenueClickListener implements View.OnClickListener {
    public final View view;
    public final Function2<Integer, View, Unit> onItemClick;
    public final RecyclerView.ViewHolder holder;

    public VenueClickListener(View view, Function2<Integer, View, Unit> onItemClick, RecyclerView.ViewHolder holder) {
        this.view = view;
        this.onItemClick = onItemClick;
        this.holder = holder;
    }

    @Override
    public void onClick(View clicked) {
        onItemClick.invoke(holder.getAdapterPosition(), view);
    }
}
