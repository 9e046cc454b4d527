/*
 * Makes a Glide request manager whose request builders are ImageRequestBuilder objects and whose
 * stored options are always ImageRequestOptions.
 */
package app.injection;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, z2.h_2 lifecycle, z2.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Calls the l override below, so the result is an ImageRequestBuilder for Drawable.
     */
    @Override
    public final RequestBuilder n() {
        return (ImageRequestBuilder) l(Drawable.class);
    }

    @Override
    public final RequestBuilder p(Integer num) {
        return (ImageRequestBuilder) super.p(num);
    }

    @Override
    public final RequestBuilder m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public final RequestBuilder l(Class cls) {
        return new ImageRequestBuilder<>(r, this, cls, s);
    }

    /**
     * Options of any other type are merged into a new ImageRequestOptions, so the superclass only
     * ever receives that subtype. Options that are already ImageRequestOptions pass through
     * unchanged.
     */
    @Override
    public final void s(C2.g_2 requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            super.s(requestOptions);
        } else {
            super.s(new ImageRequestOptions().mergeOptions(requestOptions));
        }
    }
}
