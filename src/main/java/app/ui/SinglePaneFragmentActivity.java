package app.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velrevel.client.panel.R;

/**
 * An activity that shows one fragment, made by {@link #createFragment()} with the intent's extras
 * as its arguments, in a pane with the id {@code R.id.main}.
 */
public abstract class SinglePaneFragmentActivity extends AppCompatActivity {

    /** The fragment of the pane, or null for an empty pane. */
    public abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout pane = new FrameLayout(this);
        pane.setId(R.id.main);
        setContentView(pane);
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(R.id.main, fragment).commit();
            }
        }
    }

    /** The fragment that the pane shows. */
    public Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.main);
    }
}
