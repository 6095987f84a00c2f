/*
 * Base for a Picasso request action that ties a request to an optional target held only weakly.
 * Subclasses deliver the outcome through complete or error; cancel only raises a flag.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class a_2<T> {
    public boolean cancelled;
    public final int f;
    public final Drawable errorDrawable;
    public final String key;
    public final int g;
    public final boolean noFade;
    public final Picasso picasso;
    public final Request request;
    public final int e;
    public boolean k;
    public final Object tag;
    public final a_3 c;

    /**
     * noFade is fixed at false and errorDrawable at null, and tag is the action itself.
     */
    public a_2(Picasso picasso, Object target, Request data, int value, String key) {
        this.picasso = picasso;
        this.request = data;
        a_3 reference;
        // A null target gets no reference, so getTarget returns null for it just as after a target
        // is collected; otherwise the reference joins the Picasso's reference queue.
        if (target == null) {
            reference = null;
        } else {
            reference = new a_3(this, target, picasso.referenceQueue);
        }
        this.c = reference;
        this.e = 0;
        this.f = 0;
        this.noFade = false;
        this.g = value;
        this.errorDrawable = null;
        this.key = key;
        this.tag = this;
    }

    public abstract void complete(Bitmap bitmap, Picasso.LoadedFrom loadedFrom);

    public abstract void error(Exception e);

    public void cancel() {
        this.cancelled = true;
    }

    public final T getTarget() {
        a_3 reference = this.c;
        if (reference == null) {
            return null;
        }
        return (T) reference.get();
    }

    /**
     * A weak reference that keeps a strong link back to its owning action, so code draining the
     * queue can find the action.
     */
    public static final class a_3<M> extends WeakReference<M> {
        public final a_2 action;

        public a_3(a_2 requestAction, M m, ReferenceQueue<? super M> referenceQueue) {
            super(m, referenceQueue);
            this.action = requestAction;
        }
    }
}
