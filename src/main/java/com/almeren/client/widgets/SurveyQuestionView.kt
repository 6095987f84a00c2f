/*
 * Shows a survey question with a list of tappable choices and tracks which choices are selected.
 * Assigning surveyQuestion sets the card and description, clears the selections and builds a fresh
 * ChoiceAdapter that shares the selectedChoices list. A tap updates that list according to the
 * question type, refreshes rows and passes the list to choiceSelectedListener. Views are looked up
 * from the layout inflated in init.
 */
package com.almeren.client.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.almeren.client.model.SurveyChoiceModel
import com.almeren.client.model.SurveyQuestionModel
import com.velrevel.client.panel.R
import app.tracking.DimensionUtil

class SurveyQuestionView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {

    var surveyQuestion: SurveyQuestionModel? = null
        set(value) {
            // The field is stored first because every later step reads the new question through
            // surveyQuestion.
            field = value

            val cardView = findViewById<CardView>(R.id.cardViewQuestion)
            // Questions with coordinates get 25 dp rounded corners; all others get square ones.
            cardView.radius = if (surveyQuestion?.coordinates != null) {
                DimensionUtil.toPx(25).toFloat()
            } else {
                0F
            }

            // A null result falls back to an empty list, so the adapter shows no rows.
            val choices = surveyQuestion?.choices ?: listOf()
            val description = findViewById<AppCompatTextView>(R.id.tvQuestionDescription)
            description.text = surveyQuestion?.description
            // A new adapter is built on every assignment, and selectedChoices is cleared here,
            // so earlier selections do not carry over to the next question.
            selectedChoices.clear()
            findViewById<RecyclerView>(R.id.recyclerViewQuestions).adapter = ChoiceAdapter(choices, selectedChoices) { choice, indexOf, view ->
                if (surveyQuestion?.type == SurveyQuestionModel.Type.SINGLE_CHOICE) {
                    selectedChoices.clear()
                    selectedChoices.add(choice)
                    findViewById<RecyclerView>(R.id.recyclerViewQuestions).adapter?.notifyDataSetChanged()
                } else {
                    if (selectedChoices.contains(choice)) {
                        selectedChoices.remove(choice)
                    } else {
                        selectedChoices.add(choice)
                    }
                    findViewById<RecyclerView>(R.id.recyclerViewQuestions).adapter?.notifyItemChanged(indexOf)
                }
                // The listener receives the same mutable list, not a snapshot, so later taps
                // change what it holds.
                choiceSelectedListener?.invoke(selectedChoices, view)
            }
        }
    /**
     * This view owns the list, and the adapter reads it on each bind. It must therefore be changed
     * before the adapter is notified.
     */
    val selectedChoices : MutableList<SurveyChoiceModel> = mutableListOf()

    var choiceSelectedListener : ((List<SurveyChoiceModel>, View) -> Unit)? = null

    /**
     * The layout must be inflated here, before any surveyQuestion assignment, because the setter
     * finds its views by id.
     */
    init {
        View.inflate(context, R.layout.view_survey_question, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewQuestions)
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    class ChoiceAdapter(
        private val choices: List<SurveyChoiceModel>,
        private val selectedChoices: List<SurveyChoiceModel>,
        private val choiceClickListener: (SurveyChoiceModel, Int, View) -> Unit
    ) : RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder>() {
        class ChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: AppCompatTextView = view.findViewById(R.id.tvSurveyChoice)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_survey_question, parent, false)
            return ChoiceViewHolder(view)
        }

        override fun getItemCount(): Int {
            return choices.size
        }

        override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
            val choice = choices[position]
            // Membership uses SurveyChoiceModel equality, so equal choices are highlighted alike.
            val selected = selectedChoices.contains(choice)

            holder.textView.text = choice.content

            if (selected) {
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.purple1
                    )
                )
            } else {
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
            }

            // The position is captured at bind time and handed back as the index of the row to
            // refresh.
            val listener = View.OnClickListener {
                choiceClickListener(choice, position, holder.itemView)
            }

            holder.itemView.setOnClickListener(listener)
        }
    }
}
