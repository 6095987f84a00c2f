package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/** The views of the search box's layout. */
public final class SearchBoxBinding {

    public final View root;
    public final EditText etSearch;
    public final ImageButton ibLeftButton;
    public final ImageButton ibRightButton;
    public final TextView tvSearch;

    public SearchBoxBinding(View root, EditText etSearch, ImageButton ibLeftButton, ImageButton ibRightButton, TextView tvSearch) {
        this.root = root;
        this.etSearch = etSearch;
        this.ibLeftButton = ibLeftButton;
        this.ibRightButton = ibRightButton;
        this.tvSearch = tvSearch;
    }
}
