package unnamed;

/**
 * A ground decoration (shape TIER_22) that does not animate: its model is built once from the loc
 * definition, fitted to the ground of its plane, and kept, as SceneLocation does for other static
 * locs. SceneBuilder places it on the tile with RegionRenderer.setTileWall; a ground decoration
 * that animates is a MapObjectView instead. castShadow lets the decoration share its normals with
 * the decorations beside it. The model's shadow/sync part is built, handed to the region layers by
 * upload and taken back by unload when ready is set, as its static twins (SceneLocation animated,
 * GroundEntity preloadable, SceneLocation2 ready) rule.
 */
public class StaticGroundDecoration extends PathingEntityBase implements Renderable {
	final DefinitionLoader locDefinitions;
	final int id;
	final int rotation;
	/** Built on the ground of the secondary layers (altLayers), as SceneLocation's secondary locs. */
	final boolean secondary;
	/** Set with castShadow; cleared once the region has shared the normals (clearAnimation). */
	boolean sharesNormals;
	/**
	 * The twins' test for the shadow/sync part: a high-quality context, the definition's sync
	 * flag, not secondary, the scenery animation preference on.
	 */
	final boolean ready;
	boolean rotated;
	AnimatedModel model;
	AbstractSyncHelper pendingModel;
	Drawable2 cachedDrawable;

	StaticGroundDecoration(RegionRenderer scene, RenderContext3 context, DefinitionLoader locDefinitions, LocDefinition definition, int level, int plane, int x, int y, int z, boolean secondary, int rotation, boolean castShadow) {
		super(scene, x, y, z, level, plane, definition.footprint * -2046635531);
		this.locDefinitions = locDefinitions;
		this.id = definition.id * -1513812219;
		this.rotation = rotation;
		this.secondary = secondary;
		this.sharesNormals = castShadow;
		// Passed to obtainBuffer for the interaction. It is true only for an interactive
		// decoration on the primary layers.
		this.rotated = 0 != -14692295 * definition.interactType && !secondary;
		// Fixed at construction. A later change of the preference or the context does not change
		// needsUpload for this placement.
		this.ready = context.isHighQuality() && definition.supportsSync && !secondary && ClientVarSource.preferences.classes.getValue(1866267043) != 0;
		// 2048 is always asked for. 0x10000 is added for a shadowed model, and clearAnimation
		// clears it again. 0x80000 is added for variation.
		int flags = 2048;
		if (castShadow) {
			flags |= 0x10000;
		}
		if (definition.hasVariation) {
			flags |= 0x80000;
		}
		// The shadow part is built here only when ready; takeShadow hands it out once.
		ModelResult result = this.buildModel(context, flags, this.ready);
		if (null != result) {
			this.model = (AnimatedModel) result.first;
			this.pendingModel = (AbstractSyncHelper) result.second;
			// As SceneLocation: a shadowed (its flag is cleared by clearAnimation) or varied model is
			// a copy, so the definition's cached model, shared by every placement, stays untouched.
			if (castShadow || definition.hasVariation) {
				this.model = this.model.copy((byte) 0, flags, false);
				if (definition.hasVariation) {
					ObjectDefinition3 tint = client.scene.getPathState((byte) -92);
					this.model.setVariation(tint.minSize * -324815743, -1846306097 * tint.stepSize, tint.maxSize * 1991732403, tint.variant * -27293263);
				}
			}
		}
		this.ensurePickBoxes(1, (byte) 0);
	}

	/**
	 * The definition's TIER_22 model at this position, resting on this plane's layer (and the one
	 * above it); withShadow also asks for the shadow part.
	 */
	ModelResult buildModel(RenderContext3 context, int flags, boolean withShadow) {
		LocDefinition definition = this.locDefinitions.loadDefinitionChecked(this.id, 0);
		Keyframe ground;
		Keyframe above;
		// The layer is the plane the scene builder took the height from (activeLayers[plane]),
		// kept as renderPlane; plane holds the level (PathingEntityBase), as SceneLocation and
		// MapObjectView's SceneEntity build on the plane too.
		if (this.secondary) {
			ground = this.scene.altLayers[this.renderPlane];
			above = this.scene.activeLayers[0];
		} else {
			ground = this.scene.activeLayers[this.renderPlane];
			// Plane 3 has no layer above it. A secondary decoration always takes primary layer 0
			// as the one above, whatever its plane.
			above = this.renderPlane < 3 ? this.scene.activeLayers[this.renderPlane + 1] : null;
		}
		Bounds bounds = this.getTransform().position;
		return definition.getModel(context, flags, 1885372763 * Settings.TIER_22.code, this.rotation, ground, above, (int) bounds.x, (int) bounds.y, (int) bounds.z, withShadow, null, 0);
	}

	/** The kept model when it has the flags asked for, else a new one (not kept). */
	AnimatedModel getModel(RenderContext3 context, int flags) {
		// A kept model that lacks an asked flag is left as it is. Every such call builds, and
		// drops, a new model.
		if (null != this.model && 0 == context.missingFlags(this.model.getFlags(), flags)) {
			return this.model;
		}
		ModelResult result = this.buildModel(context, flags, false);
		return null != result ? (AnimatedModel) result.first : null;
	}

