/*
 * Glide's app-wide module: when Glide builds its registry, it removes every ExifInterface header
 * parser so the remaining parsers handle image headers.
 */
package com.evvelix.home.mlhome.dagger

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class HomeAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Drop every registered image header parser of type ExifInterfaceImageHeaderParser
        glide.registry.imageHeaderParsers.removeAll { it is ExifInterfaceImageHeaderParser }
    }
}
