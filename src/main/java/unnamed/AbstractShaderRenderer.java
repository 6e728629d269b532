/*
 * Binds a shader program, looks up its named uniforms, and uploads transform matrices, lighting
 * colours and object-space eye and sun vectors into it. Each uniform set, picked by
 * shader.getActiveIndexOf, has an int of dirty bits in dirtyFlags. The batch upload methods send
 * only the matrices whose bit is set and whose uniform exists, then zero that word. A
 * checkValidity-style method must succeed first, since it binds the program and sizes dirtyFlags.
 * Lifecycle hooks mark the active set fully dirty, reset the matrix stack and run a full frame
 * upload. The per-object methods send model, model-view and MVP from a Position at once and clear
 * those bits.
 */
package unnamed;

public abstract class AbstractShaderRenderer extends LifecycleHandler {
	// Per-uniform-set dirty bits deciding which matrices are re-uploaded
	static final int FLAG_MODELVIEW = 0x10;
	static final int FLAG_MVP = 0x20;
	static final int FLAG_SUN = 0x8;
	static final int FLAG_VIEW = 0x2;
	static final int FLAG_PROJECTION = 0x4;
	static final int FLAG_MODEL = 0x1;
	/**
	 * markDirty shifts this bit left by its argument, so a mask of 0 sets 0x80 and a mask of 1
	 * sets 0x100.
	 */
	static final int FLAG_TEXTURE = 0x80;
	static final int FLAG_VIEWPROJECTION = 0x40;

	/**
	 * Holds world.stackDepth buffers, built in the constructor; the reset methods only ever reset
	 * index 0.
	 */
	DataBuffer[] matrixStack;
	/**
	 * One word of dirty bits per uniform set, of length uniformCount; it stays null until a check
	 * method succeeds, so every method that indexes it needs a bound program first.
	 */
	int[] dirtyFlags;
	/**
	 * Copied from shader.getChildCount on a successful check; it bounds the markDirty loops, and
	 * while it is still 0 those loops never touch the null dirtyFlags array.
	 */
	int uniformCount;
	/**
	 * Reused output for the eye position, so an upload allocates nothing for it.
	 */
	float scratchPosition[] = new float[3];
	/**
	 * Static, so all instances share it; each multiply overwrites it, so every product is sent
	 * before the next multiply runs.
	 */
	static final DataBuffer scratchMatrix;

	/**
	 * The uniform handles stay null when the program has no uniform of that name, and every upload
	 * tests for null and skips that uniform.
	 */
	ShaderParam ambientColourUniform;
	ShaderParam sunDirectionUniform;
	ShaderParam sunColourUniform;
	ShaderParam antiSunColourUniform;
	ShaderParam sunExponentUniform;
	ShaderParam textureMatrixUniform;
	ShaderParam eyePositionUniform;
	ShaderParam sunDirectionOSUniform;
	ShaderParam eyePositionOSUniform;
	ShaderParam modelMatrixUniform;
	ShaderParam modelViewProjectionUniform;
	ShaderParam viewUniform;
	ShaderParam viewProjectionUniform;
	ShaderParam projectionUniform;
	ShaderParam modelViewUniform;
	ShaderParam lightMatrixUniform;

	/**
	 * Null until a check method binds a program, and null again after a rejected check; most
	 * upload methods return early on null.
	 */
	protected ViewContainer shader;

	@Override
	void onDestroyA() {
		shader.clearState();
		// -1 has all bits set, so the uploads that follow treat every matrix, the texture matrix
		// included, as stale.
		this.dirtyFlags[shader.getActiveIndexOf(-577926203)] = -1;
		this.resetMatrixStack(0);
		this.uploadFrameState();
	}

	@Override
	void onLoad() {
		this.updateMatrices(Position.IDENTITY);
	}

	/**
	 * Loads the position into world.scratchBuffer and uses it as the model matrix. Model-view is
	 * buffer times view and MVP is buffer times view-projection, each formed in the shared
	 * scratchMatrix. Each upload clears its bit, so a later uploadMatrices does not overwrite it
	 * with the world's matrices. The object-space eye and sun vectors follow.
	 */
	void uploadWithOrientation(Position position) {
		DataBuffer buffer = world.scratchBuffer;
		buffer.loadPosition(position);
		int activeIndex = shader.getActiveIndexOf(-946337136);
		if (this.modelMatrixUniform != null) {
			shader.sendPacketToSprite(this.modelMatrixUniform, buffer, 2120747448);
			// Clearing 1, 0x10 and 0x20 from a word of 0x3F leaves 0x0E, so only view, projection
			// and sun are still pending.
			this.dirtyFlags[activeIndex] &= ~1;
		}
		if (this.modelViewUniform != null) {
			this.scratchMatrix.multiply(buffer, world.getViewMatrix());
			shader.sendPacketToSprite(this.modelViewUniform, this.scratchMatrix, 2073134743);
			this.dirtyFlags[activeIndex] &= ~0x10;
		}
		if (this.modelViewProjectionUniform != null) {
			this.scratchMatrix.multiply(buffer, world.getViewProjectionMatrix());
			shader.sendPacketToSprite(this.modelViewProjectionUniform, this.scratchMatrix, 2057996857);
			this.dirtyFlags[activeIndex] &= ~0x20;
		}
		this.uploadEyeOS(activeIndex, position);
		this.uploadSunDirectionOS(activeIndex, position);
	}

