/*
 * Gives a Renderer the triangles of one square block of sceneData.tiles, along with a 128 by 128
 * shadow texture built from the occupancy grid in tileMap.buffer. The constructor copies the
 * block's short values into a RenderBuffer3 and records their smallest and largest value. Each
 * submit call first refreshes the texture, then binds the buffer and passes the texture, value
 * range and triangle span to the Renderer. A refresh rebuilds the texture only while dirty is set
 * and the occupancy hash differs from lastHash; after the first build it updates the texture in
 * place.
 */
package unnamed;

import java.nio.ByteBuffer;

public class TileShadowRenderer
{
	/**
	 * Creates the buffers and textures, supplies the staging buffer and reports which pixel
	 * formats it supports.
	 */
	final ComponentContext renderer;
	
	/**
	 * Tile map
	 */
	final MapRegionRenderer tileMap;
	
	/**
	 * Base offset
	 */
	final int baseOffset;
	
	/**
	 * Plane level
	 */
	final int planeIndex;
	
	/**
	 * Render buffer
	 */
	RenderBuffer3 buffer;
	
	/**
	 * Texture or shadow map
	 */
	ComponentCallback cachedTexture;
	
	/**
	 * Triangle count
	 */
	final int triangleCount;
	
	/**
	 * State
	 */
	boolean dirty = true;
	
	/**
	 * State
	 */
	int lastHash = -1;
	
	/**
	 * Bounds
	 */
	int minValue;
	/**
	 * These hold the smallest and largest unsigned value written to buffer; submit calls pass the
	 * minimum as mode and max - min + 1 as pitch.
	 */
	int maxValue;
	
	/**
	 * Cache buffers
	 */
	int[] argbPixels;
	/**
	 * Each pixel array is allocated on the first refresh that takes its format branch, then
	 * reused.
	 */
	byte[] alphaPixels;
	
	/**
	 * Constants
	 */
	static final int HALF_SIZE = 128;
	static final int LEVEL_SHIFT = 7;
	
