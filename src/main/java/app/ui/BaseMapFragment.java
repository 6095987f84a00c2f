package app.ui;

/** The base of the screens that show a map. */
public abstract class BaseMapFragment extends BaseFragment {
}
