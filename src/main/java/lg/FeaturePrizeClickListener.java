package lg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a featured prize row reports the row's position at the time of the tap.
 */
public final class FeaturePrizeClickListener implements View.OnClickListener {
    public final Function1<Integer, Unit> onItemClick;
    public final RecyclerView.ViewHolder holder;

    public FeaturePrizeClickListener(Function1<Integer, Unit> onItemClick, RecyclerView.ViewHolder holder) {
        this.onItemClick = onItemClick;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        onItemClick.invoke(holder.getAdapterPosition());
    }
}
