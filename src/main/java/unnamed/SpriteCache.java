/*
 * Builds textures for ObjectDefinition4 entries from spriteSource and keeps them in a LinkedCache
 * keyed by size and owner id. Each lookup checks the cache first. On a miss, a readiness test asks
 * spriteSource.prepareChecked, and only if it passes are the pixels fetched, made into a texture,
 * given wrap flags and stored with weight size * size. The test and the fetch make the same
 * choice: float data when the definition is clipped and the renderer supports float, otherwise one
 * of two int paths picked by blockType and MapUtil.isBlockedDir.
 */
package unnamed;

public class SpriteCache
{
	/**
	 * Reports float support and creates the textures.
	 */
	final ComponentContext renderer;
	final PathFinderApi spriteSource;
	/**
	 * Entries are weighed by size * size, so a 64 by 64 sprite counts 4096.
	 */
	LinkedCache spriteCache = new LinkedCache(6291456, 256);
	
	ComponentCallback createSprite(ObjectDefinition4 definition, int size)
	{
		// The shift is done in int arithmetic before widening to long
		long key = size << 16 | definition.ownerId * 2064270083;
		// The key uses size as passed, before -1 becomes the default, so -1 and an explicit
		// default size map to different entries; size 64 with owner value 5 gives 64 << 16 | 5 =
		// 4194309.
		ComponentCallback cached = (ComponentCallback) this.spriteCache.getAndRemove(key);
		if (cached != null)
		{
			// A hit returns at once; no readiness test or wrap update runs.
			return cached;
		}
		else if (!this.canCreateSprite(definition, size))
		{
			// When the test fails, nothing is cached, so a later call repeats the whole path.
			return null;
		}
		else
		{
			ComponentCallback sprite;
			if (size == -1)
			{
				size = 675751191 * definition.sizeMultiplier;
			}
			
			int[] pixels;
			float[] floats;
			// This branch choice repeats canCreateSprite's: float with STATE_TWO, blocked int with
			// STATE_NONE, other int with STATE_ONE. A change to one must be made in both.
			if (definition.clipped && this.renderer.supportsFloat())
			{
				floats = this.spriteSource.fetchFloatPixels(definition.ownerId * 2064270083, 0.7F, size, size, false, (byte) 1);
				sprite = this.renderer.createTexture(PixelFormat.SIZE_DEFAULT, size, size, true, floats);
			}
			else
			{
				if (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex, (byte) 15))
				{
					pixels = this.spriteSource.fetchPixels(definition.ownerId * 2064270083, 0.7F, size, size, true, (byte) 60);
				}
				else
				{
					pixels = this.spriteSource.fetchPixelsUnchecked(definition.ownerId * 2064270083, 0.7F, size, size, false, 144149696);
				}
				
				sprite = this.renderer.createTexture(size, size, true, pixels);
			}
			
			// Each axis wraps only when rotationLow or rotationHigh, in turn, is exactly 1.
			sprite.setWrapping(definition.rotationLow == 1, definition.rotationHigh == 1);
			// The entry is stored under the key from the original size argument but is weighed by
			// the resolved size.
			this.spriteCache.putSized(sprite, key, size * size, 1389854752);
			return sprite;
		}
	}
	
	ComponentCallback getSpriteSimple(ObjectDefinition4 definition)
	{
		// Passes the default size explicitly, so these calls share entries with explicit-size
		// calls and not with calls that pass -1.
		return this.getSprite(definition, 675751191 * definition.sizeMultiplier);
	}
	
	SpriteCache(ComponentContext renderer, PathFinderApi spriteSource)
	{
		this.renderer = renderer;
		this.spriteSource = spriteSource;
	}
	
	ComponentCallback getSpriteFast(ObjectDefinition4 definition)
	{
		// Same body as getSpriteSimple and getSpriteCached.
		return this.getSprite(definition, 675751191 * definition.sizeMultiplier);
	}
	
	void trimSmallCache()
	{
		// trimSmallCache and trimLargeCache both call trimTo(5, ...) and differ only in the
		// trailing argument.
		this.spriteCache.trimTo(5, 2078786848);
	}
	
	void trimLargeCache()
	{
		this.spriteCache.trimTo(5, -2079702136);
	}
	
	void clearCache()
	{
		// clearCache and clearCacheAll make the same flush call apart from the trailing argument.
		this.spriteCache.flush(-2072891971);
	}
	
	ComponentCallback getSpriteCached(ObjectDefinition4 definition)
	{
		return this.getSprite(definition, 675751191 * definition.sizeMultiplier);
	}
	
	boolean canCreateSprite(ObjectDefinition4 definition, int size)
	{
		// -1 stands for the definition's default size.
		if (size == -1)
		{
			size = 675751191 * definition.sizeMultiplier;
		}
		
		// Gives prepareChecked's answer for the path getSprite would take: STATE_TWO and false for
		// float data, STATE_NONE and true for a blocked KIND_NONE definition, and STATE_ONE and
		// false otherwise.
		return definition.clipped && this.renderer.supportsFloat() ? this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_TWO, 0.7f, size, size, false, -480969006) : (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex, (byte) 55) ? this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_NONE, 0.7f, size, size, true, 1765972633) : this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_ONE, 0.7f, size, size, false, 101289863));
	}
	
	boolean isSpriteReady(ObjectDefinition4 definition, int size)
	{
		if (size == -1)
		{
			size = 675751191 * definition.sizeMultiplier;
		}
		
		// Same test as canCreateSprite.
		return definition.clipped && this.renderer.supportsFloat() ? this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_TWO, 0.7f, size, size, false, -408971758) : (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex, (byte) 95) ? this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_NONE, 0.7f, size, size, true, -560599850) : this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_ONE, 0.7f, size, size, false, 1929950512));
	}
	
	boolean hasSpriteMask(ObjectDefinition4 definition, int size)
	{
		if (size == -1)
		{
			size = 675751191 * definition.sizeMultiplier;
		}
		
		// Same test as canCreateSprite.
		return definition.clipped && this.renderer.supportsFloat() ? this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_TWO, 0.7f, size, size, false, 1668404187) : (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex, (byte) 112) ? this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_NONE, 0.7f, size, size, true, -365867859) : this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_ONE, 0.7f, size, size, false, 2049354664));
	}
	
	boolean isSpriteLoaded(ObjectDefinition4 definition, int size)
	{
		if (size == -1)
		{
			size = 675751191 * definition.sizeMultiplier;
		}
		
		// Same test as canCreateSprite.
		return definition.clipped && this.renderer.supportsFloat() ? this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_TWO, 0.7f, size, size, false, 2067974296) : (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex, (byte) 59) ? this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_NONE, 0.7f, size, size, true, 1110117908) : this.spriteSource.prepareChecked(definition.ownerId * 2064270083, ResetState.STATE_ONE, 0.7f, size, size, false, 1229443462));
	}
	
	ComponentCallback getSprite(ObjectDefinition4 definition, int size)
	{
		// The shift is done in int arithmetic before widening to long
		long key = size << 16 | definition.ownerId * 2064270083;
		// Same flow as createSprite; the three default-size getters reach it.
		ComponentCallback cached = (ComponentCallback) this.spriteCache.getAndRemove(key);
		if (cached != null)
		{
			return cached;
		}
		else if (!this.canCreateSprite(definition, size))
		{
			return null;
		}
		else
		{
			ComponentCallback sprite;
			if (size == -1)
			{
				size = 675751191 * definition.sizeMultiplier;
			}
			
			int[] pixels;
			float[] floats;
			if (definition.clipped && this.renderer.supportsFloat())
			{
				floats = this.spriteSource.fetchFloatPixels(definition.ownerId * 2064270083, 0.7F, size, size, false, (byte) 1);
				sprite = this.renderer.createTexture(PixelFormat.SIZE_DEFAULT, size, size, true, floats);
			}
			else
			{
				if (definition.blockType == ActionType.KIND_NONE && MapUtil.isBlockedDir(definition.varbitIndex, (byte) 43))
				{
					pixels = this.spriteSource.fetchPixels(definition.ownerId * 2064270083, 0.7F, size, size, true, (byte) 61);
				}
				else
				{
					pixels = this.spriteSource.fetchPixelsUnchecked(definition.ownerId * 2064270083, 0.7F, size, size, false, 627238663);
				}
				
				sprite = this.renderer.createTexture(size, size, true, pixels);
			}
			
			sprite.setWrapping(definition.rotationLow == 1, definition.rotationHigh == 1);
			this.spriteCache.putSized(sprite, key, size * size, 1389854752);
			return sprite;
		}
	}
	
	void clearCacheAll()
	{
		this.spriteCache.flush(-1855454405);
	}
}
