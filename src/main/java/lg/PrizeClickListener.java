package lg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a prize row reports the row's position at the time of the tap.
 */
public final class PrizeClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final Function1<Integer, Unit> onItemClick;

    public PrizeClickListener(RecyclerView.ViewHolder holder, Function1<Integer, Unit> onItemClick) {
        this.holder = holder;
        this.onItemClick = onItemClick;
    }

    @Override
    public void onClick(View view) {
        onItemClick.invoke(holder.getAdapterPosition());
    }
}