	/**
	 * Five guards run in order: shader present, shader active, pass state 0, texture bit set,
	 * uniform present. The bit is cleared only after a real upload, so a skipped pass or a missing
	 * uniform keeps it set for later.
	 */
	void uploadTextureMatrix(DataBuffer params) {
		if (shader == null) {
			return;
		}
		if (!shader.isActive()) {
			return;
		}
		if(world.getPassState() != 0) {
			return;
		}
		int index = shader.getActiveIndexOf(-45874531);
		if((this.dirtyFlags[index] & FLAG_TEXTURE) == 0) {
			return;
		}
		if(this.textureMatrixUniform == null) {
			return;
		}
		shader.setActiveTexture(this.textureMatrixUniform, params, 823600011);
		this.dirtyFlags[index] &= ~FLAG_TEXTURE;
	}

	/**
	 * Resets only matrixStack[0], whatever the stack depth, then sets the shifted texture bit on
	 * every set.
	 */
	void clearMatrixStack(int params) {
		matrixStack[0].reset();
		markDirty(params);
	}

	@Override
	void onFocusA() {
		shader.clearState();
		this.dirtyFlags[shader.getActiveIndexOf(337930439)] = -1;
		this.resetMatrixStack(0);
		this.uploadFrameState();
	}

	/**
	 * Reads the word once into a local and tests the bits in a fixed order. The derived products
	 * are rebuilt from the world's current matrices. For example, a word of 0x22 sends the view
	 * matrix, the eye position and MVP. The closing assignment zeroes the whole word, including
	 * bits whose uniform was missing and the texture bit when the pass-state check skipped it.
	 */
	void uploadMatricesAll() {
		if (shader == null) {
			return;
		}
		if (!shader.isActive()) {
			return;
		}
		int activeIndex = shader.getActiveIndexOf(-132103193);
		int dirtyFlags = this.dirtyFlags[activeIndex];
		if ((dirtyFlags & FLAG_MODEL) != 0) {
			if (this.modelMatrixUniform != null) {
				shader.sendPacketToSprite(this.modelMatrixUniform, world.getModelMatrix(), 2019697143);
			}
		}
		if ((dirtyFlags & FLAG_VIEW) != 0) {
			if (this.viewUniform != null) {
				shader.sendPacketToSprite(this.viewUniform, world.getViewMatrix(), 2077908712);
			}
			if (this.eyePositionUniform != null) {
				// The origin goes through the camera's projectVector, and the result, written back
				// into scratchPosition, is sent as eyePosition.
				this.scratchPosition[0] = 0.0f;
				this.scratchPosition[1] = 0.0f;
				this.scratchPosition[2] = 0.0f;
				world.getCamera().projectVector(this.scratchPosition[0], this.scratchPosition[1], this.scratchPosition[2], this.scratchPosition);
				shader.setActiveShade(this.eyePositionUniform, this.scratchPosition[0], this.scratchPosition[1], this.scratchPosition[2], -642227665);
			}
		}
		if ((dirtyFlags & FLAG_MODELVIEW) != 0) {
			if (this.modelViewUniform != null) {
				shader.sendPacketToSprite(this.modelViewUniform, world.getModelViewMatrix(), 2111672043);
			}
		}
		if ((dirtyFlags & FLAG_SUN) != 0) {
			if (this.lightMatrixUniform != null) {
				shader.sendPacketToSprite(this.lightMatrixUniform, world.getSceneMatrix(), 2141215745);
			}
		}
		if ((dirtyFlags & FLAG_PROJECTION) != 0) {
			if (this.projectionUniform != null) {
				shader.sendPacketToSprite(this.projectionUniform, world.getProjectionMatrix(), 1989819932);
			}
		}
		if ((dirtyFlags & FLAG_MVP) != 0) {
			if (this.modelViewProjectionUniform != null) {
				// Operand order matters for matrix products: this gives model-view times
				// projection, and view-projection below is view times projection.
				this.scratchMatrix.multiply(world.getModelViewMatrix(), world.getProjectionMatrix());
				shader.sendPacketToSprite(this.modelViewProjectionUniform, this.scratchMatrix, 2094221573);
			}
		}
		if ((dirtyFlags & FLAG_VIEWPROJECTION) != 0) {
			if (this.viewProjectionUniform != null) {
				this.scratchMatrix.multiply(world.getViewMatrix(), world.getProjectionMatrix());
				shader.sendPacketToSprite(this.viewProjectionUniform, this.scratchMatrix, 2123731677);
			}
		}
		if(world.getPassState() == 0) {
			if((this.dirtyFlags[activeIndex] & FLAG_TEXTURE) != 0) {
				if(this.textureMatrixUniform != null) {
					shader.setActiveTexture(this.textureMatrixUniform, world.getTextureMatrix(), 998755919);
					this.dirtyFlags[activeIndex] &= ~FLAG_TEXTURE;
				}
			}
		}
		this.dirtyFlags[activeIndex] = 0;
	}

