package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.almeren.client.model.PayoutModel
import com.velrevel.client.panel.R
import formatting.PointsFormatter

/**
 * The user's redemptions, newest first as the server lists them: prize, day and points spent.
 */
class PayoutHistoryAdapter : RecyclerView.Adapter<PayoutHistoryAdapter.PayoutViewHolder>() {
    @JvmField var payouts: List<PayoutModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PayoutViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_payout_history, parent, false)
    )

    override fun onBindViewHolder(holder: PayoutViewHolder, position: Int) {
        val payout = payouts[position]
        holder.name.text = payout.prizeName
        holder.date.text = payout.date.toString()
        holder.cost.text = PointsFormatter.format(payout.cost)
    }

    override fun getItemCount() = payouts.size

    class PayoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: AppCompatTextView = view.findViewById(R.id.tvPayoutPrizeName)
        val date: AppCompatTextView = view.findViewById(R.id.tvPayoutDate)
        val cost: AppCompatTextView = view.findViewById(R.id.tvPayoutCost)
    }
}
