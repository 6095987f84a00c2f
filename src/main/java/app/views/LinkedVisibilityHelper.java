/*
 * Constraint helper that, when its XML sets certain attributes, passes its own visibility and
 * elevation on to the views it references. init scans the attributes once at inflation and sets
 * two flags. onAttachedToWindow then copies the values onto each referenced view found in the
 * parent ConstraintLayout. The setters call applyLayoutFeatures after each change.
 */
package app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrevel.client.panel.R;

public abstract class LinkedVisibilityHelper extends ConstraintHelper {
    public boolean applyElevation;
    public boolean applyVisibility;

    @Override
    public final void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        // A helper created in code with no attribute set keeps both flags false, so attaching it
        // does nothing.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.ConstraintLayout_Layout);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Only the presence of attribute indexes 6 and 13 in the obtained array matters;
                // their values are never read.
                if (index == 6) {
                    this.applyVisibility = true;
                } else if (index == 13) {
                    this.applyElevation = true;
                }
            }
        }
    }

    // Copies this helper's visibility and elevation onto the referenced views once attached
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            if (parent != null && (parent instanceof ConstraintLayout)) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Only the first mCount ids are used, and an id with no matching view in the
                // parent is skipped.
                for (int i = 0; i < this.mCount; i++) {
                    View view = layout.getViewById(this.mIds[i]);
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to the view's current translationZ rather than
                        // replacing it, so a helper elevation of 4 on a view at 2 gives 6; zero or
                        // negative elevation adds nothing.
                        if (this.applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float f) {
        super.setElevation(f);
        applyLayoutFeatures();
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        applyLayoutFeatures();
    }

    /**
     * Only subclasses can construct it, with the context and attributes they are inflated with.
     */
    protected LinkedVisibilityHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