	/**
	 * Copies elements 12 to 14 of the scene matrix before setValues is called on it, so the copy
	 * keeps the earlier values. The Position's transformPoint maps that copy, and the result is
	 * sent as eyePositionOS. Nothing is sent when that uniform is absent.
	 */
	void uploadEyeObjectAgain(int position, Position texture) {
		if (this.eyePositionOSUniform == null) {
			return;
		}
		DataBuffer buffer = world.getSceneMatrix();
		float[] values = new float[]{buffer.values[12], buffer.values[13], buffer.values[14]};
		buffer.setValues(new float[]{0.0f, 0.0f, 0.0f});
		float[] temp = new float[]{0.0f, 0.0f, 0.0f};
		world.getCamera().unprojectVector(0.0f, 0.0f, 0.0f, temp);
		texture.transformPoint(values);
		shader.setActiveShade(this.eyePositionOSUniform, values[0], values[1], values[2], -642227665);
	}

	/**
	 * The lifecycle hooks call this with 0, which sets 0x80 on every uniform set.
	 */
	void resetMatrixStack(int params) {
		matrixStack[0].reset();
		markDirty(params);
	}

	/**
	 * With a stackDepth of 0 the array is empty, and the reset methods' matrixStack[0] would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	AbstractShaderRenderer(ComponentContext world) {
		super(world);
		new Position();
		matrixStack = new DataBuffer[super.world.stackDepth];
		for (int i = 0; i < super.world.stackDepth; i++) {
			matrixStack[i] = new DataBuffer();
		}
	}

	/**
	 * Same steps as uploadEyeObjectAgain.
	 */
	void uploadEyeObjectAlt(int position, Position texture) {
		if (this.eyePositionOSUniform == null) {
			return;
		}
		DataBuffer buffer = world.getSceneMatrix();
		float[] values = new float[]{buffer.values[12], buffer.values[13], buffer.values[14]};
		buffer.setValues(new float[]{0.0f, 0.0f, 0.0f});
		float[] temp = new float[]{0.0f, 0.0f, 0.0f};
		world.getCamera().unprojectVector(0.0f, 0.0f, 0.0f, temp);
		texture.transformPoint(values);
		shader.setActiveShade(this.eyePositionOSUniform, values[0], values[1], values[2], -642227665);
	}

	/**
	 * Same steps as uploadEyeObjectAgain.
	 */
	void uploadEyeObject(int position, Position texture) {
		if (this.eyePositionOSUniform == null) {
			return;
		}
		DataBuffer buffer = world.getSceneMatrix();
		float[] values = new float[]{buffer.values[12], buffer.values[13], buffer.values[14]};
		buffer.setValues(new float[]{0.0f, 0.0f, 0.0f});
		float[] temp = new float[]{0.0f, 0.0f, 0.0f};
		world.getCamera().unprojectVector(0.0f, 0.0f, 0.0f, temp);
		texture.transformPoint(values);
		shader.setActiveShade(this.eyePositionOSUniform, values[0], values[1], values[2], -642227665);
	}

	/**
	 * Ambient and sun colours are the base colour scaled by ambientScale and sunScale. The
	 * anti-sun colour is the negated base scaled by antiSunScale. The exponent is 928 times the
	 * absolute sun Y plus 64: Y of 0 gives 64, Y of 0.5 gives 528, and Y of ±1 gives 992. No dirty
	 * bits are read or changed.
	 */
	void uploadLighting(boolean position) {
		if (shader == null) {
			return;
		}
		if (!shader.isActive()) {
			return;
		}
		if (ambientColourUniform != null) {
			shader.setActiveShade(ambientColourUniform, world.baseRed * world.ambientScale, world.baseGreen * world.ambientScale, world.baseBlue * world.ambientScale, -642227665);
		}
		if(sunDirectionUniform != null) {
			shader.setActiveShade(this.sunDirectionUniform, world.sunDirection[0], world.sunDirection[1], world.sunDirection[2], -642227665);
		}
		if(sunColourUniform != null) {
			shader.setActiveShade(this.sunColourUniform, world.baseRed * world.sunScale, world.baseGreen * world.sunScale, world.baseBlue * world.sunScale, -642227665);
		}
		if(antiSunColourUniform != null) {
			shader.setActiveShade(this.antiSunColourUniform, -world.baseRed * world.antiSunScale, -world.baseGreen * world.antiSunScale, -world.baseBlue * world.antiSunScale, -642227665);
		}
		if(sunExponentUniform != null) {
			shader.setActiveAlpha(sunExponentUniform, 928.0f * Math.abs(world.sunDirection[1]) + 64.0f, (byte)19);
		}
	}

