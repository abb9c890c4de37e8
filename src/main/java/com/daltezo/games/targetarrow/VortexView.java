/*
 * GLSurfaceView that must be created with a Start context and passes every touch to the
 * GameRenderer's SceneDrawer, always reporting it handled. Start calls setGameRenderer right after
 * setRenderer, and any touch before that would find gameRenderer null.
 */
package com.daltezo.games.targetarrow;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class VortexView extends GLSurfaceView{
	public Start activity=null;
	public GameRenderer gameRenderer;
	public VortexView(Context context) {
		super(context);
		activity=(Start)context;
	}
	public VortexView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    activity=(Start)context;
	}
	public void setGameRenderer(GameRenderer r){
		gameRenderer=r;
	}
	@Override
	public boolean onKeyDown(int code, KeyEvent event){
		return super.onKeyDown(code, event);
	}
	@Override
	public boolean onKeyUp(int code, KeyEvent event){
		return super.onKeyUp(code, event);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		gameRenderer.sceneDrawer.handleTouch(event);
		return true;
	}
}
