package com.ixtaren.common.widget;

import android.text.method.LinkMovementMethod;

/** The movement method, shared by all views, that lets a view's clickable spans take taps. */
public class ClickableLinkMovementMethod extends LinkMovementMethod {

    public static ClickableLinkMovementMethod instance;
}
