/*
 * A bare View that adds nothing beyond a context-only constructor.
 */
package tabindicator;

import android.content.Context;
import android.view.View;

public final class EmptyTabView extends View {
    public EmptyTabView(Context context) {
        super(context);
    }
}
