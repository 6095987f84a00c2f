/*
 * Shows a list of prizes on the redemption screen and lets the user swipe a row to set or clear it
 * as a goal. The fragment shares the activity-scoped PrizeRedemptionViewModel: it reads the prize
 * list, points balance, loading flag and selected prize from it, and sends redeem, goal and
 * selection calls back to it. onViewCreated builds the PrizeListAdapter first, then wires the
 * swipe callback and SwipeTouchHelper, then subscribes to the prize stream chosen by the page
 * argument. The swipe callback paints a coloured background and a label behind the moving row
 * before the default row drawing runs.
 */
package com.almeren.client.fragments

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseFragment
import com.almeren.client.model.PrizeModel
import com.almeren.client.activities.redemption.PrizeRedemptionActivity
import com.almeren.client.adapters.PrizeListAdapter
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel
import com.velrevel.client.panel.R
import decoration.SwipeDecorator
import extensions.listenOnlyUpdates
import util.PrizeAllFilter

class PrizeListFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity, so each PrizeListFragment in that activity reads and updates
     * the same model state.
     */
    private val viewModel : PrizeRedemptionViewModel by activityViewModels()
    /**
     * Created in onViewCreated. onResume reads it, which works because the view is created before
     * the fragment resumes.
     */
    private lateinit var adapter : PrizeListAdapter

    /**
     * Holds the helper attached in onViewCreated and stays null until then.
     */
    var itemTouchHelper : SwipeTouchHelper? = null

    companion object {
        /**
         * The page's ordinal goes in the "page" argument, which picks the prizes the list shows.
         */
        fun newInstance(page: PrizeRedemptionActivity.Page) = PrizeListFragment().apply {
            // Stored as an Int ordinal, which onViewCreated maps back through Page.values().
            arguments = Bundle().apply { putInt("page", page.ordinal) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_prize_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The adapter keeps the balance it was handed, so it is read again on each resume and all
        // rows are redrawn to show it.
        adapter.pointsBalance = viewModel.getPointsBalance()
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Tapping redeem on a row passes that prize straight to the view model.
        adapter = PrizeListAdapter(viewModel.getPointsBalance()) { prize ->
            viewModel.redeemPrize(prize)
        }

        val recyclerPrizes = view.findViewById<RecyclerView>(R.id.recyclerPrizes)
        recyclerPrizes.adapter = adapter

        // Drag directions are 0, so rows cannot be dragged, while swiping works toward both START
        // and END.
        val simpleItemTouchCallback = object :
            ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Returning false means no move is accepted.
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition

                val viewModelPosition = position
                // Swiping toward the end sets the prize as goal, the other way removes the goal
                if(direction == ItemTouchHelper.END){
                    viewModel.onPrizeSetGoal(adapter.prizes[viewModelPosition])
                }else{
                    viewModel.onPrizeRemoveGoal()
                }

                // Rebinding the swiped row makes the list draw it in place again instead of
                // leaving it swiped off the screen.
                adapter.notifyItemChanged(viewModelPosition)
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // The decorator carries the canvas, row, offset, state and label settings that the
                // drawing below reads back.
                val decorator = SwipeDecorator(c, recyclerView, viewHolder, dX, actionState)
                decorator.swipeLeftLabel = getString(R.string.prize_list_page_remove_goal)
                decorator.swipeLeftLabelColor = Color.WHITE
                decorator.swipeLeftBackgroundColor = ContextCompat.getColor(requireContext(), R.color.red)
                decorator.swipeRightLabel = getString(R.string.prize_list_page_set_goal)
                decorator.swipeRightLabelColor = Color.WHITE
                decorator.swipeRightBackgroundColor = ContextCompat.getColor(requireContext(), R.color.viz_green)

                // Paint the background and label revealed behind the swiped row
                try {
                    // Only swipes are decorated. A dX above 0 is a swipe toward the right, a dX
                    // below 0 is a swipe toward the left, and a dX of 0 draws nothing extra.
                    if (decorator.actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                        val itemView = decorator.viewHolder.itemView
                        if (decorator.dX > 0f) {
                            // A colour of 0 is fully transparent, so no background is drawn then.
                            // The rectangle runs from the row's left edge across the swiped
                            // distance: left 0 and dX 120 fill x 0..120.
                            if (decorator.swipeRightBackgroundColor != 0) {
                                val background = ColorDrawable(decorator.swipeRightBackgroundColor)
                                background.setBounds(
                                    itemView.left,
                                    itemView.top,
                                    itemView.left + decorator.dX.toInt(),
                                    itemView.bottom
                                )
                                background.draw(decorator.canvas)
                            }
                            val label = decorator.swipeRightLabel
                            // The label appears only once the swipe has exposed more than the
                            // horizontal margin.
                            if (label != null && label.isNotEmpty() && decorator.dX > decorator.horizontalMargin) {
                                val paint: Paint = TextPaint()
                                paint.isAntiAlias = true
                                paint.textSize = TypedValue.applyDimension(
                                    decorator.swipeRightLabelTextUnit,
                                    decorator.swipeRightLabelTextSize,
                                    decorator.recyclerView.context.resources.displayMetrics
                                )
                                paint.color = decorator.swipeRightLabelColor
                                paint.typeface = decorator.swipeRightTypeface
                                // The baseline sits half the text size below the row's vertical
                                // centre: top 100, bottom 200 and text size 40 give 50 + 100 + 20
                                // = 170.
                                val textY = ((itemView.bottom - itemView.top) / 2.0 + itemView.top.toDouble()
                                        + paint.textSize / 2.0f).toInt()
                                decorator.canvas.drawText(
                                    label,
                                    (itemView.left + decorator.horizontalMargin).toFloat(),
                                    textY.toFloat(),
                                    paint
                                )
                            }
                        } else if (decorator.dX < 0f) {
                            // Mirrors the right-swipe case: the rectangle runs from right + dX to
                            // the right edge, so right 1080 and dX -150 fill x 930..1080.
                            if (decorator.swipeLeftBackgroundColor != 0) {
                                val background = ColorDrawable(decorator.swipeLeftBackgroundColor)
                                background.setBounds(
                                    itemView.right + decorator.dX.toInt(),
                                    itemView.top,
                                    itemView.right,
                                    itemView.bottom
                                )
                                background.draw(decorator.canvas)
                            }
                            val right = itemView.right
                            val label = decorator.swipeLeftLabel
                            if (label != null && label.isNotEmpty() && decorator.dX < -decorator.horizontalMargin) {
                                val paint: Paint = TextPaint()
                                paint.isAntiAlias = true
                                // The left label's size is fixed at 14sp rather than taken from
                                // the decorator.
                                paint.textSize = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    14f,
                                    decorator.recyclerView.context.resources.displayMetrics
                                )
                                paint.color = decorator.swipeLeftLabelColor
                                paint.typeface = decorator.swipeLeftTypeface
                                val textWidth = paint.measureText(label)
                                val textY = ((itemView.bottom - itemView.top) / 2.0 + itemView.top.toDouble()
                                        + paint.textSize / 2.0f).toInt()
                                // The text is right-aligned inside the margin: right 1080, text
                                // width 200 and margin 32 put the label's start at 848.
                                decorator.canvas.drawText(
                                    label,
                                    right - textWidth - (if (right == itemView.right) decorator.horizontalMargin else decorator.horizontalMargin / 2),
                                    textY.toFloat(),
                                    paint
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }

                // Runs after the background is painted, so the default drawing moves the row
                // itself by dX on top of it.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }

        }

        // The helper is kept in itemTouchHelper so it can be reached outside this method.
        val helper = SwipeTouchHelper(simpleItemTouchCallback, recyclerPrizes)
        itemTouchHelper = helper
        helper.attachToRecyclerView(recyclerPrizes)

        // Without a "page" argument both values stay null and the when below subscribes to no
        // prize list. A present ordinal must be a valid Page index.
        val pageOrdinal = if(arguments?.containsKey("page") == true) arguments?.getInt("page") ?: 0 else null
        val page = if (pageOrdinal != null) PrizeRedemptionActivity.Page.values()[pageOrdinal] else null

        when(page){
            PrizeRedemptionActivity.Page.SWEEPSTAKES -> {
                // The sweepstakes page keeps only prizes of type SWEEPSTAKES, and each update
                // hands the adapter a new list copy.
                Transformations.map(viewModel.getPrizes()) { prizes -> prizes.filter { it.type == PrizeModel.Type.SWEEPSTAKES } }
                    .listenOnlyUpdates(viewLifecycleOwner) {
                        adapter.updateData(it.toList())
                    }
            }
            PrizeRedemptionActivity.Page.PRIZES -> {
                // The prizes page filters the same source through PrizeAllFilter.INSTANCE.
                Transformations.map(viewModel.getPrizes(), PrizeAllFilter.INSTANCE)
                    .listenOnlyUpdates(viewLifecycleOwner) {
                        adapter.updateData(it.toList())
                    }
            }
            else -> {}
        }

        // Null selections are ignored, and a non-null prize is passed on to selectPrize.
        viewModel.selectedPrizeData.observe(viewLifecycleOwner) { prize ->
            prize?.let { viewModel.selectPrize(prize) }
        }

        // The loading flag is pushed into the adapter on each update.
        viewModel.loading.listenOnlyUpdates(viewLifecycleOwner) {
            adapter.loading = it
        }
    }

    /**
     * ItemTouchHelper that can redraw a row at a set offset while isSwiping is true, reusing the
     * callback's onChildDraw.
     */
    class SwipeTouchHelper(
        val callback: ItemTouchHelper.Callback,
        val recyclerView: RecyclerView,
    ) : ItemTouchHelper(callback) {

        /**
         * Together with swipeOffset, decides what onDraw paints. Both are plain public fields with
         * no setter logic here.
         */
        var isSwiping = false
        var swipeOffset = 0f

        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (isSwiping) {
                // Only the row at adapter position 0 is redrawn, and only if it is currently laid
                // out.
                val swipedViewHolder = parent.findViewHolderForAdapterPosition(0)

                swipedViewHolder?.let { viewHolder ->
                    val saveCount = c.save()

                    // Called as an active swipe with swipeOffset as dX and a vertical offset of 0.
                    // The canvas state saved above is restored afterwards, so changes made while
                    // drawing do not carry over.
                    callback.onChildDraw(
                        c,
                        parent,
                        viewHolder,
                        swipeOffset,
                        0f,
                        ItemTouchHelper.ACTION_STATE_SWIPE,
                        true
                    )

                    c.restoreToCount(saveCount)
                }
            } else {
                // Otherwise the normal ItemTouchHelper drawing runs.
                super.onDraw(c, parent, state)
            }
        }

    }
}
