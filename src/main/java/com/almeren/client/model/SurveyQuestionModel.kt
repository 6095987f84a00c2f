/*
 * Holds one survey question, its choices and a mutable set of selected choices, and passes it
 * between Android components as a Parcelable. selectChoice updates the selections, and the lazy
 * question property converts the model into a Question.
 */
package com.almeren.client.model

import android.os.Parcel
import android.os.Parcelable

data class SurveyQuestionModel(
        val id: String,
        val panelUserId: String,
        val description: String,
        val type: Type,
        val role: String,
        val autocompleteSource: String?,
        val choices: List<SurveyChoiceModel>,
        val selectedChoices: MutableSet<SurveyChoiceModel>,
        val coordinates: Location?
) : Parcelable {
    enum class Type {SINGLE_CHOICE, MULTIPLE_CHOICE}

    /**
     * Built once, on first access, from the fields and selections held at that moment.
     */
    val question: Question by lazy {
        with(Question()) {
            id = this@SurveyQuestionModel.id
            panelUserId = this@SurveyQuestionModel.panelUserId
            description = this@SurveyQuestionModel.description
            type = if (this@SurveyQuestionModel.type == Type.SINGLE_CHOICE)
                Type.SINGLE_CHOICE.name else Type.MULTIPLE_CHOICE.name
            questionChoices = choices.map { it.choice }
            this@SurveyQuestionModel.selectedChoices.forEach { addSelectedChoice(it.choice) }
            location = coordinates
            role = this@SurveyQuestionModel.role
            autocompleteSource = this@SurveyQuestionModel.autocompleteSource
            this
        }
    }

    /**
     * For SINGLE_CHOICE the set is cleared first, so it holds at most one choice; for
     * MULTIPLE_CHOICE selections accumulate, and an equal choice is not stored twice.
     */
    fun selectChoice(choice: SurveyChoiceModel) {
        if (type == Type.SINGLE_CHOICE)
            selectedChoices.clear()
        selectedChoices.add(choice)
    }

    override fun describeContents(): Int = 0

    /**
     * Each list is written as its size followed by its items, and coordinates go through
     * writeSerializable, so createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(panelUserId)
        parcel.writeString(description)
        parcel.writeString(type.name)
        parcel.writeString(role)
        parcel.writeString(autocompleteSource)
        parcel.writeInt(choices.size)
        choices.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(selectedChoices.size)
        selectedChoices.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeSerializable(coordinates)
    }

    companion object CREATOR : Parcelable.Creator<SurveyQuestionModel> {
        /**
         * A stored count of 0 gives the empty range 1..0, so no choices are read; a count of 3
         * reads three.
         */
        override fun createFromParcel(parcel: Parcel) =
                SurveyQuestionModel(parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, Type.valueOf(parcel.readString()!!),
                        parcel.readString()!!, parcel.readString(),
                        (1..parcel.readInt()).map { SurveyChoiceModel.CREATOR.createFromParcel(parcel) },
                        (1..parcel.readInt()).map { SurveyChoiceModel.CREATOR.createFromParcel(parcel) }.toMutableSet(),
                        parcel.readSerializable() as Location?)

        override fun newArray(size: Int) = arrayOfNulls<SurveyQuestionModel>(size)

        /**
         * The copy reuses the original's selectedChoices set, so selections made on either are
         * seen by both.
         */
        fun copyWithChoices(question: SurveyQuestionModel, choices: List<SurveyChoiceModel>) =
                SurveyQuestionModel(question.id, question.panelUserId, question.description,
                        question.type, question.role, question.autocompleteSource, choices,
                        question.selectedChoices, question.coordinates)
    }
}