	/**
	 * Refresh shadow map for current config
	 */
	void refreshShadowMap()
	{
		// With dirty false this returns at once, even if tileMap.buffer has changed; nothing in
		// this class sets dirty back to true.
		if (!dirty)
		{
			return;
		}
		
		dirty = false;
		
		byte[] flags = tileMap.buffer;
		int hash = 0;
		
		int stride = tileMap.width;
		// The window starts planeIndex rows past baseOffset, since one row of tileMap.buffer is
		// tileMap.width cells.
		int idx = baseOffset + planeIndex * tileMap.width;
		
		// Simple hash
		for (int row = -HALF_SIZE; row < 0; row++)
		{
			// hash becomes hash * 255 plus the row's count of set cells, so rows with 3 then 5 set
			// cells give 3, then 3 * 255 + 5 = 770. Only per-row counts feed it, so moving set
			// cells within a row leaves it unchanged.
			hash = (hash << 8) - hash;
			
			for (int col = -HALF_SIZE; col < 0; col++)
			{
				if ((flags[idx++]) != 0)
				{
					hash++;
				}
			}
			
			// Skips the rest of the row so idx lands on the first window cell of the next row.
			idx += stride - HALF_SIZE;
		}
		
		// If hash unchanged, no need to regenerate
		if (cachedTexture != null && lastHash == hash)
		{
			dirty = false;
			return;
		}
		
		// The hash is saved before the rebuild, so the next refresh compares against this layout.
		lastHash = hash;
		
		int outIdx = 0;
		int srcIdx = baseOffset + planeIndex * stride;
		
		// One-byte alpha pixels are used when the renderer supports SIZE_LARGE for Layer.WALL;
		// otherwise 32-bit ARGB pixels carry the same value in the top byte.
		if (renderer.supportsFormat(PixelFormat.SIZE_LARGE, Layer.WALL))
		{
			if (alphaPixels == null)
			{
				alphaPixels = new byte[16384]; // 128x128
			}
			
			byte[] bytes = alphaPixels;
			
			for (int py = -HALF_SIZE; py < 0; py++)
			{
				for (int px = -HALF_SIZE; px < 0; px++)
				{
					if ((flags[srcIdx]) != 0)
					{
						// A set cell gets alpha 68, the same as an empty cell with four set
						// neighbours.
						bytes[outIdx++] = (byte) 68;
					}
					else
					{
						int neighbors = 0;
						
						// The neighbour reads reach one cell past the window on each side, so
						// tileMap.buffer must hold a row above, a row below and a cell either side
						// of it.
						if (flags[srcIdx - 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx - stride] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + stride] != 0)
						{
							neighbors++;
						}
						
						// An empty cell gets 17 per set neighbour, from 0 up to 68; two set
						// neighbours give 34.
						bytes[outIdx++] = (byte) (17 * neighbors);
					}
					
					srcIdx++;
				}
				
				srcIdx += tileMap.width - HALF_SIZE;
			}
			
			if (cachedTexture == null)
			{
				// The texture is created once with wrapping off; later rebuilds overwrite all 128
				// by 128 of its pixels in place.
				cachedTexture = renderer.createTexture(PixelFormat.SIZE_LARGE, HALF_SIZE, HALF_SIZE, false, alphaPixels);
				cachedTexture.setWrapping(false, false);
			}
			else
			{
				cachedTexture.updateBytes(0, 0, HALF_SIZE, HALF_SIZE, alphaPixels, PixelFormat.SIZE_LARGE, 0, HALF_SIZE);
			}
		}
		else
		{
			if (argbPixels == null)
			{
				argbPixels = new int[16384]; // 128x128
			}
			
			int[] ints = argbPixels;
			
			for (int py = -HALF_SIZE; py < 0; py++)
			{
				for (int px = -HALF_SIZE; px < 0; px++)
				{
					if ((flags[srcIdx]) != 0)
					{
						ints[outIdx++] = 1140850688; // 0x44000000, translucent black
					}
					else
					{
						int neighbors = 0;
						
						if (flags[srcIdx - 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx - stride] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + stride] != 0)
						{
							neighbors++;
						}
						
						// The count goes into the alpha byte with the colour bits zero; two
						// neighbours give 34 << 24, which is 0x22000000.
						ints[outIdx++] = ((17 * neighbors) << 24);
					}
					
					srcIdx++;
				}
				
				srcIdx += tileMap.width - HALF_SIZE;
			}
			
