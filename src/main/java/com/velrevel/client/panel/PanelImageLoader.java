package com.velrevel.client.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velrevel.client.panel.model.Panel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The panel logos: each is kept in the cache folder under a name made from its address. A logo
 * not cached yet gives null and is fetched in the background, so the screen shows it the next
 * time.
 */
public final class PanelImageLoader {

	private PanelImageLoader() {
	}

	public static Bitmap loadLogo(Context context, Panel panel) {
		return panel == null ? null : loadImage(context, panel.getLogoUri());
	}

	public static Bitmap loadImage(Context context, String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		final File file = new File(context.getCacheDir(), "logo_" + Integer.toHexString(url.hashCode()));
		if (file.exists()) {
			return BitmapFactory.decodeFile(file.getPath());
		}
		fetch(url, file);
		return null;
	}

	private static void fetch(final String url, final File file) {
		PanelTaskRunner.runInBackground(new Runnable() {
			@Override
			public void run() {
				File part = new File(file.getPath() + ".part");
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					try {
						InputStream in = connection.getInputStream();
						OutputStream out = new FileOutputStream(part);
						byte[] buffer = new byte[8192];
						int read;
						while ((read = in.read(buffer)) > 0) {
							out.write(buffer, 0, read);
						}
						out.close();
						in.close();
						part.renameTo(file);
					} finally {
						connection.disconnect();
					}
				} catch (Exception e) {
					part.delete();
				}
			}
		});
	}
}