	/**
	 * The variant the per-object methods call; same steps as uploadEyeObjectAgain.
	 */
	void uploadEyeOS(int position, Position texture) {
		if (this.eyePositionOSUniform == null) {
			return;
		}
		DataBuffer buffer = world.getSceneMatrix();
		float[] values = new float[]{buffer.values[12], buffer.values[13], buffer.values[14]};
		buffer.setValues(new float[]{0.0f, 0.0f, 0.0f});
		float[] temp = new float[]{0.0f, 0.0f, 0.0f};
		world.getCamera().unprojectVector(0.0f, 0.0f, 0.0f, temp);
		texture.transformPoint(values);
		shader.setActiveShade(this.eyePositionOSUniform, values[0], values[1], values[2], -642227665);
	}

	/**
	 * Same steps as uploadWithOrientation.
	 */
	void uploadWithOrientationAlt(Position position) {
		DataBuffer buffer = world.scratchBuffer;
		buffer.loadPosition(position);
		int activeIndex = shader.getActiveIndexOf(-2042506834);
		if (this.modelMatrixUniform != null) {
			shader.sendPacketToSprite(this.modelMatrixUniform, buffer, 2059364837);
			this.dirtyFlags[activeIndex] &= ~1;
		}
		if (this.modelViewUniform != null) {
			this.scratchMatrix.multiply(buffer, world.getViewMatrix());
			shader.sendPacketToSprite(this.modelViewUniform, this.scratchMatrix, 2081133870);
			this.dirtyFlags[activeIndex] &= ~0x10;
		}
		if (this.modelViewProjectionUniform != null) {
			this.scratchMatrix.multiply(buffer, world.getViewProjectionMatrix());
			shader.sendPacketToSprite(this.modelViewProjectionUniform, this.scratchMatrix, 1961304914);
			this.dirtyFlags[activeIndex] &= ~0x20;
		}
		this.uploadEyeOS(activeIndex, position);
		this.uploadSunDirectionOS(activeIndex, position);
	}

	/**
	 * Order matters: lighting, then the texture matrix, then the matrices, then the onResumeA
	 * hook. uploadMatrices zeroes the active word, so any bit-driven upload placed after it would
	 * find nothing dirty.
	 */
	void uploadFrameState() {
		uploadLighting(world.lightingEnabled);
		uploadTextureMatrixOnce(world.getTextureMatrix());
		uploadMatrices();
		onResumeA();
	}

	@Override
	void onInputA() {
	}

	@Override
	void onUpdateB() {
	}

	/**
	 * Same as resetMatrixStack.
	 */
	void resetStackAt(int param) {
		this.matrixStack[0].reset();
		this.markDirty(param);
	}

	@Override
	void onPauseA() {
	}

	/**
	 * The per-object path run by onLoad and onRenderB. Unlike the batch methods it does not
	 * null-check shader, so a program must be bound and dirtyFlags allocated.
	 */
	void updateMatrices(Position position) {
		DataBuffer buffer = world.scratchBuffer;
		buffer.loadPosition(position);
		int activeIndex = shader.getActiveIndexOf(-1845288919);
		if (modelMatrixUniform != null) {
			shader.sendPacketToSprite(modelMatrixUniform, buffer, 2138922657);
			this.dirtyFlags[activeIndex] &= ~FLAG_MODEL;
		}
		if (this.modelViewUniform != null) {
			this.scratchMatrix.multiply(buffer, world.getViewMatrix());
			shader.sendPacketToSprite(this.modelViewUniform, this.scratchMatrix, 1966867905);
			this.dirtyFlags[activeIndex] &= ~FLAG_MODELVIEW;
		}
		if (this.modelViewProjectionUniform != null) {
			this.scratchMatrix.multiply(buffer, world.getViewProjectionMatrix());
			shader.sendPacketToSprite(this.modelViewProjectionUniform, this.scratchMatrix, 1952406555);
			this.dirtyFlags[activeIndex] &= ~FLAG_MVP;
		}
		this.uploadEyeOS(activeIndex, position);
		this.uploadSunDirectionOS(activeIndex, position);
	}

