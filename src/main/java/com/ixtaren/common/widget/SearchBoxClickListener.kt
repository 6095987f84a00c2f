package com.ixtaren.common.widget

import android.view.View

/** The search box's clear button: empties the search text. */
internal class SearchBoxClickListener(private val searchBox: SearchBoxView) : View.OnClickListener {
    override fun onClick(v: View?) {
        searchBox.setText("")
    }
}
