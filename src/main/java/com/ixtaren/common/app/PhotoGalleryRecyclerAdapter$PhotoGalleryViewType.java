/*
 * View types for a photo row and a loading footer row.
 */
package com.ixtaren.common.app;

public enum PhotoGalleryRecyclerAdapter$PhotoGalleryViewType {
            PHOTO, LOADING_FOOTER
 }
