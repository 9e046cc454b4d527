/*
 * Narrows Glide's request builder so that chained calls keep the ImageRequestBuilder type. Most
 * overrides call the inherited method and cast the result, so a caller chaining options never has
 * to cast back, and each cast requires the inherited call to return this type. GlideRequestManager
 * uses the four-argument constructor to create builders for a given resource class.
 */
package app.injection;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class ImageRequestBuilder<TranscodeType> extends RequestBuilder {
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    public ImageRequestBuilder() {
        super(unusable(), null, null, null);
    }

    // The no-argument constructor always fails before the superclass is built.
    private static Glide unusable() {
        throw new NullPointerException();
    }

    /**
     * a routes to the inherited H_4, the same call the H_4 override below makes, so both names
     * share one implementation.
     */
    @Override
    public final C2.a_2 a(C2.a_2 other) {
        return (ImageRequestBuilder) super.H_4(other);
    }

    @Override
    public final C2.a_2 c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override
    public final C2.a_2 d() {
        return (ImageRequestBuilder) super.d();
    }

    /**
     * clone and e_5 both delegate to the inherited J_3, bypassing the J_3 override here, but they
     * produce the same cast result.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (ImageRequestBuilder) super.J_3();
    }

    @Override
    public final C2.a_2 e_5() {
        return (ImageRequestBuilder) super.J_3();
    }

    @Override
    public final C2.a_2 m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public final C2.a_2 o() {
        return (ImageRequestBuilder) super.o();
    }

    @Override
    public final C2.a_2 z() {
        return (ImageRequestBuilder) super.z();
    }

    @Override
    public final C2.a_2 p() {
        return (ImageRequestBuilder) super.p();
    }

    @Override
    public final C2.a_2 t() {
        return (ImageRequestBuilder) super.t();
    }

    /**
     * Calls the inherited B with true as its second argument, and the override keeps the narrowed
     * return type.
     */
    @Override
    public final C2.a_2 C(t2.f_2 transform) {
        return (ImageRequestBuilder) B(transform, true);
    }

    /**
     * Sets the inherited flag K and returns this same builder, with no superclass call.
     */
    @Override
    public final C2.a_2 l() {
        K = true;
        return this;
    }

    @Override
    public final C2.a_2 r(int i, int j) {
        return (ImageRequestBuilder) super.r(i, j);
    }

    @Override
    public final C2.a_2 x(k2.f_2 option, Object value) {
        return (ImageRequestBuilder) super.x(option, value);
    }

    @Override
    public final C2.a_2 y(k2.e_2 key) {
        return (ImageRequestBuilder) super.y(key);
    }

    @Override
    public final C2.a_2 i(t2.l_2 strategy) {
        return (ImageRequestBuilder) super.i(strategy);
    }

    @Override
    public final C2.a_2 g(Class cls) {
        return (ImageRequestBuilder) super.g(cls);
    }

    @Override
    public final C2.a_2 h(m2.l_2 strategy) {
        return (ImageRequestBuilder) super.h(strategy);
    }

    @Override
    public final C2.a_2 E() {
        return (ImageRequestBuilder) super.E();
    }

    @Override
    public final RequestBuilder G(C2.f_2 listener) {
        return (ImageRequestBuilder) super.G(listener);
    }

    /**
     * M forwards to the inherited O rather than to the superclass M.
     */
    @Override
    public final RequestBuilder M(j2.a_2 model) {
        return (ImageRequestBuilder) O(model);
    }

    @Override
    public final RequestBuilder N(Integer num) {
        return (ImageRequestBuilder) super.N(num);
    }

    @Override
    public final RequestBuilder H_4(C2.a_2 other) {
        return (ImageRequestBuilder) super.H_4(other);
    }

    @Override
    public final RequestBuilder J_3() {
        return (ImageRequestBuilder) super.J_3();
    }
}
