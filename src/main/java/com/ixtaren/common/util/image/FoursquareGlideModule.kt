/*
 * Configures Glide for the app and lets it load Photo models. applyOptions keeps the disk cache in
 * the app's internal cache directory and shrinks the memory cache and bitmap pool to a third of
 * the sizes Glide computes for the device. registerComponents adds a loader factory that turns a
 * Photo into an InputStream, so Glide requests can take Photo objects directly.
 */
package com.ixtaren.common.util.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.ixtaren.lib.types.Photo
import java.io.InputStream
import photoloading.PhotoModelLoader

class FoursquareGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val sizeBuilder = MemorySizeCalculator.Builder(context)
        val sizeCalculator = sizeBuilder.build()
        val defaultMemoryCacheSize = sizeCalculator.memoryCacheSize
        val defaultBitmapPoolSize = sizeCalculator.bitmapPoolSize
        builder.setDiskCache(InternalCacheDiskCacheFactory(context.applicationContext))
        // Integer division of the computed default: for example, a 30 MB default gives a 10 MB
        // cache.
        builder.setMemoryCache(LruResourceCache((defaultMemoryCacheSize / 3).toLong()))
        builder.setBitmapPool(LruBitmapPool((defaultBitmapPoolSize / 3).toLong()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append puts this factory after the loaders already registered for Photo, so any earlier
        // match is tried first.
        registry.append(Photo::class.java, InputStream::class.java, PhotoModelLoader.Factory())
    }
}
