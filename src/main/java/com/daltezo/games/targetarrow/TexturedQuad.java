package com.daltezo.games.targetarrow;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A quad from -1 to 1 on x and y with its texture, drawn at the current matrix. The GL texture is
 * made from the bitmap at the first draw, since bitmaps are loaded before any GL surface exists.
 */
public class TexturedQuad {
	private static final FloatBuffer vertices = floatBuffer(-1, -1, 1, -1, -1, 1, 1, 1);
	private static final FloatBuffer texCoords = floatBuffer(0, 1, 1, 1, 0, 0, 1, 0);

	Bitmap bitmap;
	private final int[] textureId = new int[1];

	private static FloatBuffer floatBuffer(float... values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	// OpenGL ES 1.0 takes textures whose sides are powers of two
	private static int powerOfTwo(int size) {
		int p = 1;
		while (p < size)
			p *= 2;
		return p;
	}

	public void draw(GL10 gl) {
		if (textureId[0] == 0) {
			gl.glGenTextures(1, textureId, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, Bitmap.createScaledBitmap(bitmap,
					powerOfTwo(bitmap.getWidth()), powerOfTwo(bitmap.getHeight()), true), 0);
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Bitmaps reach GL with premultiplied alpha
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
