/*
 * Single-pane activity that hosts the login fragment and hands every activity result straight to
 * it.
 */
package com.ixtaren.common.app;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.screens.TwitterLoginFragment;

import app.ui.SinglePaneFragmentActivity;

public class TwitterAuthActivity extends SinglePaneFragmentActivity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super is not called, so only the base class's fragment field receives the result.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final Fragment createFragment() {
        return new TwitterLoginFragment();
    }
}
