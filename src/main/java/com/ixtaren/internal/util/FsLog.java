package com.ixtaren.internal.util;

import androidx.annotation.Keep;

/**
 * Logging facade of the SDK; the level methods do not write any output.
 */
@Keep
public final class FsLog {

	/**
	 * Unused by the level methods, which all have empty bodies.
	 */
	private static final boolean isDebug = true;

	public static final FsLog INSTANCE = new FsLog();

	/*PUBLIC FUNCTION =====================================================================================================================*/

	// Verbose level
	public static final void v(String TAG, String message) {
	}

	public static final void v(String TAG, String message, Throwable error) {
	}

	// Debug level
	public static final void d(String TAG, String message) {
	}

	public static final void d(String TAG, String message, Throwable error) {
	}

	public static final void i(String TAG, String message) {
	}

	public static final void i(String TAG, String message, Throwable error) {
	}

	// Warn level
	public static final void w(String TAG, String message) {
	}

	public static final void w(String TAG, String message, Throwable error) {
	}

	// Error level
	public static final void e(String TAG, String message) {
	}

	public static final void e(String TAG, String message, Throwable error) {
	}

	//DEFAULT TAG VERSIONS
	public static final void e(String message) {
		// The tag is computed and discarded, so this only costs a stack walk.
		INSTANCE.getTag();
	}

	public static final void e(String message, Throwable error) {
		INSTANCE.getTag();
	}

	private FsLog() {
	}

	/*PRIVATE FUNCTION =====================================================================================================================*/

	/**
	 * Derives a tag from the simple name of the calling class, using the outer class for
	 * nested classes.
	 *
	 * @return the tag, or an empty string when the caller can't be determined
	 */
	private final String getTag() {
		Throwable tag = new Throwable();
		StackTraceElement[] tagStackItems = tag.getStackTrace();
		// Index 2 skips getTag itself and the e(...) wrapper, so it is the caller of e(...); this
		// depends on getTag being called directly from those wrappers.
		if (tagStackItems.length > 2) {
			String className = tagStackItems[2].getClassName();
			// '$' marks a nested or anonymous class; its tag becomes the declaring class.
			if (className.indexOf('$') != -1) {
				try {
					Class<?> classObj = Class.forName(className);
					Class<?> parentClass = classObj.getDeclaringClass();
					className = parentClass.getSimpleName();
				} catch (Exception ignored) {
					int endIndex = className.indexOf('$');
					className = className.substring(0, endIndex);
				}

			}

			// Strips the package, e.g. "a.b.Foo" becomes "Foo".
			if (className.contains(".")) {
				className = className.substring(className.lastIndexOf('.') + 1);
			}

			return className;
		}
		return "";
	}
}
