/*
 * RequestManager subclass whose builders are GlideRequest instances and whose default options
 * always reach the superclass as GlideOptions. k() constructs each GlideRequest, and l() calls it
 * directly for a Bitmap request with the class constant C applied. o() starts from m() and sets
 * the model through GlideRequest.H. The remaining overrides cast superclass results to
 * GlideRequest.
 */
package glide.app;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import manager.Lifecycle;
import manager.RequestManagerTreeNode;

public final class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle,
                         RequestManagerTreeNode treeNode,
                         Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void r(RequestOptions options) {
        // Plain RequestOptions are first merged into a new GlideOptions, so super.r receives a
        // GlideOptions either way.
        if (options instanceof GlideOptions) {
            super.r(options);
        } else {
            super.r(new GlideOptions().applyOptions(options));
        }
    }

    @Override
    public final RequestBuilder k(
            Class cls) {
        // The inherited fields a and b are passed through as the first and last arguments of
        // GlideRequest's constructor, with this manager and the requested class in between.
        return new GlideRequest(a, this, cls, b);
    }

    @Override
    public final RequestBuilder m() {
        return (GlideRequest) super.m();
    }

    @Override
    public final RequestBuilder o(
            Object obj) {
        // Uses this class's m() rather than the superclass builder, so the model is set on a
        // GlideRequest.
        return (GlideRequest) m().H(obj);
    }

    @Override
    public final RequestBuilder p(
            String str) {
        return (GlideRequest) super.p(str);
    }

    @Override
    public final RequestBuilder l() {
        return (GlideRequest) k(Bitmap.class).A_2(RequestManager.C);
    }
}