	/**
	 * Same bit-driven sequence as uploadMatricesAll, ending with the word set to zero.
	 */
	void uploadMatrixState() {
		if(this.shader == null) {
			return;
		}
		if(!this.shader.isActive()) {
			return;
		}
		int activeIndex = shader.getActiveIndexOf(-88901307);
		int dirtyFlags = this.dirtyFlags[activeIndex];
		if((dirtyFlags & FLAG_MODEL) != 0) {
			if(this.modelMatrixUniform != null) {
				shader.sendPacketToSprite(modelMatrixUniform, world.getModelMatrix(), 2116839323);
			}
		}
		if((dirtyFlags & FLAG_VIEW) != 0) {
			if(this.viewUniform != null) {
				shader.sendPacketToSprite(viewUniform, world.getViewMatrix(), 2059834464);
			}
			if(this.eyePositionUniform != null) {
				this.scratchPosition[0] = 0.0f;
				this.scratchPosition[1] = 0.0f;
				this.scratchPosition[2] = 0.0f;
				world.getCamera().projectVector(this.scratchPosition[0], this.scratchPosition[1], this.scratchPosition[2], this.scratchPosition);
				shader.setActiveShade(this.eyePositionUniform, this.scratchPosition[0], this.scratchPosition[1], this.scratchPosition[2], -642227665);
			}
		}
		if((dirtyFlags & FLAG_MODELVIEW) != 0) {
			if(this.modelViewUniform != null) {
				shader.sendPacketToSprite(this.modelViewUniform, world.getModelViewMatrix(), 2110173231);
			}
		}
		if((dirtyFlags & FLAG_SUN) != 0) {
			if(this.lightMatrixUniform != null) {
				shader.sendPacketToSprite(this.lightMatrixUniform, world.getSceneMatrix(), 1980359001);
			}
		}
		if((dirtyFlags & FLAG_PROJECTION) != 0) {
			if(this.projectionUniform != null) {
				shader.sendPacketToSprite(this.projectionUniform, world.getProjectionMatrix(), 1974775442);
			}
		}
		if((dirtyFlags & FLAG_MVP) != 0) {
			if(this.modelViewProjectionUniform != null) {
				this.scratchMatrix.multiply(world.getModelViewMatrix(), world.getProjectionMatrix());
				shader.sendPacketToSprite(this.modelViewProjectionUniform, this.scratchMatrix, 2067163049);
			}
		}
		if((dirtyFlags & FLAG_VIEWPROJECTION) != 0) {
			if(this.viewProjectionUniform != null) {
				this.scratchMatrix.multiply(world.getViewMatrix(), world.getProjectionMatrix());
				shader.sendPacketToSprite(this.viewProjectionUniform, this.scratchMatrix, 1982986508);
			}
		}
		if(world.getPassState() == 0) {
			if((this.dirtyFlags[activeIndex] & FLAG_TEXTURE) != 0) {
				if(this.textureMatrixUniform != null) {
					shader.setActiveTexture(this.textureMatrixUniform, world.getTextureMatrix(), -1013058516);
					this.dirtyFlags[activeIndex] &= ~FLAG_TEXTURE;
				}
			}
		}
		this.dirtyFlags[activeIndex] = 0;
	}

	/**
	 * Same as resetMatrixStack.
	 */
	void resetStackLater(int param) {
		this.matrixStack[0].reset();
		this.markDirty(param);
	}

	// Sets the texture-matrix bit, shifted by the given unit, on every uniform set
	void markDirty(int mask) {
		for (int i = 0; i < uniformCount; i++) {
			// Java uses only the low five bits of an int shift distance, so a mask of 2 sets 0x200
			// and a mask of 32 acts like 0 and sets 0x80.
			dirtyFlags[i] |= FLAG_TEXTURE << mask;
		}
	}

	/**
	 * Same sequence as uploadFrameState.
	 */
	void uploadAll() {
		uploadLighting(world.lightingEnabled);
		uploadTextureMatrixOnce(world.getTextureMatrix());
		uploadMatrices();
		onResumeA();
	}

	/**
	 * The sun direction is copied into a new array, and only that copy is handed to
	 * transformDirection, never world.sunDirection itself.
	 */
	void uploadSunDirectionOS(int position, Position texture) {
		if(this.sunDirectionOSUniform == null) {
			return;
		}
		float[] temp = new float[]{world.sunDirection[0], world.sunDirection[1], world.sunDirection[2]};
		texture.transformDirection(temp);
		shader.setActiveShade(this.sunDirectionOSUniform, temp[0], temp[1], temp[2], -642227665);
	}

	/**
	 * Same steps as uploadSunDirectionOS.
	 */
	void uploadSunDirectionObject(int position, Position texture) {
		if(this.sunDirectionOSUniform == null) {
			return;
		}
		float[] temp = new float[]{world.sunDirection[0], world.sunDirection[1], world.sunDirection[2]};
		texture.transformDirection(temp);
		shader.setActiveShade(this.sunDirectionOSUniform, temp[0], temp[1], temp[2], -642227665);
	}

	/**
	 * Same loop as markDirty.
	 */
	void markAllDirty(int param) {
		for (int i = 0; i < uniformCount; i++) {
			dirtyFlags[i] |= FLAG_TEXTURE << param;
		}
	}

	/**
	 * Subclasses decide whether the looked-up uniforms suffice; true keeps the binding, and false
	 * makes the check methods clear it.
	 */
	abstract boolean checkUniforms() throws LoadException;

	abstract boolean verifyUniforms() throws LoadException;

