package app.ui;

import androidx.fragment.app.Fragment;

/** Follows a fragment through its lifecycle, so that its code can ask how far it is. */
public class FragmentLifecycleHelper {

    /** The lifecycle steps, in the order a fragment passes them. */
    public enum State {
        NEW, ATTACHED, CREATED, VIEW_CREATED, STARTED, RESUMED, PAUSED, STOPPED, VIEW_DESTROYED, DESTROYED, DETACHED
    }

    private State state = State.NEW;
    private Fragment fragment;

    public State getState() {
        return state;
    }

    /** True from onViewCreated until onDestroyView, while the fragment is added. */
    public boolean isViewReady() {
        return fragment != null && fragment.isAdded() && fragment.getView() != null
                && state.compareTo(State.VIEW_CREATED) >= 0 && state.compareTo(State.VIEW_DESTROYED) < 0;
    }

    public void onAttach() {
        state = State.ATTACHED;
    }

    public void onCreate(Fragment fragment) {
        this.fragment = fragment;
        state = State.CREATED;
    }

    public void onViewCreated() {
        state = State.VIEW_CREATED;
    }

    public void onStart() {
        state = State.STARTED;
    }

    public void onResume() {
        state = State.RESUMED;
    }

    public void onPause() {
        state = State.PAUSED;
    }

    public void onStop() {
        state = State.STOPPED;
    }

    public void onDestroyView() {
        state = State.VIEW_DESTROYED;
    }

    public void onDestroy() {
        state = State.DESTROYED;
    }

    public void onDetach() {
        state = State.DETACHED;
        fragment = null;
    }
}
