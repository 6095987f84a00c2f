package glide.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import load.Key;
import load.Option;

public final class GlideRequest<TranscodeType> extends RequestBuilder {
    public GlideRequest(Glide glide,
                        RequestManager requestManager, Class cls,
                        Context context) {
        // Glide instance, owning manager, resource class and context go straight to RequestBuilder
        // unchanged.
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder z(RequestListener listener) {
        return (GlideRequest) super.z(listener);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Delegates to c_5, so clone() returns the same GlideRequest copy that c_5() produces.
        return c_5();
    }

    @Override
    public final RequestBuilder A_2(BaseRequestOptions options) {
        return (GlideRequest) super.A_2(options);
    }

    @Override
    public final GlideRequest<TranscodeType> c_5() {
        // Declared with the narrower return type GlideRequest<TranscodeType>, which clone() relies
        // on to return this type.
        return (GlideRequest) super.c_5();
    }

    @Override
    public final BaseRequestOptions a(
            BaseRequestOptions other) {
        // Options passed to a are applied through super.A_2, the same path as A_2 above, and come
        // back cast as a GlideRequest.
        return (GlideRequest) super.A_2(other);
    }

    @Override
    public final BaseRequestOptions d(
            Class cls) {
        return (GlideRequest) super.d(cls);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest) super.e(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions f() {
        return (GlideRequest) super.f();
    }

    @Override
    public final BaseRequestOptions i(
            DownsampleStrategy downsampleStrategy) {
        return (GlideRequest) super.i(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions m() {
        return (GlideRequest) super.m();
    }

    @Override
    public final BaseRequestOptions n() {
        return (GlideRequest) super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideRequest) super.o();
    }

    @Override
    public final BaseRequestOptions q(
            int i2, int i3) {
        return (GlideRequest) super.q(i2, i3);
    }

    @Override
    public final BaseRequestOptions r(Priority priority) {
        return (GlideRequest) super.r(priority);
    }

    @Override
    public final BaseRequestOptions t(Option option,
            Object obj) {
        return (GlideRequest) super.t(option, obj);
    }

    @Override
    public final BaseRequestOptions u(
             Key key) {
        return (GlideRequest) super.u(key);
    }

    @Override
    public final BaseRequestOptions v() {
        return (GlideRequest) super.v();
    }

    @Override
    public final BaseRequestOptions y() {
        return (GlideRequest) super.y();
    }

    @Override
    public final RequestBuilder H(
            Object obj) {
        return (GlideRequest) J(obj);
    }

    @Override
    public final RequestBuilder I(
            String str) {
        return (GlideRequest) J(str);
    }
}
