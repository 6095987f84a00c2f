/*
 * Shows a list of prizes as image-and-name rows, starting with placeholder rows until the screen
 * assigns items. Each row's click goes through a FeaturePrizeClickListener with a position
 * callback, which the adapter turns into the PrizeModel at that index of items and passes to
 * onClick.
 */
package com.almeren.client.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.almeren.client.model.PrizeModel
import com.velrevel.client.panel.R
import com.squareup.picasso.Picasso
import lg.FeaturePrizeClickListener

/**
 * [RecyclerView.Adapter] for holding [FeaturePrizeViewHolder] instances.
 */
class FeaturePrizeListAdapter(
    private val onClick: (PrizeModel) -> Unit
) :
    RecyclerView.Adapter<FeaturePrizeListAdapter.FeaturePrizeViewHolder>() {
    /**
     * Starts with three placeholder rows so the list shows its shape before real prizes are
     * assigned; the screen replaces the list.
     */
    @JvmField var items: List<PrizeModel> = PLACEHOLDERS

    override fun onBindViewHolder(
        holder: FeaturePrizeViewHolder,
        position: Int
    ) {
        val prize = items[position]
        // Placeholder rows are found by equality with PLACEHOLDER and skip image loading, so no
        // request is made for their image URI; their name is still set below.
        if (prize != PLACEHOLDER) {
            Picasso.get().load(prize.imageUri)
                .fit()
                .into(holder.image, null)
        }
        holder.name.text = prize.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturePrizeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feature_prize, parent, false)
        // The lookup into items happens at click time rather than at bind time, so a click reads
        // whichever list is current.
        val onItemClick: (Int) -> Unit = { position -> onClick(items[position]) }
        return FeaturePrizeViewHolder(view, onItemClick)
    }

    override fun getItemCount() = items.size

    class FeaturePrizeViewHolder(
        view: View,
        onItemClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = view.findViewById(R.id.ivPrize)
        val name: AppCompatTextView = view.findViewById(R.id.tvName)

        init {
            view.setOnClickListener(FeaturePrizeClickListener(onItemClick, this))
        }
    }

    companion object {

        val PLACEHOLDER =
            PrizeModel(-1, -1, "\n", 1, PrizeModel.Type.UNCATEGORIZED, true, "", emptySet())
        /**
         * All three entries are the same instance, so each one passes the equality check in
         * onBindViewHolder.
         */
        val PLACEHOLDERS = listOf(PLACEHOLDER, PLACEHOLDER, PLACEHOLDER)
    }
}
