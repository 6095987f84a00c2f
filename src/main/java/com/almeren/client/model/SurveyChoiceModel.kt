package com.almeren.client.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One answer a survey question offers.
 */
data class SurveyChoiceModel(val choice: QuestionChoice) : Parcelable {
    val content: String?
        get() = choice.content

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(choice)
    }

    companion object CREATOR : Parcelable.Creator<SurveyChoiceModel> {
        override fun createFromParcel(parcel: Parcel) =
                SurveyChoiceModel(parcel.readSerializable() as QuestionChoice)

        override fun newArray(size: Int) = arrayOfNulls<SurveyChoiceModel>(size)
    }
}
