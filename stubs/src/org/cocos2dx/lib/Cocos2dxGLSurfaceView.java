// Stand-in for the Cocos2d-x engine's GL view: renders nothing and keeps the EGL config it is given.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

/**
 * A plain SurfaceView, not a GLSurfaceView: no renderer runs.
 */
public class Cocos2dxGLSurfaceView extends SurfaceView {
	public int[] eglConfig;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
		eglConfig = new int[] {red, green, blue, alpha, depth, stencil};
	}
}