	/**
	 * Binds the named program, and a missing program throws LoadException. It then looks up 15
	 * uniforms by name. If checkUniforms accepts them, it makes sure a child is active and sizes
	 * dirtyFlags. Otherwise it clears the binding and returns false.
	 */
	boolean checkValidity(String shaderName) throws LoadException {
		shader = world.getShaderProgram(shaderName);
		if (shader == null) {
			throw new LoadException("");
		}
		textureMatrixUniform = shader.getSpriteByKey("textureMatrix", -455646259);
		modelMatrixUniform = shader.getSpriteByKey("modelMatrix", -1984454656);
		viewUniform = shader.getSpriteByKey("viewMatrix", -1221300751);
		projectionUniform = shader.getSpriteByKey("projectionMatrix", -2097272500);
		modelViewUniform = shader.getSpriteByKey("modelViewMatrix", -1165508353);
		modelViewProjectionUniform = shader.getSpriteByKey("modelViewProjectionMatrix", 962450081);
		viewProjectionUniform = shader.getSpriteByKey("viewProjectionMatrix", 799218456);
		ambientColourUniform = shader.getSpriteByKey("ambientColour", 1199882075);
		sunDirectionUniform = shader.getSpriteByKey("sunDirection", -157541306);
		sunColourUniform = shader.getSpriteByKey("sunColour", 275060988);
		antiSunColourUniform = shader.getSpriteByKey("antiSunColour", 1067961476);
		sunExponentUniform = shader.getSpriteByKey("sunExponent", -1701890705);
		eyePositionUniform = shader.getSpriteByKey("eyePosition", 913985232);
		eyePositionOSUniform = shader.getSpriteByKey("eyePositionOS", -1356795254);
		sunDirectionOSUniform = shader.getSpriteByKey("sunDirectionOS", 380708177);
		if (checkUniforms()) {
			// With no active child, the first visible child is registered. If there is none,
			// LoadException carries the program's name.
			if (shader.getActiveChild((byte)118) == null) {
				Applet2 collada = shader.findFirstVisibleChild(-1030376071);
				if (collada == null) {
					throw new LoadException(shader.getName(1159894876) + "");
				}
				shader.containsChild(collada);
			}
			// The new array starts at zero, so nothing is dirty until a hook writes -1 or
			// markDirty sets bits.
			uniformCount = shader.getChildCount(1435724064);
			dirtyFlags = new int[uniformCount];
			return true;
		} else {
			// Nulling the program and every handle makes the null guards skip all uploads;
			// dirtyFlags and uniformCount keep their earlier values.
			shader = null;
			textureMatrixUniform = null;
			modelMatrixUniform = null;
			viewUniform = null;
			projectionUniform = null;
			modelViewUniform = null;
			modelViewProjectionUniform = null;
			viewProjectionUniform = null;
			ambientColourUniform = null;
			sunDirectionUniform = null;
			sunColourUniform = null;
			antiSunColourUniform = null;
			sunExponentUniform = null;
			eyePositionUniform = null;
			eyePositionOSUniform = null;
			sunDirectionOSUniform = null;
			return false;
		}
	}

	/**
	 * Same steps as checkValidity, apart from the numeric and byte arguments.
	 */
	boolean checkUniformsAlt(String shaderName) throws LoadException {
		shader = world.getShaderProgram(shaderName);
		if (shader == null) {
			throw new LoadException("");
		}
		textureMatrixUniform = shader.getSpriteByKey("textureMatrix", 148542066);
		modelMatrixUniform = shader.getSpriteByKey("modelMatrix", -2039669276);
		viewUniform = shader.getSpriteByKey("viewMatrix", -875834247);
		projectionUniform = shader.getSpriteByKey("projectionMatrix", 850151605);
		modelViewUniform = shader.getSpriteByKey("modelViewMatrix", -2102398648);
		modelViewProjectionUniform = shader.getSpriteByKey("modelViewProjectionMatrix", 29709339);
		viewProjectionUniform = shader.getSpriteByKey("viewProjectionMatrix", -1019530593);
		ambientColourUniform = shader.getSpriteByKey("ambientColour", -92025722);
		sunDirectionUniform = shader.getSpriteByKey("sunDirection", -260212421);
		sunColourUniform = shader.getSpriteByKey("sunColour", 883441233);
		antiSunColourUniform = shader.getSpriteByKey("antiSunColour", -1635706051);
		sunExponentUniform = shader.getSpriteByKey("sunExponent", 1491360463);
		eyePositionUniform = shader.getSpriteByKey("eyePosition", -198091077);
		eyePositionOSUniform = shader.getSpriteByKey("eyePositionOS", -1280556179);
		sunDirectionOSUniform = shader.getSpriteByKey("sunDirectionOS", 1403829550);
		if (checkUniforms()) {
			if (shader.getActiveChild((byte)26) == null) {
				Applet2 visual = shader.findFirstVisibleChild(-1454317992);
				if (visual == null) {
					throw new LoadException(shader.getName(1159894876) + "");
				}
				shader.containsChild(visual);
			}
			uniformCount = shader.getChildCount(1818156244);
			dirtyFlags = new int[uniformCount];
			return true;
		} else {
			shader = null;
			textureMatrixUniform = null;
			modelMatrixUniform = null;
			viewUniform = null;
			projectionUniform = null;
			modelViewUniform = null;
			modelViewProjectionUniform = null;
			viewProjectionUniform = null;
			ambientColourUniform = null;
			sunDirectionUniform = null;
			sunColourUniform = null;
			antiSunColourUniform = null;
			sunExponentUniform = null;
			eyePositionUniform = null;
			eyePositionOSUniform = null;
			sunDirectionOSUniform = null;
			return false;
		}
	}

