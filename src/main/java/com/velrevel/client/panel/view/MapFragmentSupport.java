/*
 * Makes the map fragment's drawing surface transparent and forwards touches that land on it.
 * onCreateView builds the normal map view, clears its background, and then searches it depth-first
 * for the first SurfaceView, or TextureView where that class exists. It clears that surface's
 * background and attaches a touch listener. When interactive is true, the listener looks up the
 * surface again and passes the event to it. A NullPointerException during setup is reported to
 * BugSense, and the view is still returned.
 */
package com.velrevel.client.panel.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;

import com.bugsense.trace.BugSenseHandler;
import com.google.android.gms.maps.SupportMapFragment;

public class MapFragmentSupport extends SupportMapFragment {

	private View mapView;
	private boolean textureViewEnabled = false;
	
	/**
	 * When false, both touch listeners return false without forwarding the event.
	 */
	boolean interactive = true;

	/**
	 * Looking the class up by name avoids linking against TextureView on systems that lack it.
	 */
	private static boolean hasTextureView() {
		boolean hasTextureView = true;
		try {
			Class.forName("android.view.TextureView");
		} catch (ClassNotFoundException e) {
			hasTextureView = false;
		}
		return hasTextureView;
	}

	private View findMapSurface(ViewGroup v) {
		View foundSurface = null;
		for (int i = 0, c = v.getChildCount(); i < c; i++) {
			View child = v.getChildAt(i);
			if (child instanceof ViewGroup) {
				foundSurface = findMapSurface((ViewGroup)child);
				if (foundSurface != null) {
					return foundSurface;
				}
			}
			if (child instanceof SurfaceView || 
				textureViewEnabled && child instanceof TextureView) {
				foundSurface = child;
				return foundSurface;
			}
		}
		return null;
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
		v.setBackgroundColor(Color.TRANSPARENT);
		try {
		    textureViewEnabled = hasTextureView();
	        mapView = findMapSurface(v);
	        if (mapView != null) {
	            mapView.setBackgroundColor(Color.TRANSPARENT);
				if (textureViewEnabled && mapView instanceof TextureView) {
		            /* This will propagate touch events from children views to map view */
		            ((TextureView)mapView).setOnTouchListener(new OnTouchListener() {
		                @Override
		                public boolean onTouch(View v, MotionEvent event) {
		                    if (!interactive) {
		                        return false;
		                    }	                	
		                    // The search starts three parents above the touched view. If it finds
		                    // a different surface, that surface also receives the event.
		                    View m = findMapSurface((ViewGroup)v.getParent().getParent().getParent());
		                    if (m != v) {
		                        m.dispatchTouchEvent(event);
		                    }
		                    return m.onTouchEvent(event);
		                }
		            });
		        } else {
		        	// findMapSurface returns only a SurfaceView or an enabled TextureView, so this
		        	// cast holds.
		        	SurfaceView sv = (SurfaceView)mapView;
		        	sv.getHolder().setFormat(PixelFormat.RGB_888);		        	
		            ((SurfaceView) mapView).setOnTouchListener(new OnTouchListener() {
		                @Override
		                public boolean onTouch(View v, MotionEvent event) {
		                    if (!interactive) {
		                        return false;
		                    }
		                    View m = findMapSurface((ViewGroup) v.getParent().getParent().getParent());
		                    if (m != v) {
		                        m.dispatchTouchEvent(event);
		                    }
		                    return m.onTouchEvent(event);
		                }
		            });		        	
		        }
	        }
		} catch (NullPointerException npe) {
		    // Only failures during setup reach this handler.
		    BugSenseHandler.sendException(new Exception("npe in mapfragmentsupport", npe));
		}
        return v;
    }}
