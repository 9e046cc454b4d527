package com.evvelix.home.mlhome.dagger

import A2.a_2
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import t2.p_2

/**
 * The annotation lets Glide's generated code find this module when Glide starts.
 */
@GlideModule
class HomeAppGlideModule : a_2() {
    override fun a(context: Context?, glide: Glide, registry: Registry) {
        // Drop every registered image header parser of type p_2
        glide.u.e().removeAll { it is p_2 }
    }
}