	/**
	 * Same steps as checkValidity, apart from the numeric and byte arguments.
	 */
	boolean checkUniformsSecond(String shaderName) throws LoadException {
		shader = world.getShaderProgram(shaderName);
		if (shader == null) {
			throw new LoadException("");
		}
		textureMatrixUniform = shader.getSpriteByKey("textureMatrix", 1450249720);
		modelMatrixUniform = shader.getSpriteByKey("modelMatrix", -236638557);
		viewUniform = shader.getSpriteByKey("viewMatrix", 176531480);
		projectionUniform = shader.getSpriteByKey("projectionMatrix", -1351984006);
		modelViewUniform = shader.getSpriteByKey("modelViewMatrix", -1218210845);
		modelViewProjectionUniform = shader.getSpriteByKey("modelViewProjectionMatrix", 139769516);
		viewProjectionUniform = shader.getSpriteByKey("viewProjectionMatrix", -952488432);
		ambientColourUniform = shader.getSpriteByKey("ambientColour", -30697085);
		sunDirectionUniform = shader.getSpriteByKey("sunDirection", 1033007935);
		sunColourUniform = shader.getSpriteByKey("sunColour", -618116914);
		antiSunColourUniform = shader.getSpriteByKey("antiSunColour", 554683337);
		sunExponentUniform = shader.getSpriteByKey("sunExponent", -201876030);
		eyePositionUniform = shader.getSpriteByKey("eyePosition", -1131323535);
		eyePositionOSUniform = shader.getSpriteByKey("eyePositionOS", -662690240);
		sunDirectionOSUniform = shader.getSpriteByKey("sunDirectionOS", 1162734492);
		if (checkUniforms()) {
			if (shader.getActiveChild((byte)5) == null) {
				Applet2 collada = shader.findFirstVisibleChild(-1902687855);
				if (collada == null) {
					throw new LoadException(shader.getName(1159894876) + "");
				}
				shader.containsChild(collada);
			}
			uniformCount = shader.getChildCount(2076665378);
			dirtyFlags = new int[uniformCount];
			return true;
		} else {
			shader = null;
			textureMatrixUniform = null;
			modelMatrixUniform = null;
			viewUniform = null;
			projectionUniform = null;
			modelViewUniform = null;
			modelViewProjectionUniform = null;
			viewProjectionUniform = null;
			ambientColourUniform = null;
			sunDirectionUniform = null;
			sunColourUniform = null;
			antiSunColourUniform = null;
			sunExponentUniform = null;
			eyePositionUniform = null;
			eyePositionOSUniform = null;
			sunDirectionOSUniform = null;
			return false;
		}
	}

	/**
	 * Same sequence as uploadFrameState.
	 */
	void uploadFrameAll() {
		uploadLighting(world.lightingEnabled);
		uploadTextureMatrixOnce(world.getTextureMatrix());
		uploadMatrices();
		onResumeA();
	}

