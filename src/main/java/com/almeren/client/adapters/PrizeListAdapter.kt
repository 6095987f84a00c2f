/*
 * Shows prizes as rows with image, name and cost, and marks the row equal to currentPrize with a
 * goal indicator. Rows whose cost is within pointsBalance show the points label, and the rest show
 * a progress bar toward the cost. The screen supplies the list through updateData, which redraws
 * every row; pointsBalance and currentPrize have no setters that redraw, so changes to them appear
 * only after the next rebind. Clicks reach onPrizeClick through a PrizeClickListener that reports
 * a position, which is resolved against prizes.
 */
package com.almeren.client.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import formatting.PointsFormatter
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.almeren.client.model.PrizeModel
import com.almeren.client.widgets.PointsLabelView
import com.velrevel.client.panel.R
import com.squareup.picasso.Picasso
import lg.PrizeClickListener

/**
 * [RecyclerView.Adapter] for holding [PrizeViewHolder] instances.
 */
class PrizeListAdapter(var pointsBalance: Double, private val onPrizeClick: (PrizeModel) -> Unit) :
    RecyclerView.Adapter<PrizeListAdapter.PrizeViewHolder>() {
    var prizes: List<PrizeModel> = emptyList()
    var currentPrize: PrizeModel? = null

    /**
     * True while the prizes are being loaded; the rows are redrawn when it changes.
     */
    var loading = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun updateData(prizes: List<PrizeModel>) {
        this.prizes = prizes
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: PrizeViewHolder,
        position: Int
    ) {
        val prize = prizes[position]
        // Matches by equality with currentPrize, so when currentPrize is null no row shows the
        // indicator. It is reset to GONE on each bind so a recycled row does not keep it.
        holder.goalIndicator.visibility = if (prize == currentPrize) View.VISIBLE else View.GONE
        Picasso.get().load(prize.imageUri)
            .fit()
            .into(holder.image, null)

        (holder.pointsLabel.findViewById<View>(R.id.tvPointsInfo) as AppCompatTextView).text =
            PointsFormatter.format(prize.cost)
        holder.name.text = prize.name

        // Worked example: a balance of 750.9 and a cost of 1000 take the else branch; the text
        // shows the formatted 750 and 1000, the indicator max is 1000 and its progress is 750,
        // because toInt truncates the fraction. A balance equal to the cost counts as affordable.
        if (pointsBalance >= prize.cost) {
            holder.pointsLabel.visibility = View.VISIBLE
            holder.progressBar.visibility = View.GONE
        } else {
            holder.pointsLabel.visibility = View.GONE
            holder.progressBar.visibility = View.VISIBLE
            holder.progressPoints.text =
                PointsFormatter.format(pointsBalance.toInt()) + " / " + PointsFormatter.format(
                    prize.cost
                )
            holder.progressIndicator.max = prize.cost
            // Passing false sets the progress without animating, so a rebound recycled row jumps
            // straight to the value.
            holder.progressIndicator.setProgressCompat(pointsBalance.toInt(), false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_prize_new, parent, false)
        val onItemClick: (Int) -> Unit = { position -> onPrizeClick(prizes[position]) }
        return PrizeViewHolder(view, onItemClick)
    }

    override fun getItemCount() = prizes.size

    class PrizeViewHolder(view: View, onItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        val goalIndicator: View = view.findViewById(R.id.viewGoalIndicator)
        val pointsLabel: PointsLabelView = view.findViewById(R.id.pointsLabel)
        val name: AppCompatTextView = view.findViewById(R.id.tvName)
        val image: AppCompatImageView = view.findViewById(R.id.ivPrize)
        val progressBar: View = view.findViewById(R.id.progressBar)
        val progressPoints: AppCompatTextView = progressBar.findViewById(R.id.tvProgressPoints)
        val progressIndicator: LinearProgressIndicator =
            progressBar.findViewById(R.id.pointsLinearProgressIndicator)

        init {
            view.setOnClickListener(PrizeClickListener(this, onItemClick))
        }
    }
}
