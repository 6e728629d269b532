/*
 * Scene entity that draws a placed object through a SceneEntity render state and answers hit tests
 * for it. A build pass (createInteraction, or buildModelA to buildModelE, which follow the same
 * steps) loads an animated model and draws it. It then fills renderSlots[0], adds any overlay
 * node, updates hasContent, and creates or refreshes the cached model. Hit tests use the
 * definition's bounds when present and the model's geometry otherwise. Most getters forward to
 * renderState, several hooks throw IllegalStateException, and static helpers pick a mode byte or
 * run a script step off a ScriptFrame stack.
 */
package unnamed;

public class ModelEntity extends Entity2 implements Renderable {

	/**
	 * Starts true, so wasDrawn and getContentFlag report content before the first build pass. Each
	 * pass that loads a model overwrites it; a pass that finds no model leaves it unchanged.
	 */
	boolean hasContent = true;
	/**
	 * Fixed in the constructor: true only when the definition's interact type, after scaling, is
	 * nonzero and flagA is false. Every build pass passes it to Results.obtainBuffer.
	 */
	boolean allowsInput;
	/**
	 * Created once in the constructor. Nearly every query and draw in this class goes through it.
	 */
	public SceneEntity renderState;
	/**
	 * Constructor argument, returned unchanged by isVisible(int), isSolidB and isSolidC.
	 */
	final boolean solid;
	/**
	 * Null until the first build pass that loads a model. That pass creates it with
	 * DrawableFactory.copyInfo, and later passes update the same object through
	 * DefinitionTable.drawSprite, so getModel, getModelB, getModelD and getOverlay can return null
	 * early.
	 */
	Drawable2 model;

	/**
	 * Returns renderState.size times a fixed constant, the same value as getCoordC, getCoordE,
	 * getCoordF and getCoordG. The byte argument is ignored.
	 */
	@Override
	public int getShape(byte code) {
		try {
			return renderState.size * 2143871865;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.h(" + ')');
		}
	}

	@Override
	boolean isSolid(byte code) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.bt(" + ')');
		}
	}

	public Drawable2 getModel(RenderContext3 ctx) {
		return model;
	}

	/**
	 * Gives the same kind of value as getCoordJ, getCoordK and getCoordL, which call getStepTime
	 * with other byte arguments.
	 */
	@Override
	public int getModelHeight(byte code) {
		try {
			return renderState.getStepTime((byte) -90);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.bn(" + ')');
		}
	}

	@Override
	final boolean canMergeNormals(byte code) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.fx(" + ')');
		}
	}

