/*
 * Glide RequestOptions subclass whose overrides call the superclass and cast the result to
 * GlideOptions, so chained option calls keep this type. Each cast holds only when the superclass
 * method returns this object or a GlideOptions copy; any other type would throw
 * ClassCastException. applyOptions is the typed entry that GlideRequests uses to turn a plain
 * RequestOptions into a GlideOptions.
 */
package glide.app;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import load.Key;
import load.Option;

public final class GlideOptions extends RequestOptions {
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // clone() reuses c_5(), so both copying paths return the result of the same superclass
        // method.
        return (GlideOptions) super.c_5();
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions other) {
        return (GlideOptions) super.a(other);
    }

    @Override
    public final BaseRequestOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final BaseRequestOptions c_5() {
        return (GlideOptions) super.c_5();
    }

    @Override
    public final BaseRequestOptions d(
            Class cls) {
        return (GlideOptions) super.d(cls);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.e(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions f() {
        return (GlideOptions) super.f();
    }

    @Override
    public final BaseRequestOptions i(
            DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.i(downsampleStrategy);
    }

    /**
     * Unlike the other overrides, this one doesn't call the superclass: it only sets the inherited
     * L flag and returns this same instance.
     */
    @Override
    public final BaseRequestOptions l() {
        this.L = true;
        return this;
    }

    @Override
    public final BaseRequestOptions m() {
        return (GlideOptions) super.m();
    }

    @Override
    public final BaseRequestOptions n() {
        return (GlideOptions) super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideOptions) super.o();
    }

    @Override
    public final BaseRequestOptions q(
            int i2, int i3) {
        return (GlideOptions) super.q(i2, i3);
    }

    @Override
    public final BaseRequestOptions r(Priority priority) {
        return (GlideOptions) super.r(priority);
    }

    @Override
    public final BaseRequestOptions t(Option option,
            Object obj) {
        return (GlideOptions) super.t(option, obj);
    }

    @Override
    public final BaseRequestOptions u(
             Key key) {
        return (GlideOptions) super.u(key);
    }

    @Override
    public final BaseRequestOptions v() {
        return (GlideOptions) super.v();
    }

    @Override
    public final BaseRequestOptions y() {
        return (GlideOptions) super.y();
    }

    /**
     * Passes other to super.a and returns the result typed as GlideOptions; GlideRequests.r calls
     * it on a new instance to convert options that aren't already GlideOptions.
     */
    public final GlideOptions applyOptions(BaseRequestOptions<?> other) {
        return (GlideOptions) super.a(other);
    }
}
