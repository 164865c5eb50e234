/*
 * Collects sprites into a float array, four vertices each, and draws them all with one indexed
 * glDrawElements between beginBatch and endBatch. beginBatch binds the texture and empties the
 * queue, each drawSprite appends 16 floats, and endBatch copies them into a direct buffer and
 * draws numSprites * 6 indices. The index buffer is built once for maxSprites quads and every
 * batch reuses it. Every sprite in a batch uses the texture bound at beginBatch, whatever texture
 * its region names.
 */
package com.remmaps.framework.gl;

import com.remmaps.framework.impl.GLGraphics;
import com.remmaps.framework.math.Vector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Queues sprites of one texture, each a quad of four x, y, u, v vertices, and draws them in one
 * call.
 */
public class SpriteBatcher {
	final GLGraphics glGraphics;
	final float[] vertexData;
	final FloatBuffer vertices;
	final ShortBuffer indices;
	int bufferIndex, numSprites;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		this.glGraphics = glGraphics;
		// 16 floats for each sprite: four corners of x, y, u and v.
		vertexData = new float[maxSprites * 16];
		// 64 bytes for each sprite at 4 bytes a float. The buffer is direct and in native order so
		// GL can read it.
		vertices = ByteBuffer.allocateDirect(maxSprites * 64).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// 12 bytes for each sprite: six shorts that make two triangles.
		indices = ByteBuffer.allocateDirect(maxSprites * 12).order(ByteOrder.nativeOrder()).asShortBuffer();
		// The corners of quad n are 4n to 4n+3, split into the triangles 0,1,2 and 2,3,0 of it.
		// For example, the second quad uses 4,5,6 and 6,7,4.
		for (int i = 0; i < maxSprites * 4; i += 4) {
			indices.put(new short[] { (short) i, (short) (i + 1), (short) (i + 2),
				(short) (i + 2), (short) (i + 3), (short) i });
		}
		// flip sets the limit to what was written and the position to 0, so GL reads from the
		// first index.
		indices.flip();
	}

	public void beginBatch(Texture texture) {
		texture.bind();
		bufferIndex = 0;
		numSprites = 0;
	}

	public void endBatch() {
		GL10 gl = glGraphics.getGL();
		// clear sets the position back to 0 so the put starts at the front, and only the
		// bufferIndex floats of this batch are copied.
		vertices.clear();
		vertices.put(vertexData, 0, bufferIndex);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Both pointers share one buffer with a 16-byte stride, one whole vertex. Positions start
		// at float 0 and texture coordinates at float 2.
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
		vertices.position(2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
		gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	// x and y are the centre
	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		// At most maxSprites sprites fit in a batch; one more throws
		// ArrayIndexOutOfBoundsException in corner.
		drawSpriteRotated(x, y, width, height, 0, region);
	}

	// The angle is in degrees, counter-clockwise about the centre
	public void drawSpriteRotated(float x, float y, float width, float height, float angle, TextureRegion region) {
		// Each corner offset (±halfWidth, ±halfHeight) is rotated as dx*cos - dy*sin, dx*sin +
		// dy*cos. At angle 0, cos is 1 and sin is 0, so the corners are simply x±halfWidth,
		// y±halfHeight.
		float cos = (float) Math.cos(angle * Vector.TO_RADIANS);
		float sin = (float) Math.sin(angle * Vector.TO_RADIANS);
		float halfWidth = width / 2, halfHeight = height / 2;
		// Corners run lower-left, lower-right, upper-right, upper-left, counter-clockwise to match
		// the index order. The lower edge takes v2 because v grows downward in the image.
		corner(x, y, -halfWidth * cos + halfHeight * sin, -halfWidth * sin - halfHeight * cos, region.u1, region.v2);
		corner(x, y, halfWidth * cos + halfHeight * sin, halfWidth * sin - halfHeight * cos, region.u2, region.v2);
		corner(x, y, halfWidth * cos - halfHeight * sin, halfWidth * sin + halfHeight * cos, region.u2, region.v1);
		corner(x, y, -halfWidth * cos - halfHeight * sin, -halfWidth * sin + halfHeight * cos, region.u1, region.v1);
		numSprites++;
	}

	/**
	 * Appends one vertex and moves bufferIndex on by 4.
	 */
	private void corner(float x, float y, float dx, float dy, float u, float v) {
		vertexData[bufferIndex++] = x + dx;
		vertexData[bufferIndex++] = y + dy;
		vertexData[bufferIndex++] = u;
		vertexData[bufferIndex++] = v;
	}
}
