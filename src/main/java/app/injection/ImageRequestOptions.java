/*
 * Subclass of C2.g_2 that keeps its own type through chained option calls. GlideRequestManager
 * requires this type for the options it stores. Most overrides call the inherited method and cast
 * the result back to ImageRequestOptions.
 */
package app.injection;

public final class ImageRequestOptions extends C2.g_2 {
    @Override
    public final C2.a_2 a(C2.a_2 other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public final C2.a_2 b() {
        return (ImageRequestOptions) super.b();
    }

    /**
     * clone reuses the inherited e_5, so both methods return the same kind of result.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (ImageRequestOptions) super.e_5();
    }

    @Override
    public final C2.a_2 e_5() {
        return (ImageRequestOptions) super.e_5();
    }

    /**
     * Combines this instance with requestOptions through the inherited a. GlideRequestManager
     * calls this on a fresh ImageRequestOptions to convert options of another type.
     */
    public final ImageRequestOptions mergeOptions(C2.g_2 requestOptions) {
        return (ImageRequestOptions) super.a(requestOptions);
    }

    @Override
    public final C2.a_2 m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    public final C2.a_2 o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    public final C2.a_2 z() {
        return (ImageRequestOptions) super.z();
    }

    @Override
    public final C2.a_2 p() {
        return (ImageRequestOptions) super.p();
    }

    @Override
    public final C2.a_2 t() {
        return (ImageRequestOptions) super.t();
    }

    /**
     * Passes true as the second argument of the inherited B.
     */
    @Override
    public final C2.a_2 C(t2.f_2 transform) {
        return (ImageRequestOptions) B(transform, true);
    }

    /**
     * Sets the inherited flag K on this instance and returns it, with no superclass call.
     */
    @Override
    public final C2.a_2 l() {
        this.K = true;
        return this;
    }

    @Override
    public final C2.a_2 r(int i, int j) {
        return (ImageRequestOptions) super.r(i, j);
    }

    @Override
    public final C2.a_2 x(k2.f_2 option, Object value) {
        return (ImageRequestOptions) super.x(option, value);
    }

    @Override
    public final C2.a_2 y(k2.e_2 key) {
        return (ImageRequestOptions) super.y(key);
    }

    @Override
    public final C2.a_2 i(t2.l_2 strategy) {
        return (ImageRequestOptions) super.i(strategy);
    }

    @Override
    public final C2.a_2 g(Class cls) {
        return (ImageRequestOptions) super.g(cls);
    }

    @Override
    public final C2.a_2 h(m2.l_2 strategy) {
        return (ImageRequestOptions) super.h(strategy);
    }

    @Override
    public final C2.a_2 E() {
        return (ImageRequestOptions) super.E();
    }
}
