/*
 * Maps each kind of photo picker row to the factory that builds its view holder, so an adapter can
 * turn a view type into a holder by calling onCreateViewHolder on the matching constant. Each
 * constant overrides the abstract method with a narrower return type, which Kotlin allows as a
 * covariant override.
 */
package com.ixtaren.common.widget

import android.view.LayoutInflater
import android.view.ViewGroup

internal enum class ViewType {
    SECTION_HEADER {
        override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?
        ): PhotoPickerViewHolder.SectionHeaderViewHolder {
            return PhotoPickerViewHolder.SectionHeaderViewHolder(
                layoutInflater,
                parent
            )
        }
    },
    CAMERA_SELECTOR {
        override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?
        ): PhotoPickerViewHolder.CameraViewHolder {
            return PhotoPickerViewHolder.CameraViewHolder(
                layoutInflater,
                parent
            )
        }
    },
    GALLERY_SELECTOR {
        override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?
        ): PhotoPickerViewHolder.GalleryViewHolder {
            return PhotoPickerViewHolder.GalleryViewHolder(
                layoutInflater,
                parent
            )
        }
    },
    /**
     * NEARBY_PHOTO and GALLERY_PHOTO build the same holder class and differ only as constants, in
     * name and ordinal.
     */
    NEARBY_PHOTO {
        override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?
        ): PhotoPickerViewHolder.PhotoViewHolder {
            return PhotoPickerViewHolder.PhotoViewHolder(
                layoutInflater,
                parent
            )
        }
    },
    GALLERY_PHOTO {
        override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?
        ): PhotoPickerViewHolder.PhotoViewHolder {
            return PhotoPickerViewHolder.PhotoViewHolder(
                layoutInflater,
                parent
            )
        }
    };

    /**
     * parent may be null; the holders pass it to inflate with attachToRoot false, where it only
     * supplies layout params.
     */
    abstract fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): PhotoPickerViewHolder
}
