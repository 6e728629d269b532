/*
 * Places one located object in the scene and turns its SceneEntity state into a cached drawable, a
 * pick box and screen hit tests. The constructor hands the map placement to the base tile, builds
 * the SceneEntity and sets the overlay flag. The build methods load the model, position it in the
 * context's matrix, draw and render it, and refresh the Drawable2 returned by the four drawable
 * getters. The hit-test methods test a screen point against the definition's bounds when it has
 * them, and otherwise against the model. Identity and geometry getters, model release and load,
 * and callbacks forward to state.
 */
package unnamed;

public class SceneObjectEntity2 extends MapTile implements Renderable {

	/**
	 * Created in the constructor with this entity as its owner. The build, hit-test, lighting,
	 * geometry and callback methods all go through it.
	 */
	public SceneEntity state;
	/** Set after a build when the model has emitters or the state has an effect. */
	boolean rendered;
	/** The cached renderable. */
	Drawable2 renderCache;
	/** Set when the definition's overlay type is non-zero and the entity is not streaming. */
	boolean hasOverlay;

	/**
	 * Constructs a new {@link SceneObjectEntity2} instance and initializes its scene entity state.
	 */
	public SceneObjectEntity2(RegionRenderer cavern, RenderContext3 ctx, DefinitionLoader streamer, LocDefinition def, int floor, int originY, int originX, int mapX, int mapY, boolean streaming, int sizeX, int sizeY, int offsetX, int offsetY, int startFrame, int tag) {
		// The base constructor takes originX before mapX and mapY, and floor and originY after
		// them, which differs from this constructor's parameter order. Keep that mapping when
		// changing either signature.
		super(cavern, originX, mapX, mapY, floor, originY, sizeX, sizeY);
		try {
			// Starts true, so isRendered and wasDrawn report true until the first successful build
			// recomputes it.
			rendered = true;
			this.state = new SceneEntity(ctx, streamer, def, offsetX, offsetY, originY, this, streaming, startFrame, tag);
			// A streaming object never gets the flag, whatever the definition says. If
			// def.interactType times -14692295 is non-zero, streaming false gives true and
			// streaming true gives false.
			this.hasOverlay = 0 != def.interactType * -14692295 && !streaming;
			// Requests a single pick box. The build methods write only into renderSlots[0].
			ensurePickBoxes(1, (byte) -81);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.<init>(" + ')');
		}
	}

	/**
	 * reset and flush leave renderCache, rendered and state untouched.
	 */
	public void reset() {
	}

	/**
	 * isSceneObject, isSelectable and isVisible(int) are constant true for this type.
	 */
	public boolean isSceneObject() {
		return true;
	}

	/**
	 * getRenderable, getOverlay, getCachedDrawable and getDrawable all return renderCache. It
	 * stays null until a build method succeeds once, so callers must handle null before then.
	 */
	public Drawable2 getRenderable(RenderContext3 ctx) {
		return renderCache;
	}

	public Drawable2 getOverlay(RenderContext3 ctx, byte dummy) {
		return renderCache;
	}

	public Drawable2 getCachedDrawable(RenderContext3 ctx) {
		return renderCache;
	}

	public Drawable2 getDrawable(RenderContext3 ctx) {
		return renderCache;
	}

	public void flush(int dummy) {
	}

	public boolean isSelectable() {
		return true;
	}

	public boolean isVisible(int dummy) {
		return true;
	}

	/**
	 * Each readiness check delegates to state.isRouteEnabled with its own constant argument.
	 */
	public boolean isModelReady() {
		return state.isRouteEnabled(1678933538);
	}

	public boolean isReadyToDraw() {
		return state.isRouteEnabled(-339892674);
	}

	@Override
	public boolean needsUpload(int dummy) {
		try {
			return state.isRouteEnabled(191748841);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.c(" + ')');
		}
	}

	public boolean isLoaded() {
		return state.isRouteEnabled(1574686482);
	}

	/**
	 * getShapeType, getShape(), getId, getModelShape and getLocShape all return the same scaled
	 * state.entityKey.
	 */
	public int getShapeType() {
		return state.entityKey * -264843997;
	}

	public int getShape() {
		return state.entityKey * -264843997;
	}

	@Override
	public int getId(int dummy) {
		try {
			return state.entityKey * -264843997;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.n(" + ')');
		}
	}

	public int getModelShape() {
		return state.entityKey * -264843997;
	}

	public int getLocShape() {
		return state.entityKey * -264843997;
	}

	/**
	 * Unlike the no-argument getShape, this byte overload returns the scaled state.size.
	 * getRotation(), getOrientation, getFacing and getAngle return the same value.
	 */
	@Override
	public int getShape(byte dummy) {
		try {
			return state.size * 2143871865;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.h(" + ')');
		}
	}

	public int getRotation() {
		return state.size * 2143871865;
	}

	public int getOrientation() {
		return state.size * 2143871865;
	}

	public int getFacing() {
		return state.size * 2143871865;
	}

	public int getAngle() {
		return state.size * 2143871865;
	}

	/**
	 * getDefinitionId, getLocId and getRotation(int) return the scaled state.extent. So
	 * getRotation() and getRotation(int) give different values.
	 */
	public int getDefinitionId() {
		return 1498156341 * state.extent;
	}

	public int getLocId() {
		return 1498156341 * state.extent;
	}

	@Override
	public int getRotation(int dummy) {
		try {
			return 1498156341 * state.extent;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.w(" + ')');
		}
	}

	@Override
	MinimapRenderer createInteraction(RenderContext3 ctx, int dummy) {
		try {
			AnimatedModel am = state.loadModel(ctx, 2048, false, true, (byte) 1);
			if (null == am) {
				return null;
			}
			// The matrix comes from ctx rather than from this entity. It is reset from getPosition
			// before the offset is applied, so values left in it by an earlier call do not leak
			// in.
			Position trns = ctx.getMatrix();
			trns.copyFrom(getPosition());
			trns.translate(offsetX, 0.0F, offsetY);
			Transform pos = getTransform();
			MinimapRenderer result = Results.obtainBuffer(this.hasOverlay, 1673334034);
			// A tile is the world coordinate cast to int and shifted right by 9, giving 512 units
			// per tile. For example, x 1536.0 gives tile 3 and x 1535.9 gives tile 2. The same
			// tile is passed as both ends of each range.
			int mapX = (int) pos.position.x >> 9;
			int mapY = (int) pos.position.z >> 9;
			state.drawModel(ctx, am, trns, mapX, mapX, mapY, mapY, true, -1476694369);
			LocDefinition def = this.state.findEntityById(1912454281);
			// With definition bounds, the model renders with no slot and the bounds box is
			// projected into renderSlots[0]. Without bounds, the model writes its own pick data
			// into that slot.
			if (def.bounds != null) {
				am.render(trns, null, 0);
				ctx.projectBox(trns, renderSlots[0], def.bounds);
			} else {
				am.render(trns, renderSlots[0], 0);
			}
			// The effect's node is added to the context on every successful build, not only the
			// first.
			if (state.overlay != null) {
				ctx.addNode(this.state.overlay.getNode());
			}
			// Recomputed on every build. An object whose model is opaque and that has no
			// effect reports false after its first build.
			rendered = am.hasEmitters() || null != state.overlay;
			// The first success allocates renderCache from the model and position. Later builds
			// pass the existing object to DefinitionTable.drawSprite instead of replacing it, so
			// the reference in renderCache stays the same.
			if (renderCache == null) {
				renderCache = DrawableFactory.copyInfo((int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -294423467);
			} else {
				DefinitionTable.drawSprite(renderCache, (int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -1275758634);
			}
			return result;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.ff(" + ')');
		}
	}

	/**
	 * Same steps as createInteraction. Only the obtainBuffer and drawSprite constants differ.
	 */
	MinimapRenderer buildDrawable(RenderContext3 ctx) {
		AnimatedModel am = state.loadModel(ctx, 2048, false, true, (byte) 1);
		if (null == am) {
			return null;
		}
		Position trns = ctx.getMatrix();
		trns.copyFrom(getPosition());
		trns.translate(offsetX, 0.0F, offsetY);
		Transform pos = getTransform();
		MinimapRenderer result = Results.obtainBuffer(this.hasOverlay, 2090846071);
		int mapX = (int) pos.position.x >> 9;
		int mapY = (int) pos.position.z >> 9;
		state.drawModel(ctx, am, trns, mapX, mapX, mapY, mapY, true, -1476694369);
		LocDefinition def = this.state.findEntityById(1912454281);
		if (def.bounds != null) {
			am.render(trns, null, 0);
			ctx.projectBox(trns, renderSlots[0], def.bounds);
		} else {
			am.render(trns, renderSlots[0], 0);
		}
		if (state.overlay != null) {
			ctx.addNode(this.state.overlay.getNode());
		}
		rendered = am.hasEmitters() || null != state.overlay;
		if (renderCache == null) {
			renderCache = DrawableFactory.copyInfo((int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -294423467);
		} else {
			DefinitionTable.drawSprite(renderCache, (int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -1040992598);
		}
		return result;
	}

	/**
	 * Same steps as createInteraction, with its own obtainBuffer and drawSprite constants.
	 */
	MinimapRenderer createDrawable(RenderContext3 ctx) {
		AnimatedModel am = state.loadModel(ctx, 2048, false, true, (byte) 1);
		if (null == am) {
			return null;
		}
		Position trns = ctx.getMatrix();
		trns.copyFrom(getPosition());
		trns.translate(offsetX, 0.0F, offsetY);
		Transform pos = getTransform();
		MinimapRenderer result = Results.obtainBuffer(this.hasOverlay, 438010126);
		int mapX = (int) pos.position.x >> 9;
		int mapY = (int) pos.position.z >> 9;
		state.drawModel(ctx, am, trns, mapX, mapX, mapY, mapY, true, -1476694369);
		LocDefinition def = this.state.findEntityById(1912454281);
		if (def.bounds != null) {
			am.render(trns, null, 0);
			ctx.projectBox(trns, renderSlots[0], def.bounds);
		} else {
			am.render(trns, renderSlots[0], 0);
		}
		if (state.overlay != null) {
			ctx.addNode(this.state.overlay.getNode());
		}
		rendered = am.hasEmitters() || null != state.overlay;
		if (renderCache == null) {
			renderCache = DrawableFactory.copyInfo((int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -294423467);
		} else {
			DefinitionTable.drawSprite(renderCache, (int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -40552351);
		}
		return result;
	}

	/**
	 * Same steps as createInteraction, with its own obtainBuffer and drawSprite constants.
	 */
	MinimapRenderer produceDrawable(RenderContext3 ctx) {
		AnimatedModel am = state.loadModel(ctx, 2048, false, true, (byte) 1);
		if (null == am) {
			return null;
		}
		Position trns = ctx.getMatrix();
		trns.copyFrom(getPosition());
		trns.translate(offsetX, 0.0F, offsetY);
		Transform pos = getTransform();
		MinimapRenderer result = Results.obtainBuffer(this.hasOverlay, 1601824697);
		int mapX = (int) pos.position.x >> 9;
		int mapY = (int) pos.position.z >> 9;
		state.drawModel(ctx, am, trns, mapX, mapX, mapY, mapY, true, -1476694369);
		LocDefinition def = this.state.findEntityById(1912454281);
		if (def.bounds != null) {
			am.render(trns, null, 0);
			ctx.projectBox(trns, renderSlots[0], def.bounds);
		} else {
			am.render(trns, renderSlots[0], 0);
		}
		if (state.overlay != null) {
			ctx.addNode(this.state.overlay.getNode());
		}
		rendered = am.hasEmitters() || null != state.overlay;
		if (renderCache == null) {
			renderCache = DrawableFactory.copyInfo((int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -294423467);
		} else {
			DefinitionTable.drawSprite(renderCache, (int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -1419270944);
		}
		return result;
	}

	/**
	 * Same steps as createInteraction, with its own obtainBuffer and drawSprite constants.
	 */
	MinimapRenderer makeDrawable(RenderContext3 ctx) {
		AnimatedModel am = state.loadModel(ctx, 2048, false, true, (byte) 1);
		if (null == am) {
			return null;
		}
		Position trns = ctx.getMatrix();
		trns.copyFrom(getPosition());
		trns.translate(offsetX, 0.0F, offsetY);
		Transform pos = getTransform();
		MinimapRenderer result = Results.obtainBuffer(this.hasOverlay, 1450936842);
		int mapX = (int) pos.position.x >> 9;
		int mapY = (int) pos.position.z >> 9;
		state.drawModel(ctx, am, trns, mapX, mapX, mapY, mapY, true, -1476694369);
		LocDefinition def = this.state.findEntityById(1912454281);
		if (def.bounds != null) {
			am.render(trns, null, 0);
			ctx.projectBox(trns, renderSlots[0], def.bounds);
		} else {
			am.render(trns, renderSlots[0], 0);
		}
		if (state.overlay != null) {
			ctx.addNode(this.state.overlay.getNode());
		}
		rendered = am.hasEmitters() || null != state.overlay;
		if (renderCache == null) {
			renderCache = DrawableFactory.copyInfo((int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -294423467);
		} else {
			DefinitionTable.drawSprite(renderCache, (int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -1222196268);
		}
		return result;
	}

	/**
	 * Same steps as createInteraction, with its own obtainBuffer and drawSprite constants.
	 */
	MinimapRenderer drawToScene(RenderContext3 ctx) {
		AnimatedModel am = state.loadModel(ctx, 2048, false, true, (byte) 1);
		if (null == am) {
			return null;
		}
		Position trns = ctx.getMatrix();
		trns.copyFrom(getPosition());
		trns.translate(offsetX, 0.0F, offsetY);
		Transform pos = getTransform();
		MinimapRenderer result = Results.obtainBuffer(this.hasOverlay, 1464250202);
		int mapX = (int) pos.position.x >> 9;
		int mapY = (int) pos.position.z >> 9;
		state.drawModel(ctx, am, trns, mapX, mapX, mapY, mapY, true, -1476694369);
		LocDefinition def = this.state.findEntityById(1912454281);
		if (def.bounds != null) {
			am.render(trns, null, 0);
			ctx.projectBox(trns, renderSlots[0], def.bounds);
		} else {
			am.render(trns, renderSlots[0], 0);
		}
		if (state.overlay != null) {
			ctx.addNode(this.state.overlay.getNode());
		}
		rendered = am.hasEmitters() || null != state.overlay;
		if (renderCache == null) {
			renderCache = DrawableFactory.copyInfo((int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -294423467);
		} else {
			DefinitionTable.drawSprite(renderCache, (int) pos.position.x, (int) pos.position.y, (int) pos.position.z, am, -1779776669);
		}
		return result;
	}

	/**
	 * If the definition has bounds, this checks the projected box at getPosition and never loads
	 * the model. Otherwise it loads the model with flag 131072 and asks the model. A model that is
	 * not available counts as a miss, so the method returns false.
	 */
	boolean hitTest(RenderContext3 ctx, int screenX, int screenY) {
		LocDefinition def = this.state.findEntityById(1912454281);
		if (def.bounds != null)
			return ctx.boundsContainPoint(screenX, screenY, this.getPosition(), def.bounds, 1051259315);
		AnimatedModel am = this.state.loadModel(ctx, 131072, false, false, (byte) 1);
		if (null == am) {
			return false;
		}
		return am.hitTest(screenX, screenY, this.getPosition(), false, 0);
	}

	/**
	 * Same screen-point test as hitTest.
	 */
	boolean isUnderCursor(RenderContext3 ctx, int screenX, int screenY) {
		LocDefinition def = this.state.findEntityById(1912454281);
		if (def.bounds != null)
			return ctx.boundsContainPoint(screenX, screenY, this.getPosition(), def.bounds, 1051259315);
		AnimatedModel am = this.state.loadModel(ctx, 131072, false, false, (byte) 1);
		if (null == am) {
			return false;
		}
		return am.hitTest(screenX, screenY, this.getPosition(), false, 0);
	}

	/**
	 * Same screen-point test as hitTest.
	 */
	boolean intersects(RenderContext3 ctx, int screenX, int screenY) {
		LocDefinition def = this.state.findEntityById(1912454281);
		if (def.bounds != null)
			return ctx.boundsContainPoint(screenX, screenY, this.getPosition(), def.bounds, 1051259315);
		AnimatedModel am = this.state.loadModel(ctx, 131072, false, false, (byte) 1);
		if (null == am) {
			return false;
		}
		return am.hitTest(screenX, screenY, this.getPosition(), false, 0);
	}

	/**
	 * Same screen-point test as hitTest.
	 */
	boolean containsPoint(RenderContext3 ctx, int screenX, int screenY) {
		LocDefinition def = this.state.findEntityById(1912454281);
		if (def.bounds != null)
			return ctx.boundsContainPoint(screenX, screenY, this.getPosition(), def.bounds, 1051259315);
		AnimatedModel am = this.state.loadModel(ctx, 131072, false, false, (byte) 1);
		if (null == am) {
			return false;
		}
		return am.hitTest(screenX, screenY, this.getPosition(), false, 0);
	}

	/**
	 * Loads the model with flag 262144 and draws it at getPosition itself, with no context matrix
	 * and no offset. It passes false where the build methods pass true. When the model is not
	 * available it does nothing. updateLighting and notifyMoved do the same.
	 */
	void refreshLighting(RenderContext3 ctx) {
		AnimatedModel am = this.state.loadModel(ctx, 262144, false, true, (byte) 1);
		if (null != am) {
			Position trns = this.getPosition();
			Transform pos = this.getTransform();
			int mapX = (int) pos.position.x >> 9;
			int mapY = (int) pos.position.z >> 9;
			this.state.drawModel(ctx, am, trns, mapX, mapX, mapY, mapY, false, -1476694369);
		}
	}

	void updateLighting(RenderContext3 ctx) {
		AnimatedModel am = this.state.loadModel(ctx, 262144, false, true, (byte) 1);
		if (null != am) {
			Position trns = this.getPosition();
			Transform pos = this.getTransform();
			int mapX = (int) pos.position.x >> 9;
			int mapY = (int) pos.position.z >> 9;
			this.state.drawModel(ctx, am, trns, mapX, mapX, mapY, mapY, false, -1476694369);
		}
	}

	@Override
	void notifyMoved(RenderContext3 ctx, int dummy) {
		try {
			AnimatedModel am = this.state.loadModel(ctx, 262144, false, true, (byte) 1);
			if (null != am) {
				Position trns = this.getPosition();
				Transform pos = this.getTransform();
				int mapX = (int) pos.position.x >> 9;
				int mapY = (int) pos.position.z >> 9;
				this.state.drawModel(ctx, am, trns, mapX, mapX, mapY, mapY, false, -1476694369);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.fg(" + ')');
		}
	}

	/**
	 * Despite its name, this runs the same screen-point test as hitTest, adding only exception
	 * wrapping.
	 */
	@Override
	boolean isVisible(RenderContext3 ctx, int screenX, int screenY, int dummy) {
		try {
			LocDefinition def = this.state.findEntityById(1912454281);
			if (def.bounds != null)
				return ctx.boundsContainPoint(screenX, screenY, this.getPosition(), def.bounds, 1051259315);
			AnimatedModel am = this.state.loadModel(ctx, 131072, false, false, (byte) 1);
			if (null == am) {
				return false;
			}
			return am.hitTest(screenX, screenY, this.getPosition(), false, 0);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.fk(" + ')');
		}
	}


	/**
	 * getHeight, getModelHeight, getTopHeight and getModelHeight(byte) all come from
	 * state.getStepTime. Both radius getters come from state.getNegStepTime.
	 */
	public int getHeight() {
		return state.getStepTime((byte) 0);
	}

	public int getModelHeight() {
		return state.getStepTime((byte) -114);
	}

	public int getTopHeight() {
		return state.getStepTime((byte) -109);
	}

	public int getRadius() {
		return state.getNegStepTime((byte) -57);
	}

	public int getModelRadius() {
		return state.getNegStepTime((byte) -37);
	}

	@Override
	public int getModelHeight(byte dummy) {
		try {
			return state.getStepTime((byte) -52);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.bn(" + ')');
		}
	}

	@Override
	public int getRadius(int dummy) {
		try {
			return state.getNegStepTime((byte) -65);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.bk(" + ')');
		}
	}

	/**
	 * Returns the flag that each successful build recomputes. It is true before the first build,
	 * and afterwards true only while the model has emitters or the state has an overlay. wasDrawn
	 * returns the same flag.
	 */
	boolean isRendered() {
		return rendered;
	}

	/**
	 * isSolid, isDynamic, isMovable, isCollidable and hasShadow are constant false for this type.
	 */
	boolean isSolid(byte dummy) {
		return false;
	}

	@Override
	boolean wasDrawn(int dummy) {
		return rendered;
	}

	boolean isDynamic() {
		return false;
	}

	boolean isMovable() {
		return false;
	}

	boolean isCollidable() {
		return false;
	}

	boolean hasShadow() {
		return false;
	}

	/**
	 * detach, unlink, remove and unload all release the model through state.releaseModel. attach
	 * and upload load the default model through state.loadDefaultModel.
	 */
	public void detach(RenderContext3 ctx) {
		this.state.releaseModel(ctx, (byte) 64);
	}

	public void unlink(RenderContext3 ctx) {
		this.state.releaseModel(ctx, (byte) 98);
	}

	public void remove(RenderContext3 ctx) {
		this.state.releaseModel(ctx, (byte) 25);
	}

	@Override
	public void unload(RenderContext3 ctx, int dummy) {
		try {
			this.state.releaseModel(ctx, (byte) 54);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.d(" + ')');
		}
	}

	public void attach(RenderContext3 ctx) {
		this.state.loadDefaultModel(ctx, 1988765118);
	}

	@Override
	public void upload(RenderContext3 ctx, int dummy) {
		try {
			this.state.loadDefaultModel(ctx, -974154362);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.r(" + ')');
		}
	}

	/**
	 * addListener, addCallback and setCallback all hand the callback to state.setPathStateTimed,
	 * and this entity keeps no reference to it.
	 */
	public void addListener(InputEvent callback, int dummy) {
		try {
			this.state.setPathStateTimed(callback, -1361417845);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "afx.bw(" + ')');
		}
	}

	public void addCallback(InputEvent callback) {
		this.state.setPathStateTimed(callback, 3873530);
	}

	public void setCallback(InputEvent callback) {
		this.state.setPathStateTimed(callback, 293689516);
	}
}
