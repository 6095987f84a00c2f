/*
 * A preference that keeps no value of its own: the default is read as an integer, 0 if absent, but
 * onSetInitialValue ignores it. It calls notifyChanged when attached and again after saved state
 * is restored, so the displayed row is refreshed at those points.
 */
package com.ixtaren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class ClickPreference extends Preference {

    public ClickPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Object onGetDefaultValue(TypedArray array, int index) {
        return Integer.valueOf(array.getInteger(index, 0));
    }

    @Override
    public final void onSetInitialValue(Object defaultValue) {
    }

    @Override
    public final void onAttached() {
        notifyChanged();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        notifyChanged();
    }
}
