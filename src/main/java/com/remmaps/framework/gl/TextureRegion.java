package com.remmaps.framework.gl;

/**
 * A pixel rectangle of the texture's image (y down), kept as texture coordinates.
 */
public class TextureRegion {
	public final Texture texture;
	public final float u1, v1, u2, v2;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		this.texture = texture;
		// A 32 by 32 region at 64,0 of a 256 by 128 image gives u 0.25 to 0.375 and v 0 to 0.25.
		u1 = x / texture.width;
		v1 = y / texture.height;
		u2 = u1 + width / texture.width;
		v2 = v1 + height / texture.height;
	}
}
