package com.daltezo.games.targetarrow;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad with half extents w and h in screen units, where the screen's height spans -1..1.
 * Quads lie at the depth where GameRenderer's 45 degree perspective shows exactly that span.
 */
public class SizedQuad extends TexturedQuad {
	private static final float depth = (float) (-1 / Math.tan(Math.toRadians(22.5)));
	float w, h;

	public SizedQuad(float w, float h) {
		this.w = w;
		this.h = h;
	}

	public void setBitmap(Bitmap bmp) {
		bitmap = bmp;
	}

	public float getWidth() {
		return w;
	}

	public void draw(GL10 gl, float x, float y) {
		drawTransformed(gl, x, y, 0, 0, 1, 1, 1);
	}

	public void drawScaled(GL10 gl, float x, float y, float sx, float sy) {
		drawTransformed(gl, x, y, 0, 0, sx, sy, 1);
	}

	public void drawRotated(GL10 gl, float x, float y, float angle, float scale) {
		drawTransformed(gl, x, y, angle, 0, scale, scale, 1);
	}

	// c multiplies the colour
	public void drawTinted(GL10 gl, float x, float y, float scale, float c) {
		drawTransformed(gl, x, y, 0, 0, scale, scale, c);
	}

	// Turned by angle about (x, y), with the quad's +x end there
	public void drawAtAngle(GL10 gl, float x, float y, float angle) {
		drawTransformed(gl, x, y, angle, -w, 1, 1, 1);
	}

	private void drawTransformed(GL10 gl, float x, float y, float angle, float shift, float sx,
			float sy, float c) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, depth);
		gl.glRotatef(angle, 0, 0, 1);
		gl.glTranslatef(shift, 0, 0);
		gl.glScalef(w * sx, h * sy, 1);
		gl.glColor4f(c, c, c, 1);
		draw(gl);
		gl.glColor4f(1, 1, 1, 1);
		gl.glPopMatrix();
	}
}
