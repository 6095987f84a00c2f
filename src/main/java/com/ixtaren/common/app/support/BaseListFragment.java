/*
 * Abstract list fragment base that inflates a shared list layout and wires an optional
 * pull-to-refresh layout with the app's color scheme. It also adds a footer container to the list
 * and forwards each lifecycle callback to a FragmentLifecycleHelper. Creation callbacks call super
 * first and then the helper. Teardown callbacks, from pause through detach, call the helper first
 * and then super, so the helper's teardown runs before the framework's. The instance is retained
 * across configuration changes, and the lifecycle overrides are final, so subclasses cannot
 * replace them.
 */
package com.ixtaren.common.app.support;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrevel.client.panel.R;

import app.ui.FragmentLifecycleHelper;

public abstract class BaseListFragment extends ListFragment {
    /**
     * Always "BaseListFragment", even in a subclass, because it names the class literal rather
     * than the runtime class.
     */
    public static final String TAG = BaseListFragment.class.getSimpleName();

    public enum EmptyContainerStyle {

        FOURSQUARE,

        SWARM,

        DEFAULT
    }

    public final FragmentLifecycleHelper fragmentLifecycle = new FragmentLifecycleHelper();

    /**
     * Frame layout added as the list footer; it wraps the loading footer view.
     */
    public FrameLayout footerContainer;
    public View footerView;
    public int pendingPosition = -1;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * The listener is handed to swipeRefresh in onViewCreated, so it must be replaced before then;
     * a change made later does not reach the layout already wired.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A retained fragment survives activity recreation, so fields such as swipeRefresh and
        // footerContainer persist while the views are rebuilt. onCreate and onDestroy are not
        // called again on a configuration change.
        setRetainInstance(true);

        // attach lifecycle helper
        fragmentLifecycle.onCreate(this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // setup lifecycle helper
        fragmentLifecycle.onAttach();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.list_layout, container, false);

        return contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.ptr_layout);

        final FrameLayout container = (FrameLayout) view.findViewById(R.id.container);
        if (container != null && !TextUtils.isEmpty(TAG)) {
            // Every subclass gets the same content description text, TAG.
            container.setContentDescription(TAG);
        }

        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
            swipeRefresh.setOnRefreshListener(refreshListener);

            // apply the default color scheme
            TypedArray a = getResources().obtainTypedArray(R.array.swipe_refresh_colors);
            // Each entry is read as a resource id, with 0 used for an entry that is not a
            // resource. setColorSchemeResources resolves the ids as colors, so the array must list
            // color resources. For example, a three-entry array gives an int[3].
            final int[] colors = new int[a.length()];
            for (int i = 0; i < a.length(); i++) {
                colors[i] = a.getResourceId(i, 0);
            }
            swipeRefresh.setColorSchemeResources(colors);
            // Recycled only after every entry has been read, since a TypedArray must not be used
            // after recycle.
            a.recycle();
        }

        // The helper is told only after the refresh layout and container have been found and
        // wired.
        fragmentLifecycle.onViewCreated();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // configure list view
        boolean createVenuesList = false;
        if (getView() != null) {
            // The list only exists once a view is present; getListView binds it from that view.
            if (getListView() != null) {
                createVenuesList = true;
            }
        }

        if (createVenuesList) {
            ListView list = getListView();
            if (list != null) {
                // Lets focusable widgets inside rows take focus instead of the row itself.
                list.setItemsCanFocus(true);

                if (swipeRefresh != null) {
                    swipeRefresh.setEnabled(true);
                }

                // create footer container
                footerContainer = new FrameLayout(list.getContext());
                footerView = getLayoutInflater().inflate(R.layout.list_item_loading_footer,
                        footerContainer, false);
                // This runs on every view creation, so each time a new container replaces the old
                // one and is added to the new list.
                list.addFooterView(footerContainer);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // call onto lifecycle helper
        fragmentLifecycle.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // call onto lifecycle helper
        fragmentLifecycle.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onPause() {

        // call onto lifecycle helper
        fragmentLifecycle.onPause();

        super.onPause();
    }

    @Override
    public final void onStop() {

        // call onto lifecycle helper
        fragmentLifecycle.onStop();

        super.onStop();
    }

    @Override
    public final void onDestroyView() {

        // call onto lifecycle helper
        fragmentLifecycle.onDestroyView();

        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {

        // call onto lifecycle helper
        fragmentLifecycle.onDestroy();

        super.onDestroy();
    }

    @Override
    public final void onDetach() {

        // call onto lifecycle helper
        fragmentLifecycle.onDetach();

        super.onDetach();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up item is routed to the activity's back handling. True is returned even with no
        // activity, so no other handler receives the item.
        if (item.getItemId() == android.R.id.home) {
            // handle action bar up navigation
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Called for the activity's back key; ends the screen. */
    public void onBackPressedOfActivity() {
        // Unlike the Up item, this finishes the activity directly; when the fragment is detached
        // it does nothing.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * These overrides only delegate, but because they are final, subclasses cannot intercept
     * launches.
     */
    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