	/**
	 * The matrix step of uploadFrameState, with the same logic as uploadMatricesAll. After a hook
	 * writes -1, it sends every present uniform and then zeroes the word.
	 */
	void uploadMatrices() {
		if (shader == null) {
			return;
		}
		if (!shader.isActive()) {
			return;
		}
		int activeIndex = shader.getActiveIndexOf(1301504841);
		int dirtyFlags = this.dirtyFlags[activeIndex];
		if ((dirtyFlags & FLAG_MODEL) != 0) {
			if (this.modelMatrixUniform != null) {
				shader.sendPacketToSprite(this.modelMatrixUniform, world.getModelMatrix(), 2048292556);
			}
		}
		if ((dirtyFlags & FLAG_VIEW) != 0) {
			if (this.viewUniform != null) {
				shader.sendPacketToSprite(this.viewUniform, world.getViewMatrix(), 2077120588);
			}
			if (this.eyePositionUniform != null) {
				this.scratchPosition[0] = 0.0f;
				this.scratchPosition[1] = 0.0f;
				this.scratchPosition[2] = 0.0f;
				world.getCamera().projectVector(this.scratchPosition[0], this.scratchPosition[1], this.scratchPosition[2], this.scratchPosition);
				shader.setActiveShade(this.eyePositionUniform, this.scratchPosition[0], this.scratchPosition[1], this.scratchPosition[2], -642227665);
			}
		}
		if ((dirtyFlags & FLAG_MODELVIEW) != 0) {
			if (this.modelViewUniform != null) {
				shader.sendPacketToSprite(this.modelViewUniform, world.getModelViewMatrix(), 2054638134);
			}
		}
		if ((dirtyFlags & FLAG_SUN) != 0) {
			if (this.lightMatrixUniform != null) {
				shader.sendPacketToSprite(this.lightMatrixUniform, world.getSceneMatrix(), 2001269567);
			}
		}
		if ((dirtyFlags & FLAG_PROJECTION) != 0) {
			if (this.projectionUniform != null) {
				shader.sendPacketToSprite(this.projectionUniform, world.getProjectionMatrix(), 2091244169);
			}
		}
		if ((dirtyFlags & FLAG_MVP) != 0) {
			if (this.modelViewProjectionUniform != null) {
				this.scratchMatrix.multiply(world.getModelViewMatrix(), world.getProjectionMatrix());
				shader.sendPacketToSprite(this.modelViewProjectionUniform, this.scratchMatrix, 1997559295);
			}
		}
		if ((dirtyFlags & FLAG_VIEWPROJECTION) != 0) {
			if (this.viewProjectionUniform != null) {
				this.scratchMatrix.multiply(world.getViewMatrix(), world.getProjectionMatrix());
				shader.sendPacketToSprite(this.viewProjectionUniform, this.scratchMatrix, 2081405847);
			}
		}
		if(world.getPassState() == 0) {
			if((this.dirtyFlags[activeIndex] & FLAG_TEXTURE) != 0) {
				if(this.textureMatrixUniform != null) {
					shader.setActiveTexture(this.textureMatrixUniform, world.getTextureMatrix(), -1890566501);
					this.dirtyFlags[activeIndex] &= ~FLAG_TEXTURE;
				}
			}
		}
		this.dirtyFlags[activeIndex] = 0;
	}

	/**
	 * Runs the same guards as uploadTextureMatrix; the frame uploads pass
	 * world.getTextureMatrix().
	 */
	void uploadTextureMatrixOnce(DataBuffer params) {
		if (shader == null) {
			return;
		}
		if (!shader.isActive()) {
			return;
		}
		if(world.getPassState() != 0) {
			return;
		}
		int index = shader.getActiveIndexOf(-984269832);
		if((this.dirtyFlags[index] & FLAG_TEXTURE) == 0) {
			return;
		}
		if(this.textureMatrixUniform == null) {
			return;
		}
		shader.setActiveTexture(this.textureMatrixUniform, params, 887025594);
		this.dirtyFlags[index] &= ~FLAG_TEXTURE;
	}

	/**
	 * Sends the same values as uploadLighting and differs only in the byte passed with the
	 * exponent.
	 */
	void uploadSunAndSky(boolean position) {
		if (shader == null) {
			return;
		}
		if (!shader.isActive()) {
			return;
		}
		if (ambientColourUniform != null) {
			shader.setActiveShade(ambientColourUniform, world.baseRed * world.ambientScale, world.baseGreen * world.ambientScale, world.baseBlue * world.ambientScale, -642227665);
		}
		if(sunDirectionUniform != null) {
			shader.setActiveShade(this.sunDirectionUniform, world.sunDirection[0], world.sunDirection[1], world.sunDirection[2], -642227665);
		}
		if(sunColourUniform != null) {
			shader.setActiveShade(this.sunColourUniform, world.baseRed * world.sunScale, world.baseGreen * world.sunScale, world.baseBlue * world.sunScale, -642227665);
		}
		if(antiSunColourUniform != null) {
			shader.setActiveShade(this.antiSunColourUniform, -world.baseRed * world.antiSunScale, -world.baseGreen * world.antiSunScale, -world.baseBlue * world.antiSunScale, -642227665);
		}
		if(sunExponentUniform != null) {
			shader.setActiveAlpha(sunExponentUniform, 928.0f * Math.abs(world.sunDirection[1]) + 64.0f, (byte)-53);
		}
	}

	/**
	 * The last step of every frame upload; it is empty here.
	 */
	@Override
	void onResumeA() {
	}

	@Override
	void onUpdateA() {
		shader.clearState();
		this.dirtyFlags[shader.getActiveIndexOf(-1917146529)] = -1;
		this.resetMatrixStack(0);
		this.uploadFrameState();
	}

	@Override
	void onRenderA() {
		if(this.shader != null) {
			shader.onOpen();
		}
	}

	@Override
	void onRenderB() {
		this.updateMatrices(Position.IDENTITY);
	}

	@Override
	void onSave() {
		if(this.shader != null) {
			shader.onOpen();
		}
	}

	@Override
	void onStart() {
		if(this.shader != null) {
			shader.onOpen();
		}
	}

	@Override
	void onInputB() {
		if(this.shader != null) {
			shader.onOpen();
		}
	}

	static {
		// Created once when the class loads and shared by every instance.
		scratchMatrix = new DataBuffer();
	}
}
