/*
 * Single-pane activity whose whole content is a SelectPhotoConfirmFragment, which createFragment
 * supplies for the base class to host.
 */
package com.ixtaren.common.app;

import androidx.fragment.app.Fragment;

import app.screens.SelectPhotoConfirmFragment;

import app.ui.SinglePaneFragmentActivity;

public class SelectPhotoConfirmActivity extends SinglePaneFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new SelectPhotoConfirmFragment();
    }
    
}