	/** The shadow part kept from the constructor, used once, or a newly built one while ready. */
	AbstractSyncHelper takeShadow(RenderContext3 context) {
		AbstractSyncHelper shadow = null;
		// The constructor's part goes to whichever of upload or unload comes first; the other
		// builds its own while ready.
		if (null != this.pendingModel) {
			shadow = this.pendingModel;
			this.pendingModel = null;
		} else if (this.ready) {
			ModelResult result = this.buildModel(context, 262144, true);
			if (null != result) {
				shadow = (AbstractSyncHelper) result.second;
			}
		}
		return shadow;
	}

	@Override
	public int getId(int unused) {
		return this.id;
	}

	@Override
	public int getShape(byte unused) {
		return 1885372763 * Settings.TIER_22.code;
	}

	@Override
	public int getRotation(int unused) {
		return this.rotation;
	}

	@Override
	public boolean needsUpload(int unused) {
		return this.ready;
	}

	@Override
	public void upload(RenderContext3 context, int unused) {
		AbstractSyncHelper shadow = this.takeShadow(context);
		Bounds bounds = this.getTransform().position;
		if (null != shadow) {
			this.scene.applyLayerChanges(shadow, this.renderPlane, (int) bounds.x, (int) bounds.z, null, (byte) 0);
		}
	}

	@Override
	public void unload(RenderContext3 context, int unused) {
		AbstractSyncHelper shadow = this.takeShadow(context);
		Bounds bounds = this.getTransform().position;
		if (null != shadow) {
			// Same plane and x, z as upload, so unload addresses the same layer cells upload
			// changed.
			this.scene.renderLayers(shadow, this.renderPlane, (int) bounds.x, (int) bounds.z, null, (byte) 0);
		}
	}

	@Override
	public boolean isVisible(int unused) {
		return true;
	}

	@Override
	public void flush(int unused) {
		if (null != this.model) {
			this.model.resetAnimation();
		}
	}

	@Override
	boolean isVisible(RenderContext3 context, int x, int y, int unused) {
		// Definition bounds, when present, take precedence, so the model need not be built for a
		// hit test.
		ModelBounds bounds = this.locDefinitions.loadDefinitionChecked(this.id, 0).bounds;
		if (null != bounds) {
			return context.boundsContainPoint(x, y, this.getPosition(), bounds, 0);
		}
		AnimatedModel hitModel = this.getModel(context, 131072);
		return null != hitModel && hitModel.hitTest(x, y, this.getPosition(), false, 0);
	}

	@Override
	public Drawable2 getOverlay(RenderContext3 context, byte unused) {
		// Made once from the model of the first call and then kept; later model changes do not
		// reach it.
		if (null == this.cachedDrawable) {
			Bounds bounds = this.getTransform().position;
			this.cachedDrawable = DrawableFactory.copyInfo((int) bounds.x, (int) bounds.y, (int) bounds.z, this.getModel(context, 0), 0);
		}
		return this.cachedDrawable;
	}

	@Override
	MinimapRenderer createInteraction(RenderContext3 context, int unused) {
		if (null == this.model) {
			return null;
		}
		Position position = this.getPosition();
		MinimapRenderer interaction = Results.obtainBuffer(this.rotated, 0);
		ModelBounds bounds = this.locDefinitions.loadDefinitionChecked(this.id, 0).bounds;
		if (null != bounds) {
			// With definition bounds the box is projected from them, so the model renders without
			// a slot.
			this.model.render(position, null, 0);
			context.projectBox(position, this.renderSlots[0], bounds);
		} else {
			this.model.render(position, this.renderSlots[0], 0);
		}
		return interaction;
	}

	@Override
	void notifyMoved(RenderContext3 context, int unused) {
	}

	/** Only a shadowed decoration shares its normals, and only until clearAnimation. */
	@Override
	boolean canMergeNormals(byte unused) {
		return this.sharesNormals;
	}

	@Override
	void mergeNormals(RenderContext3 context, Entity other, int x, int y, int z, boolean both, int unused) {
		if (other instanceof StaticGroundDecoration) {
			StaticGroundDecoration decoration = (StaticGroundDecoration) other;
			if (null != this.model && null != decoration.model) {
				this.model.shareWith(decoration.model, x, y, z, both);
			}
		}
	}

	@Override
	void clearAnimation(int unused) {
		this.sharesNormals = false;
		if (null != this.model) {
			// The shadow flag is cleared together with sharesNormals, so the model's flags agree
			// with canMergeNormals.
			this.model.setFlags(this.model.getFlags() & ~0x10000);
		}
	}

	@Override
	boolean isSolid(byte unused) {
		// Without a model the decoration counts as solid; a model that is still loading does not.
		return null != this.model ? !this.model.isLoading() : true;
	}

	@Override
	boolean wasDrawn(int unused) {
		return null != this.model && this.model.isAnimating();
	}

	@Override
	public int getModelHeight(byte unused) {
		// 0 when no model was built.
		return null != this.model ? this.model.getHeight() : 0;
	}
}
