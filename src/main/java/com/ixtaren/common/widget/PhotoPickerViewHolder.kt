/*
 * Holds the RecyclerView view holders for a photo picker grid: a section header, a camera tile, a
 * gallery tile and a photo tile. Each subclass inflates its own layout into the given parent
 * without attaching it, because the RecyclerView attaches item views itself. At construction it
 * checks that one required child view exists and casts the root to its expected layout type. A
 * missing child or a wrong root type throws right away, so a layout mismatch shows up as soon as
 * the holder is built.
 */
package com.ixtaren.common.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velrevel.client.panel.R

/**
 * Sealed, so the four nested holders are the only subclasses, and a when over a holder can cover
 * all of them without an else branch.
 */
internal sealed class PhotoPickerViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {


    class SectionHeaderViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) : PhotoPickerViewHolder(
        inflater.inflate(
            R.layout.section_divider_photo_picker, parent, false
        )
    ) {

        init {
            val view: View = this.itemView
            val id = view.findViewById<TextView>(R.id.text)
            // findViewById returns null when the inflated layout lacks this id; getResourceName
            // turns the numeric id into its full resource name so the message says which view is
            // missing.
            if (id == null) {
                val resourceId = view.resources.getResourceName(R.id.text)
            throw NullPointerException("Missing required view with ID: " + resourceId)
            }
            // The cast result is not kept; the cast only throws ClassCastException if the layout's
            // root is not a FrameLayout.
            view as FrameLayout
        }
    }

    class CameraViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) : PhotoPickerViewHolder(
        inflater.inflate(
            R.layout.grid_item_camera, parent, false
        )
    ) {

        init {
            val view: View = this.itemView
            val id = view.findViewById<ImageView>(R.id.btnCamera)
            if (id == null) {
                val resourceId = view.resources.getResourceName(R.id.btnCamera)
                throw NullPointerException("Missing required view with ID: " + resourceId)
            }
            // Same check as the header holder, but here the root must be a ConstraintLayout.
            view as ConstraintLayout
        }
    }

    class GalleryViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) : PhotoPickerViewHolder(
        inflater.inflate(
            R.layout.grid_item_gallery, parent, false
        )
    ) {

        init {
            val view: View = this.itemView
            val id = view.findViewById<ImageView>(R.id.btnGallery)
            if (id == null) {
                val resourceId = view.resources.getResourceName(R.id.btnGallery)
                throw NullPointerException("Missing required view with ID: " + resourceId)
            }
            view as ConstraintLayout
        }
    }

    /**
     * ViewType uses this holder for both nearby and gallery photos.
     */
    class PhotoViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) : PhotoPickerViewHolder(
        inflater.inflate(
            R.layout.grid_item_photo, parent, false
        )
    ) {

        init {
            val view: View = this.itemView
            val id = view.findViewById<ImageView>(R.id.ivPhoto)
            if (id == null) {
                val resourceId = view.resources.getResourceName(R.id.ivPhoto)
                throw NullPointerException("Missing required view with ID: " + resourceId)
            }
            view as ConstraintLayout
        }
    }
}
