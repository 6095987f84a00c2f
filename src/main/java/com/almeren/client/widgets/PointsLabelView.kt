/*
 * A label view holding one points TextView. Its first styled attribute, read as an ordinal of
 * PointsLabelType with 0 (DEFAULT) as fallback, picks the text styling once at construction, and
 * pointsInfo writes later text into the same TextView.
 */
package com.almeren.client.widgets

import android.content.Context
import android.util.AttributeSet

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velrevel.client.panel.R

class PointsLabelView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    var pointsInfo: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvPointsInfo).text = value
        }

    /**
     * Three types set a text appearance; POST_CHECK_IN keeps the layout's appearance and only
     * turns the text green.
     */
    private fun setStyle(type: PointsLabelType) {
        when (type) {
            PointsLabelType.DEFAULT -> {
                findViewById<TextView>(R.id.tvPointsInfo).setTextAppearance(context, R.style.Text_Subtitle2_Eyebrow)
            }
            PointsLabelType.PROFILE_POINTS_HEADER -> {
                findViewById<TextView>(R.id.tvPointsInfo).setTextAppearance(context, R.style.Text_H4)
            }
            PointsLabelType.PROFILE_POINTS_BAR -> {
                findViewById<TextView>(R.id.tvPointsInfo).setTextAppearance(context, R.style.Text_H5)
            }
            PointsLabelType.POST_CHECK_IN -> {
                findViewById<TextView>(R.id.tvPointsInfo).setTextColor(ContextCompat.getColor(context, R.color.viz_green))
            }
        }
    }

    private fun setType(type: PointsLabelType){
        setStyle(type)
    }

    /**
     * The order of these constants matters, because the attribute value is used as an index into
     * values().
     */
    enum class PointsLabelType{
        DEFAULT,
        PROFILE_POINTS_HEADER,
        PROFILE_POINTS_BAR,
        POST_CHECK_IN

    }

    init {
        var type: PointsLabelType = PointsLabelType.DEFAULT

        // The layout must be inflated before the attribute is applied, or the TextView lookup in
        // setStyle would find nothing.
        inflate(context, R.layout.view_points_label, this)
        val attrsArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PointsLabelView, 0, 0)

        try {
            type = PointsLabelType.values()[attrsArray.getInt(0, 0)]
            setType(type)
        } finally {
            attrsArray.recycle()
        }
    }
}
