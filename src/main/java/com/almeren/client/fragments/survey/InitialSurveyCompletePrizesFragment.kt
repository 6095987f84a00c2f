/*
 * Shows a screen after the initial survey, with a horizontal prize carousel that snaps to items,
 * plus a title, a subtitle and two buttons. onCreateView inflates a layout shared with other
 * survey-complete screens. onViewCreated then builds a RecyclerView in code, places it in the
 * media frame and fills it from a view model shared with the parent fragment. PrizesAdapter binds
 * each featured prize's colour, icon, title and formatted cost into one carousel card.
 */
package com.almeren.client.fragments.survey

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.almeren.client.viewmodels.SurveyCompleteViewModel
import com.almeren.client.widgets.CenteredItemDecoration
import com.almeren.client.widgets.PointsLabelView
import com.velrevel.client.panel.R
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import formatting.PointsFormatter
import app.survey.HiltPrizesSurveyFragment
import survey.PrimaryButtonClickListener
import survey.SecondaryButtonClickListener

class InitialSurveyCompletePrizesFragment : HiltPrizesSurveyFragment() {

    /**
     * The view model is scoped to the parent fragment, so this screen reads the same instance as
     * its parent. The fragment must be nested, or requireParentFragment throws on first access.
     */
    val viewModel: SurveyCompleteViewModel by viewModels({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is built in code rather than in XML, and MATCH_PARENT makes it fill the
        // layoutMedia frame it is added to below.
        val recycler = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // The decoration gets the card width in pixels, truncated by toInt from the
            // dimension's float value.
            addItemDecoration(
                CenteredItemDecoration(
                    requireActivity(),
                    resources.getDimension(R.dimen.post_survey_prizes_item_width).toInt()
                )
            )
            // With the snap helper, a fling stops with the nearest card centred instead of at an
            // arbitrary offset.
            LinearSnapHelper().attachToRecyclerView(this)
        }
        view.findViewById<FrameLayout>(R.id.layoutMedia).addView(recycler)
        view.findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.post_initial_survey_prizes_title)
        view.findViewById<AppCompatTextView>(R.id.tvSubtitle).text = getString(R.string.post_initial_survey_prizes_subtitle)
        view.findViewById<AppCompatButton>(R.id.btnPrimary).text = getString(R.string.next)
        view.findViewById<AppCompatButton>(R.id.btnPrimary).setOnClickListener(PrimaryButtonClickListener(this))
        view.findViewById<AppCompatButton>(R.id.btnSecondary).setOnClickListener(SecondaryButtonClickListener(this))
        // Prizes are read once, when the view is created. The adapter keeps this list and is never
        // notified of changes.
        val prizes = viewModel.getFeaturedPrizes()
        recycler.adapter = PrizesAdapter(requireContext(), prizes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_survey_complete_item,
            container,
            false
        )
    }

    class PrizesAdapter(
        val context: Context,
        val prizes: List<SurveyCompleteViewModel.FeaturedPrize>
    ) : RecyclerView.Adapter<PrizesAdapter.PrizeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder {
            // Inflating against parent resolves the card's layout params without attaching it,
            // which RecyclerView does later.
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_post_survey_prizes_carousel,
                parent,
                false
            )
            return PrizeViewHolder(view)
        }

        override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
            val prize = prizes[position]
            // backgroundColor is a colour resource id and is resolved against the adapter's
            // context.
            holder.prizeLayout.setBackgroundColor(
                ContextCompat.getColor(context, prize.backgroundColor)
            )
            holder.prizeImage.setImageResource(prize.icon)
            holder.prizeTitle.setText(prize.title)
            // The raw cost is turned into display text by PointsFormatter before it reaches the
            // label.
            holder.pointsLabel.pointsInfo = PointsFormatter.formatPoints(prize.cost)
        }

        override fun getItemCount(): Int {
            // An empty prize list yields zero items, so the carousel shows nothing.
            return prizes.size
        }

        /**
         * Child views are looked up once per holder, so each rebind reuses them without repeated
         * findViewById calls.
         */
        class PrizeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val prizeLayout: FrameLayout = itemView.findViewById(R.id.layoutPrize)
            val prizeImage: ImageView = itemView.findViewById(R.id.ivPrize)
            val prizeTitle: TextView = itemView.findViewById(R.id.tvPrizeTitle)
            val pointsLabel: PointsLabelView = itemView.findViewById(R.id.pointsLabel)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