	/**
	 * Reports hasContent whatever the index, so it reflects the most recent build pass that loaded
	 * a model.
	 */
	@Override
	boolean wasDrawn(int index) {
		try {
			return hasContent;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.bi(" + ')');
		}
	}

	/**
	 * If loadModel returns null, the pass returns null at once and leaves hasContent, model and
	 * the render context untouched. Otherwise the buffer is obtained before drawing and returned
	 * at the end.
	 */
	@Override
	MinimapRenderer createInteraction(RenderContext3 ctx, int index) {
		try {
			AnimatedModel animModel = renderState.loadModel(ctx, 2048, false,
					true, (byte) 1);
			if (null == animModel)
				return null;
			Position pos = getPosition();
			MinimapRenderer result = Results.obtainBuffer(this.allowsInput,
					1902709896);
			renderState.drawModel(ctx, animModel, pos, minX, maxX, minY, maxY,
					true, -1476694369);
			// The lookup must yield a non-null definition, because its bounds field is read
			// without a check.
			LocDefinition loc = renderState
					.findEntityById(1912454281);
			// If the definition has an alternative model, the animated model is attached with no
			// target and the alternative is bound to renderSlots[0] through ctx. Otherwise the
			// animated model takes renderSlots[0] itself.
			if (loc.bounds != null) {
				animModel.render(pos, null, 0);
				ctx.projectBox(pos, renderSlots[0], loc.bounds);
			} else {
				animModel.render(pos, renderSlots[0], 0);
			}
			// addNode runs on every pass that finds an overlay, not just the first.
			if (null != renderState.overlay)
				ctx.addNode(renderState.overlay.getNode());
			// An opaque model with no overlay clears hasContent. getContentFlag and
			// hasContentAt report that until the next build.
			hasContent = animModel.hasAnimation()
					|| null != renderState.overlay;
			// Each position coordinate is cast to int, which drops the fraction toward zero: 3.7
			// becomes 3 and -3.7 becomes -3.
			Transform xform = getTransform();
			// Only the first successful pass allocates. Later passes pass the cached object to
			// drawSprite, so the reference the getters return stays the same object.
			if (null == this.model)
				this.model = DrawableFactory.copyInfo(
						(int) xform.position.x,
						(int) xform.position.y,
						(int) xform.position.z,
						animModel,
						-294423467);
			else
				DefinitionTable.drawSprite(
						this.model,
						(int) xform.position.x,
						(int) xform.position.y,
						(int) xform.position.z,
						animModel, -1812166877);
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.ff(" + ')');
		}
	}

	/**
	 * Loads the model with a different request than a build pass and draws it with the final flag
	 * false. When no model loads, nothing is drawn. renderOverlay and renderOverlayB do the same
	 * without exception wrapping.
	 */
	@Override
	void notifyMoved(RenderContext3 ctx, int index) {
		try {
			AnimatedModel animModel = renderState.loadModel(ctx, 262144, true,
					true, (byte) 1);
			if (null != animModel)
				renderState.drawModel(ctx, animModel, getPosition(), minX,
						maxX, minY, maxY, false, -1476694369);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.fg(" + ')');
		}
	}

	/**
	 * Hands the event to the render state; index is unused.
	 */
	public void applyState(InputEvent event, int index) {
		try {
			renderState.setPathStateTimed(event, -17487908);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.bx(" + ')');
		}
	}

	/**
	 * Does nothing, because the try block is empty.
	 */
	@Override
	public void flush(int index) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.z(" + ')');
		}
	}

	/**
	 * Same steps as createInteraction, but a RuntimeException propagates as thrown instead of
	 * being wrapped. buildModelB to buildModelE match it and differ only in the int passed to
	 * obtainBuffer and drawSprite.
	 */
	MinimapRenderer buildModelA(RenderContext3 ctx) {
		AnimatedModel animModel = renderState.loadModel(ctx, 2048, false, true,
				(byte) 1);
		if (null == animModel)
			return null;
		Position pos = getPosition();
		MinimapRenderer result = Results.obtainBuffer(this.allowsInput,
				705132606);
		renderState.drawModel(ctx, animModel, pos, minX, maxX, minY, maxY,
				true, -1476694369);
		LocDefinition loc = renderState
				.findEntityById(1912454281);
		if (loc.bounds != null) {
			animModel.render(pos, null, 0);
			ctx.projectBox(pos, renderSlots[0], loc.bounds);
		} else {
			animModel.render(pos, renderSlots[0], 0);
		}
		if (null != renderState.overlay)
			ctx.addNode(renderState.overlay.getNode());
		hasContent = animModel.hasAnimation() || null != renderState.overlay;
		Transform xform = getTransform();
		if (null == this.model)
			this.model = DrawableFactory.copyInfo(
					(int) xform.position.x,
					(int) xform.position.y,
					(int) xform.position.z,
					animModel,
					-294423467);
		else
			DefinitionTable.drawSprite(
					this.model,
					(int) xform.position.x,
					(int) xform.position.y,
					(int) xform.position.z,
					animModel, -68868523);
		return result;
	}

	/**
	 * Always fails: the IllegalStateException is caught at once and replaced by whatever
	 * ExceptionWrapper.wrap returns. clearAnimation behaves the same way.
	 */
	@Override
	final void mergeNormals(RenderContext3 ctx, Entity entity, int x,
			int y, int z, boolean flag, int extra) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.fz(" + ')');
		}
	}

	@Override
	final void clearAnimation(int index) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.fq(" + ')');
		}
	}

	/**
	 * isEmptyA to isEmptyG all return false.
	 */
	boolean isEmptyA() {
		return false;
	}

	public int getCoordC() {
		return renderState.size * 2143871865;
	}

	/**
	 * Returns renderState.extent times a fixed constant; getSizeB and getSizeC return the same
	 * value.
	 */
	@Override
	public int getRotation(int index) {
		try {
			return renderState.extent * 1498156341;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.w(" + ')');
		}
	}

	/**
	 * Makes the same call as onEnter(ctx), apart from the int argument.
	 */
	@Override
	public void upload(RenderContext3 ctx, int index) {
		try {
			renderState.loadDefaultModel(ctx, -1272049880);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.r(" + ')');
		}
	}

	@Override
	public boolean isVisible(int index) {
		try {
			return solid;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.f(" + ')');
		}
	}

	/**
	 * Makes the same query as hasOverlay, hasFocus and hasFocusB, each with its own int argument.
	 */
	@Override
	public boolean needsUpload(int index) {
		try {
			return renderState
					.isRouteEnabled(-799455161);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.c(" + ')');
		}
	}

	boolean isEmptyB() {
		return false;
	}

	public int getCoordD() {
		return renderState.getNegStepTime((byte) -127);
	}

	public int getDepth() {
		return renderState.entityKey * -264843997;
	}

	public int getDepthB() {
		return renderState.entityKey * -264843997;
	}

	public int getDepthC() {
		return renderState.entityKey * -264843997;
	}

	/**
	 * When the definition has bounds, the point is tested against them and the model is never
	 * loaded. Otherwise the model is loaded with a separate request, and false is returned when it
	 * cannot be loaded. The four-argument isVisible, testBoundsB, testBoundsC and testBoundsD run
	 * the same test.
	 */
	boolean testBounds(RenderContext3 ctx, int x, int y) {
		LocDefinition loc = renderState
				.findEntityById(1912454281);
		if (loc.bounds != null)
			return ctx.boundsContainPoint(x, y, getPosition(), loc.bounds,
					1051259315);
		AnimatedModel animModel = renderState.loadModel(ctx, 131072, false,
				false, (byte) 1);
		if (null == animModel)
			return false;
		return animModel.hitTest(x, y, getPosition(), false, 0);
	}

	public int getCoordE() {
		return renderState.size * 2143871865;
	}

	public int getCoordF() {
		return renderState.size * 2143871865;
	}

	public int getCoordG() {
		return renderState.size * 2143871865;
	}

	/**
	 * z is not used; only x and y reach the test.
	 */
	@Override
	boolean isVisible(RenderContext3 ctx, int x, int y, int z) {
		try {
			LocDefinition loc = renderState
					.findEntityById(1912454281);
			if (loc.bounds != null)
				return ctx.boundsContainPoint(x, y, getPosition(), loc.bounds,
						1051259315);
			AnimatedModel animModel = renderState.loadModel(ctx, 131072, false,
					false, (byte) 1);
			if (null == animModel)
				return false;
			return animModel.hitTest(x, y, getPosition(), false, 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.fk(" + ')');
		}
	}

	public void onIdle() {
	}

	/**
	 * Returns the same value as getCoordD and getCoordI.
	 */
	@Override
	public int getRadius(int index) {
		try {
			return renderState.getNegStepTime((byte) -97);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.bk(" + ')');
		}
	}

	public boolean hasOverlay() {
		return renderState
				.isRouteEnabled(-1732534085);
	}

	public int getCoordI() {
		return renderState.getNegStepTime((byte) -77);
	}

	public Drawable2 getModelB(RenderContext3 ctx) {
		return model;
	}

	public boolean isSolidB() {
		return solid;
	}

	public void onEnter(RenderContext3 ctx) {
		renderState.loadDefaultModel(ctx, 887360735);
	}

	/**
	 * onExit, onHover, onRelease and unload all release the render state's model and differ only
	 * in the byte argument.
	 */
	public void onExit(RenderContext3 ctx) {
		renderState.releaseModel(ctx, (byte) 3);
	}

	public void onHover(RenderContext3 ctx) {
		renderState.releaseModel(ctx, (byte) 65);
	}

	public void onRelease(RenderContext3 ctx) {
		renderState.releaseModel(ctx, (byte) 49);
	}

	public boolean isSolidC() {
		return solid;
	}

	/**
	 * Throws the bare IllegalStateException, unlike mergeNormals, whose exception is wrapped.
	 * throwUnsupportedPaintB, throwUnsupportedIdle and throwUnsupportedHover do likewise.
	 */
	final void throwUnsupportedPaint(RenderContext3 ctx, Entity entity, int x,
			int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	boolean isEmptyC() {
		return false;
	}

	public int getDepthD() {
		return renderState.entityKey * -264843997;
	}

	boolean getContentFlag() {
		return hasContent;
	}

	public int getSizeB() {
		return renderState.extent * 1498156341;
	}

	/**
	 * Returns 0 when type differs from the scaled TIER_9 code. Otherwise the low bit of flags
	 * picks 1 when clear or 2 when set, so flags 6 gives 1 and flags 7 gives 2. resolveModeB and
	 * resolveModeC are identical.
	 */
	static byte resolveModeA(int type, int flags) {
		if (type != 1885372763 * Settings.TIER_9.code)
			return 0;
		if ((flags & 1) == 0)
			return 1;
		return 2;
	}

	static byte resolveModeB(int type, int flags) {
		if (type != 1885372763 * Settings.TIER_9.code)
			return 0;
		if ((flags & 1) == 0)
			return 1;
		return 2;
	}

	public int getCoordJ() {
		return renderState.getStepTime((byte) -79);
	}

	static byte resolveModeC(int type, int flags) {
		if (type != 1885372763 * Settings.TIER_9.code)
			return 0;
		if ((flags & 1) == 0)
			return 1;
		return 2;
	}

	public int getCoordK() {
		return renderState.getStepTime((byte) -29);
	}

	/**
	 * Returns renderState.entityKey times a fixed constant, the same value as getDepth, getDepthB,
	 * getDepthC and getDepthD.
	 */
	@Override
	public int getId(int index) {
		try {
			return renderState.entityKey * -264843997;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.n(" + ')');
		}
	}

	/**
	 * Returns the cached model, which is null before the first build pass that loads a model.
	 */
	@Override
	public Drawable2 getOverlay(RenderContext3 ctx, byte code) {
		try {
			return this.model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.fb(" + ')');
		}
	}

	boolean isEmptyD() {
		return false;
	}

	public int getCoordL() {
		return renderState.getStepTime((byte) -101);
	}

	public int getSizeC() {
		return renderState.extent * 1498156341;
	}

	MinimapRenderer buildModelB(RenderContext3 ctx) {
		AnimatedModel animModel = renderState.loadModel(ctx, 2048, false, true,
				(byte) 1);
		if (null == animModel)
			return null;
		Position pos = getPosition();
		MinimapRenderer result = Results.obtainBuffer(this.allowsInput,
				1423967421);
		renderState.drawModel(ctx, animModel, pos, minX, maxX, minY, maxY,
				true, -1476694369);
		LocDefinition loc = renderState
				.findEntityById(1912454281);
		if (loc.bounds != null) {
			animModel.render(pos, null, 0);
			ctx.projectBox(pos, renderSlots[0], loc.bounds);
		} else {
			animModel.render(pos, renderSlots[0], 0);
		}
		if (null != renderState.overlay)
			ctx.addNode(renderState.overlay.getNode());
		hasContent = animModel.hasAnimation() || null != renderState.overlay;
		Transform xform = getTransform();
		if (null == this.model)
			this.model = DrawableFactory.copyInfo(
					(int) xform.position.x,
					(int) xform.position.y,
					(int) xform.position.z,
					animModel,
					-294423467);
		else
			DefinitionTable
					.drawSprite(
							this.model,
							(int) xform.position.x,
							(int) xform.position.y,
							(int) xform.position.z,
							animModel, -148314426);
		return result;
	}

	MinimapRenderer buildModelC(RenderContext3 ctx) {
		AnimatedModel animModel = renderState.loadModel(ctx, 2048, false, true,
				(byte) 1);
		if (null == animModel)
			return null;
		Position pos = getPosition();
		MinimapRenderer result = Results.obtainBuffer(this.allowsInput,
				982841266);
		renderState.drawModel(ctx, animModel, pos, minX, maxX, minY, maxY,
				true, -1476694369);
		LocDefinition loc = renderState
				.findEntityById(1912454281);
		if (loc.bounds != null) {
			animModel.render(pos, null, 0);
			ctx.projectBox(pos, renderSlots[0], loc.bounds);
		} else {
			animModel.render(pos, renderSlots[0], 0);
		}
		if (null != renderState.overlay)
			ctx.addNode(renderState.overlay.getNode());
		hasContent = animModel.hasAnimation() || null != renderState.overlay;
		Transform xform = getTransform();
		if (null == this.model)
			this.model = DrawableFactory.copyInfo(
					(int) xform.position.x,
					(int) xform.position.y,
					(int) xform.position.z,
					animModel,
					-294423467);
		else
			DefinitionTable
					.drawSprite(
							this.model,
							(int) xform.position.x,
							(int) xform.position.y,
							(int) xform.position.z,
							animModel, -982686513);
		return result;
	}

	MinimapRenderer buildModelD(RenderContext3 ctx) {
		AnimatedModel animModel = renderState.loadModel(ctx, 2048, false, true,
				(byte) 1);
		if (null == animModel)
			return null;
		Position pos = getPosition();
		MinimapRenderer result = Results.obtainBuffer(this.allowsInput,
				1190642942);
		renderState.drawModel(ctx, animModel, pos, minX, maxX, minY, maxY,
				true, -1476694369);
		LocDefinition loc = renderState
				.findEntityById(1912454281);
		if (loc.bounds != null) {
			animModel.render(pos, null, 0);
			ctx.projectBox(pos, renderSlots[0], loc.bounds);
		} else {
			animModel.render(pos, renderSlots[0], 0);
		}
		if (null != renderState.overlay)
			ctx.addNode(renderState.overlay.getNode());
		hasContent = animModel.hasAnimation() || null != renderState.overlay;
		Transform xform = getTransform();
		if (null == this.model)
			this.model = DrawableFactory.copyInfo(
					(int) xform.position.x,
					(int) xform.position.y,
					(int) xform.position.z,
					animModel,
					-294423467);
		else
			DefinitionTable
					.drawSprite(
							this.model,
							(int) xform.position.x,
							(int) xform.position.y,
							(int) xform.position.z,
							animModel, -740386642);
		return result;
	}

	MinimapRenderer buildModelE(RenderContext3 ctx) {
		AnimatedModel animModel = renderState.loadModel(ctx, 2048, false, true,
				(byte) 1);
		if (null == animModel)
			return null;
		Position pos = getPosition();
		MinimapRenderer result = Results.obtainBuffer(this.allowsInput,
				1165828621);
		renderState.drawModel(ctx, animModel, pos, minX, maxX, minY, maxY,
				true, -1476694369);
		LocDefinition loc = renderState
				.findEntityById(1912454281);
		if (loc.bounds != null) {
			animModel.render(pos, null, 0);
			ctx.projectBox(pos, renderSlots[0], loc.bounds);
		} else {
			animModel.render(pos, renderSlots[0], 0);
		}
		if (null != renderState.overlay)
			ctx.addNode(renderState.overlay.getNode());
		hasContent = animModel.hasAnimation() || null != renderState.overlay;
		Transform xform = getTransform();
		if (null == this.model)
			this.model = DrawableFactory.copyInfo(
					(int) xform.position.x,
					(int) xform.position.y,
					(int) xform.position.z,
					animModel,
					-294423467);
		else
			DefinitionTable
					.drawSprite(
							this.model,
							(int) xform.position.x,
							(int) xform.position.y,
							(int) xform.position.z,
							animModel, -1436272989);
		return result;
	}

	@Override
	public void unload(RenderContext3 ctx, int index) {
		try {
			renderState.releaseModel(ctx, (byte) 61);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.d(" + ')');
		}
	}

	public boolean hasFocus() {
		return renderState
				.isRouteEnabled(1291546488);
	}

	boolean testBoundsB(RenderContext3 ctx, int x, int y) {
		LocDefinition loc = renderState
				.findEntityById(1912454281);
		if (loc.bounds != null)
			return ctx.boundsContainPoint(x, y, getPosition(), loc.bounds,
					1051259315);
		AnimatedModel animModel = renderState.loadModel(ctx, 131072, false,
				false, (byte) 1);
		if (null == animModel)
			return false;
		return animModel.hitTest(x, y, getPosition(), false, 0);
	}

	boolean testBoundsC(RenderContext3 ctx, int x, int y) {
		LocDefinition loc = renderState
				.findEntityById(1912454281);
		if (loc.bounds != null)
			return ctx.boundsContainPoint(x, y, getPosition(), loc.bounds,
					1051259315);
		AnimatedModel animModel = renderState.loadModel(ctx, 131072, false,
				false, (byte) 1);
		if (null == animModel)
			return false;
		return animModel.hitTest(x, y, getPosition(), false, 0);
	}

	public ModelEntity(RegionRenderer regionRenderer, RenderContext3 ctx,
			DefinitionLoader loader, LocDefinition loc, int x, int y, int w,
			int h, int d, boolean flagA, int ox, int oy, int oz, int rot,
			int tileX, int tileY, int extentA, int extentB, boolean solid) {
		// The superclass gets a flag that is true only when the scaled block type equals 1, plus a
		// mode chosen from the tile coordinates.
		super(regionRenderer, x, y, w, h, d, ox, oy, oz, rot, 1 == loc.blockType
				* 1772206397,
				Util.selectMode(tileX, tileY, (byte) 0));
		try {
			renderState = new SceneEntity(ctx, loader, loc, tileX, tileY, y, this,
					flagA, extentA, extentB);
			this.allowsInput = 0 != loc.interactType * -14692295 && !flagA;
			this.solid = solid;
			// Runs in the constructor, so it precedes every build pass, each of which writes
			// renderSlots[0].
			ensurePickBoxes(1, (byte) 44);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.<init>(" + ')');
		}
	}

	final boolean isEmptyE() {
		return false;
	}

	final boolean isEmptyF() {
		return false;
	}

	final boolean isEmptyG() {
		return false;
	}

	final void throwUnsupportedPaintB(RenderContext3 ctx, Entity entity, int x,
			int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	final void throwUnsupportedIdle() {
		throw new IllegalStateException();
	}

	public Drawable2 getModelD(RenderContext3 ctx) {
		return model;
	}

	final void throwUnsupportedHover() {
		throw new IllegalStateException();
	}

	public boolean hasFocusB() {
		return renderState
				.isRouteEnabled(1689409524);
	}

	boolean testBoundsD(RenderContext3 ctx, int x, int y) {
		LocDefinition loc = renderState
				.findEntityById(1912454281);
		if (loc.bounds != null)
			return ctx.boundsContainPoint(x, y, getPosition(), loc.bounds,
					1051259315);
		AnimatedModel animModel = renderState.loadModel(ctx, 131072, false,
				false, (byte) 1);
		if (null == animModel)
			return false;
		return animModel.hitTest(x, y, getPosition(), false, 0);
	}

	void renderOverlay(RenderContext3 ctx) {
		AnimatedModel animModel = renderState.loadModel(ctx, 262144, true,
				true, (byte) 1);
		if (null != animModel)
			renderState.drawModel(ctx, animModel, getPosition(), minX, maxX,
					minY, maxY, false, -1476694369);
	}

	void renderOverlayB(RenderContext3 ctx) {
		AnimatedModel animModel = renderState.loadModel(ctx, 262144, true,
				true, (byte) 1);
		if (null != animModel)
			renderState.drawModel(ctx, animModel, getPosition(), minX, maxX,
					minY, maxY, false, -1476694369);
	}

	static final void runScript(ScriptFrame frame, int index) {
		try {
			// frame.objectCount is changed before the read, and the slot read is derived from the
			// new count.
			int packed = frame.flags[(frame.objectCount -= -713281601)
					* 362790975];
			// The stack value is used twice: whole as the object id, and shifted right by 16 bits
			// as the index into ItemCountProvider.pool, so 0x00030005 selects pool[3]. The shift
			// keeps the sign, so a negative value gives a negative index.
			ScriptOpcodes3.setStringWithIndexes(
					DefinitionCache
							.getObjectById(
									packed,
									-897853774),
					ItemCountProvider.pool[packed >> 16], frame, (byte) 99);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.mq(" + ')');
		}
	}
}