			if (cachedTexture == null)
			{
				cachedTexture = renderer.createTexture(HALF_SIZE, HALF_SIZE, false, argbPixels);
				cachedTexture.setWrapping(false, false);
			}
			else
			{
				cachedTexture.updatePixels(0, 0, HALF_SIZE, HALF_SIZE, argbPixels, 0, HALF_SIZE);
			}
		}
	}
	
	/**
	 * Constructor
	 *
	 * @param renderer   the renderer
	 * @param tileMap    the tile map
	 * @param sceneData  the scene data
	 * @param baseX      base X
	 * @param baseY      base Y
	 * @param shift      region shift
	 * @param baseOffset base offset
	 * @param planeIndex plane index
	 */
	TileShadowRenderer(ComponentContext renderer, MapRegionRenderer tileMap, Keyframe sceneData, int baseX, int baseY, int shift, int baseOffset, int planeIndex)
	{
		this.renderer = renderer;
		this.tileMap = tileMap;
		this.baseOffset = baseOffset;
		this.planeIndex = planeIndex;
		
		int vertexCount = 0;
		// The block is 1 << shift tiles on each side and starts at (baseX << shift, baseY <<
		// shift); shift 3 gives an 8 by 8 block at (8 * baseX, 8 * baseY).
		int size = 1 << shift;
		
		int startX = baseX << shift;
		int startY = baseY << shift;
		
		// Count
		for (int row = 0; row < size; row++)
		{
			// Rows of sceneData.tiles lie one after another, with the row length taken from
			// sceneData.sizeX.
			int index = (startY + row) * (sceneData.sizeX * -1566626993) + startX;
			
			for (int col = 0; col < size; col++)
			{
				short[] tile = sceneData.tiles[index++];
				
				// Null tiles add nothing; this first pass only counts, so buffer.reserve gets the
				// exact total before anything is written.
				if (tile != null)
				{
					vertexCount += tile.length;
				}
			}
		}
		
		// With no values, buffer stays null and triangleCount is 0, so every submit call skips its
		// work and never binds the null buffer.
		if (vertexCount > 0)
		{
			// Init
			maxValue = Integer.MIN_VALUE;
			// Starting min and max at the opposite extremes lets the first value set both.
			minValue = Integer.MAX_VALUE;
			buffer = renderer.createRenderBuffer(false);
			buffer.reserve(vertexCount);
			
			ByteBuffer scratch = renderer.stagingBuffer;
			// The renderer's staging buffer is shared, so it is cleared before filling and must
			// have room for two bytes per value.
			scratch.clear();
			
			// Fill
			for (int row = 0; row < size; row++)
			{
				int index = (startY + row) * (sceneData.sizeX * -1566626993) + startX;
				
				for (int col = 0; col < size; col++)
				{
					short[] tile = sceneData.tiles[index++];
					
					if (tile != null)
					{
						for (int k = 0; k < tile.length; k++)
						{
							// Masking reads each short as unsigned, so (short) -1 counts as 65535
							// for the bounds.
							int value = tile[k] & 0xFFFF;
							
							if (value < minValue)
							{
								minValue = value;
							}
							
							if (value > maxValue)
							{
								maxValue = value;
							}
							
							scratch.putShort((short) value);
						}
					}
				}
			}
			
			// Finalize
			buffer.upload(0, scratch.position(), renderer.stagingData);
			// The upload length was the staging position, two bytes per value; integer division
			// drops any remainder, so 10 values give 3 triangles.
			triangleCount = vertexCount / 3;
		}
		else
		{
			triangleCount = 0;
			cachedTexture = null;
		}
	}
	
	/**
	 * Submit partial
	 *
	 * @param renderer the renderer
	 * @param buffer   the buffer
	 * @param start    start index
	 * @param count    count
	 */
	void submitPartial(Renderer renderer, RenderBuffer3 buffer, int start, int count)
	{
		// A count of zero or less does nothing, not even the refresh.
		if (count > 0)
		{
			// The refresh runs first so that renderer.camera gets the current texture.
			refreshShadowMap();
			
			this.renderer.bindBuffer(buffer);
			renderer.camera = cachedTexture;
			renderer.mode = minValue;
			// pitch is the number of values in the range; min 10 and max 25 give 16.
			renderer.pitch = maxValue - minValue + 1;
			renderer.width = start;
			renderer.height = count;
			renderer.setVisible(false);
		}
	}
	
	/**
	 * Submit all
	 *
	 * @param renderer the renderer
	 */
	void submitAll(Renderer renderer)
	{
		// Uses this block's own buffer and all its triangles; for a block with no values the count
		// is 0 and nothing is submitted.
		submitRange(renderer, buffer, 0, triangleCount);
	}
	
	/**
	 * Submit span
	 *
	 * @param renderer the renderer
	 * @param buffer   the buffer
	 * @param start    start index
	 * @param count    count
	 */
	void submitSpan(Renderer renderer, RenderBuffer3 buffer, int start, int count)
	{
		// Same body as submitPartial.
		if (count > 0)
		{
			refreshShadowMap();
			
			this.renderer.bindBuffer(buffer);
			renderer.camera = cachedTexture;
			renderer.mode = minValue;
			renderer.pitch = maxValue - minValue + 1;
			renderer.width = start;
			renderer.height = count;
			renderer.setVisible(false);
		}
	}
	
	/**
	 * Submit range
	 *
	 * @param renderer the renderer
	 * @param buffer   the buffer
	 * @param start    start index
	 * @param count    count
	 */
	void submitRange(Renderer renderer, RenderBuffer3 buffer, int start, int count)
	{
		// Same body as submitPartial; submitAll comes through here.
		if (count > 0)
		{
			refreshShadowMap();
			
			this.renderer.bindBuffer(buffer);
			renderer.camera = cachedTexture;
			renderer.mode = minValue;
			renderer.pitch = maxValue - minValue + 1;
			renderer.width = start;
			renderer.height = count;
			renderer.setVisible(false);
		}
	}
	
	// Refresh alpha map
	void refreshAlphaMap()
	{
		// Same steps and output as refreshShadowMap, and it shares dirty, lastHash and the texture
		// with it, so calling either one clears dirty for both.
		if (!dirty)
		{
			return;
		}
		
		dirty = false;
		
		byte[] flags = tileMap.buffer;
		int hash = 0;
		
		int stride = tileMap.width;
		int idx = baseOffset + planeIndex * tileMap.width;
		
		// Simple hash
		for (int row = -HALF_SIZE; row < 0; row++)
		{
			hash = (hash << 8) - hash;
			
			for (int col = -HALF_SIZE; col < 0; col++)
			{
				if ((flags[idx++]) != 0)
				{
					hash++;
				}
			}
			
			idx += stride - HALF_SIZE;
		}
		
		// If hash unchanged, no need to regenerate
		if (cachedTexture != null && lastHash == hash)
		{
			dirty = false;
			return;
		}
		
		lastHash = hash;
		
		int outIdx = 0;
		int srcIdx = baseOffset + planeIndex * stride;
		
		if (renderer.supportsFormat(PixelFormat.SIZE_LARGE, Layer.WALL))
		{
			if (alphaPixels == null)
			{
				alphaPixels = new byte[16384]; // 128x128
			}
			
			byte[] bytes = alphaPixels;
			
			for (int py = -HALF_SIZE; py < 0; py++)
			{
				for (int px = -HALF_SIZE; px < 0; px++)
				{
					if ((flags[srcIdx]) != 0)
					{
						bytes[outIdx++] = (byte) 68;
					}
					else
					{
						int neighbors = 0;
						
						if (flags[srcIdx - 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx - stride] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + stride] != 0)
						{
							neighbors++;
						}
						
						bytes[outIdx++] = (byte) (17 * neighbors);
					}
					
					srcIdx++;
				}
				
				srcIdx += tileMap.width - HALF_SIZE;
			}
			
			if (cachedTexture == null)
			{
				cachedTexture = renderer.createTexture(PixelFormat.SIZE_LARGE, HALF_SIZE, HALF_SIZE, false, alphaPixels);
				cachedTexture.setWrapping(false, false);
			}
			else
			{
				cachedTexture.updateBytes(0, 0, HALF_SIZE, HALF_SIZE, alphaPixels, PixelFormat.SIZE_LARGE, 0, HALF_SIZE);
			}
		}
		else
		{
			if (argbPixels == null)
			{
				argbPixels = new int[16384]; // 128x128
			}
			
			int[] ints = argbPixels;
			
			for (int py = -HALF_SIZE; py < 0; py++)
			{
				for (int px = -HALF_SIZE; px < 0; px++)
				{
					if ((flags[srcIdx]) != 0)
					{
						ints[outIdx++] = 1140850688; // 0x44000000, translucent black
					}
					else
					{
						int neighbors = 0;
						
						if (flags[srcIdx - 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx - stride] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + stride] != 0)
						{
							neighbors++;
						}
						
						ints[outIdx++] = ((17 * neighbors) << 24);
					}
					
					srcIdx++;
				}
				
				srcIdx += tileMap.width - HALF_SIZE;
			}
			
			if (cachedTexture == null)
			{
				cachedTexture = renderer.createTexture(HALF_SIZE, HALF_SIZE, false, argbPixels);
				cachedTexture.setWrapping(false, false);
			}
			else
			{
				cachedTexture.updatePixels(0, 0, HALF_SIZE, HALF_SIZE, argbPixels, 0, HALF_SIZE);
			}
		}
	}
	
	void refreshLightMap()
	{
		// Same body again as refreshShadowMap; whichever refresh runs first clears dirty for the
		// other two.
		if (!dirty)
		{
			return;
		}
		
		dirty = false;
		
		byte[] flags = tileMap.buffer;
		int hash = 0;
		
		int stride = tileMap.width;
		int idx = baseOffset + planeIndex * tileMap.width;
		
		// Simple hash
		for (int row = -HALF_SIZE; row < 0; row++)
		{
			hash = (hash << 8) - hash;
			
			for (int col = -HALF_SIZE; col < 0; col++)
			{
				if ((flags[idx++]) != 0)
				{
					hash++;
				}
			}
			
			idx += stride - HALF_SIZE;
		}
		
		// If hash unchanged, no need to regenerate
		if (cachedTexture != null && lastHash == hash)
		{
			dirty = false;
			return;
		}
		
		lastHash = hash;
		
		int outIdx = 0;
		int srcIdx = baseOffset + planeIndex * stride;
		
		if (renderer.supportsFormat(PixelFormat.SIZE_LARGE, Layer.WALL))
		{
			if (alphaPixels == null)
			{
				alphaPixels = new byte[16384]; // 128x128
			}
			
			byte[] bytes = alphaPixels;
			
			for (int py = -HALF_SIZE; py < 0; py++)
			{
				for (int px = -HALF_SIZE; px < 0; px++)
				{
					if ((flags[srcIdx]) != 0)
					{
						bytes[outIdx++] = (byte) 68;
					}
					else
					{
						int neighbors = 0;
						
						if (flags[srcIdx - 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx - stride] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + stride] != 0)
						{
							neighbors++;
						}
						
						bytes[outIdx++] = (byte) (17 * neighbors);
					}
					
					srcIdx++;
				}
				
				srcIdx += tileMap.width - HALF_SIZE;
			}
			
			if (cachedTexture == null)
			{
				cachedTexture = renderer.createTexture(PixelFormat.SIZE_LARGE, HALF_SIZE, HALF_SIZE, false, alphaPixels);
				cachedTexture.setWrapping(false, false);
			}
			else
			{
				cachedTexture.updateBytes(0, 0, HALF_SIZE, HALF_SIZE, alphaPixels, PixelFormat.SIZE_LARGE, 0, HALF_SIZE);
			}
		}
		else
		{
			if (argbPixels == null)
			{
				argbPixels = new int[16384]; // 128x128
			}
			
			int[] ints = argbPixels;
			
			for (int py = -HALF_SIZE; py < 0; py++)
			{
				for (int px = -HALF_SIZE; px < 0; px++)
				{
					if ((flags[srcIdx]) != 0)
					{
						ints[outIdx++] = 1140850688; // 0x44000000, translucent black
					}
					else
					{
						int neighbors = 0;
						
						if (flags[srcIdx - 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + 1] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx - stride] != 0)
						{
							neighbors++;
						}
						
						if (flags[srcIdx + stride] != 0)
						{
							neighbors++;
						}
						
						ints[outIdx++] = ((17 * neighbors) << 24);
					}
					
					srcIdx++;
				}
				
				srcIdx += tileMap.width - HALF_SIZE;
			}
			
			if (cachedTexture == null)
			{
				cachedTexture = renderer.createTexture(HALF_SIZE, HALF_SIZE, false, argbPixels);
				cachedTexture.setWrapping(false, false);
			}
			else
			{
				cachedTexture.updatePixels(0, 0, HALF_SIZE, HALF_SIZE, argbPixels, 0, HALF_SIZE);
			}
		}
	}
}
