package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Turns colour resources into colour values. */
public interface ColorResolver {

    /** The colour resolver used by the views. */
    final class Impl {

        private Impl() {
        }

        /** The colour of a resource, or 0 for -1 ("none set"). */
        public static int resolve(Context context, int colorRes) {
            return colorRes == -1 ? 0 : ContextCompat.getColor(context, colorRes);
        }
    }
}
