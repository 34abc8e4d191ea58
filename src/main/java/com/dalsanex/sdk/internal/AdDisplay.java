/*
 * Width and height pair; AdManager sends the screen size as the width and height query parameters.
 */
package com.dalsanex.sdk.internal;

public class AdDisplay {

	public static class Size {
		public final int width;
		public final int height;

		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}
}
