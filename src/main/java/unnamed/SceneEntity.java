/*
 * Holds one placed scene object keyed by a definition id, keeps its animation route ticking and
 * builds the model the renderer draws. Each model-building method resolves the definition through
 * variable-driven transforms and lets advanceRoute move the pending or current route forward by
 * elapsed loop cycles. It then builds an animated model from the route, reuses cachedModel, or
 * builds and caches a static one. When reuse is allowed, the previous modelHandle goes back
 * through the region renderer's renderLayers and the new one through applyLayerChanges, with
 * modelDirty and modelFlags tracking that exchange. updateRoute picks the animation a definition
 * asks for when no explicit route id is given, and the walk methods queue a delayed route in
 * pendingRoute that advanceRoute swaps in later.
 */
package unnamed;

public class SceneEntity {
	/**
	 * When true, model building uses the region renderer's altLayers[0] as the second layer
	 * instead of the plane above, and the constructor leaves interactable false.
	 */
	boolean stationary;
	/**
	 * Index into the region renderer's activeLayers; planes below 3 also read the layer at plane +
	 * 1, and the same value is passed to every layer and overlay call.
	 */
	byte plane;
	/**
	 * Loop-cycle stamp of the last route advance or route start, stored through a multiplier; the
	 * tick methods subtract it from client.loopCycle to get the time they feed to the route.
	 */
	int lastTick;
	/**
	 * Extra state passed to every model build; the setters that replace it also drop cachedModel
	 * so the next build uses the new state.
	 */
	InputEvent pathState;
	/**
	 * Shape argument for the definition's model builders, except that a scaled value of 11 is sent
	 * as 10 with 4 added to the extent.
	 */
	int size;
	/**
	 * Definition id, kept scaled; each lookup passes it to sceneLoader.loadDefinitionChecked.
	 */
	int entityKey;
	/**
	 * Last static model built; reused only while the definition id matches cachedRevision and it
	 * carries every requested flag, and cleared whenever an animated model is built or a route
	 * starts.
	 */
	AnimatedModel cachedModel;
	/**
	 * Definition id the current model and route choice were made for, kept scaled; set back to the
	 * constructor's starting constant when the definition resolves to null.
	 */
	int cachedRevision;
	/**
	 * Route currently driving the animation; it must exist before updateRoute runs, since
	 * updateRoute always starts or stops it.
	 */
	Animator route;
	/**
	 * Delayed route set by the walk methods; the tick methods promote it to route once it stops
	 * reporting isDelayed.
	 */
	Animator pendingRoute;
	/**
	 * True while an explicitly requested route is in control; while false, a change of definition
	 * id makes the model builders re-derive the route from the definition.
	 */
	boolean routeFinished;
	Entity region;
	/**
	 * Animation time of the last built model, stored through a multiplier and read back by the
	 * getters; 0 when the last build returned nothing.
	 */
	int animTime;
	int extent;
	/**
	 * True only for high-quality contexts, definitions with supportsSync and non-stationary
	 * entities; required for the reuse path in the model builders.
	 */
	boolean interactable;
	/**
	 * Handle last given to the region renderer's applyLayerChanges; handed back through
	 * renderLayers before it is replaced or released.
	 */
	AbstractSyncHelper modelHandle;
	/**
	 * Set after a handle is applied; cleared when it is handed back, when a route starts, or when
	 * the route advances with the classes preference at 2. While set, the reuse path is skipped.
	 */
	boolean modelDirty;
	/**
	 * Four-entry flag array passed to the layer calls for animated builds; null for static builds
	 * and after release.
	 */
	boolean[] modelFlags;
	/**
	 * Overlay acquired lazily by the draw methods; acquired again when null or disposed.
	 */
	ModelLoader overlay;
	DefinitionLoader sceneLoader;

	/**
	 * Reads animTime back through its read multiplier; getStepTime and getTickTime return the same
	 * value.
	 */
	int getAnimTime() {
		return 1575151253 * animTime;
	}

	/**
	 * With a positive y, queues a new Interpolator started at x with y in the slot updateRoute
	 * fills with its speed, and the current route keeps playing until a tick method swaps it in.
	 * Otherwise x replaces the route at once with mode 1 and speed 0, marked explicit. So
	 * walkTo(7, 0, s) starts route id 7 now, while walkTo(7, 4, s) waits on the pending
	 * interpolator. Clearing pendingRoute first means each call cancels any route already queued.
	 */
	public void walkTo(int x, int y, int speed) {
		pendingRoute = null;
		if (y > 0) {
			pendingRoute = new Interpolator(region, false);
			pendingRoute.start(x, y, 1, false, (byte) -22);
		} else {
			routeFinished = true;
			updateRoute(false, x, 1, 0, (byte) 42);
		}
	}

	int getStepTime(byte tag) {
		return 1575151253 * animTime;
	}

	/**
	 * Starts the route given by routeId, or with -1 derives one from the definition. On any path
	 * except an early return, the route is either started or put on -1.
	 */
	void updateRoute(boolean force, int routeId, int mode, int speed,
			byte tag) {
		int target = routeId;
		boolean flip = false;
		// Only -1 asks for the definition's animation; any other id is started as given, with the
		// caller's mode and speed and no flip.
		if (target == -1) {
			LocDefinition def = sceneLoader
					.loadDefinitionChecked(this.entityKey * -264843997, 1696113585);
			LocDefinition prev = def;
			// Transforms resolve against session variables in game mode 3 and against the default
			// variables otherwise; the result may be null or a different definition.
			if (null != def.transforms) {
				def = def.resolveTransform(Defaults.variables,
						client.gameMode * -776179749 == 3 ? GameSession.sessionVars : Defaults.variables,
						1533197947);
			}
			// A transform that resolves to nothing returns early, leaving the current route
			// untouched.
			if (null == def) {
				return;
			}
			// Clearing prev when no transform changed the definition means the fallback below only
			// runs for a transformed definition with no animation of its own, and then uses the
			// base definition's animation.
			if (def == prev) {
				prev = null;
			}
			if (def.hasAnimation(65535)) {
				// A setting-gated animation plays only when switchState reports a count of 1;
				// otherwise target stays -1 and the route is put on -1 below.
				if (!def.settingGated || ClientVarSource.preferences.switchState.getCount(-2098533505) == 1) {
					// With force, an animation already playing that the definition lists is kept
					// instead of restarted.
					if (force && route.hasSequence((byte) 87)
							&& def.containsAnimation(route.getSequenceId((byte) 27), -50139442)) {
						return;
					}
					// The definition's flip is applied only when its id differs from
					// cachedRevision, that is, on the first pick for a new definition.
					if (66368555 * cachedRevision != -1513812219 * def.id) {
						flip = def.flipAnimation;
					}
					target = def.getAnimationId((byte) 16);
					// Mode 0 when the definition starts at the first frame, 1 otherwise.
					if (def.startsAtFirstFrame((byte) -47)) {
						mode = 0;
					} else {
						mode = 1;
					}
				}
			} else if (null != prev && prev.hasAnimation(65535)
					&& (!prev.settingGated || ClientVarSource.preferences.switchState.getCount(-2098533505) == 1)) {
				if (force && route.hasSequence((byte) 33)
						&& prev.containsAnimation(route.getSequenceId((byte) 124), -167085128)) {
					return;
				}
				// The flip check compares the resolved definition's id, not the base definition's.
				if (def.id * -1513812219 != cachedRevision * 66368555) {
					flip = prev.flipAnimation;
				}
				target = prev.getAnimationId((byte) 16);
				if (prev.startsAtFirstFrame((byte) -26)) {
					mode = 0;
				} else {
					mode = 1;
				}
			}
		}
		// With no animation found the route is put on -1 through playRepeat. A started route
		// restamps lastTick, clears modelDirty and drops cachedModel, so the next build rebuilds.
		if (-1 == target) {
			route.playRepeat(-1, false, 65941758);
		} else {
			route.start(target, speed, mode, flip, (byte) -4);
			lastTick = -580607387 * client.loopCycle;
			modelDirty = false;
			cachedModel = null;
		}
	}

	/**
	 * Hands the applied handle and its flags back through renderLayers at the entity's current x
	 * and z, then drops both, so a later reuse build starts with no handle; does nothing when no
	 * handle is held.
	 */
	void releaseModel(RenderContext3 ctx, byte tag) {
		if (null != modelHandle) {
			Bounds bounds = region.getTransform().position;
			client.scene.getRegionRenderer(-1696378902).renderLayers(modelHandle, this.plane,
					(int) bounds.x, (int) bounds.z, modelFlags, (byte) -75);
			modelFlags = null;
			modelHandle = null;
		}
	}

	/**
	 * Negation of getStepTime.
	 */
	int getNegStepTime(byte tag) {
		return -getStepTime((byte) -68);
	}

	/**
	 * Builds or reuses this entity's model for the current tick and returns it, or null when the
	 * definition resolves to null, the build is deferred or the builder yields nothing. Each call
	 * that gets past the null check advances the route, so loading also moves the animation
	 * forward.
	 */
	final AnimatedModel loadModel(RenderContext3 ctx, int flags, boolean deferred,
			boolean reuse, byte tag) {
		LocDefinition def = sceneLoader.loadDefinitionChecked(-264843997 * this.entityKey, 1773359460);
		if (null != def.transforms) {
			def = def.resolveTransform(Defaults.variables,
					3 == -776179749 * client.gameMode ? GameSession.sessionVars : Defaults.variables,
					-745505304);
		}
		// With no definition, any applied handle is released and cachedRevision reset, so the next
		// definition that resolves counts as new.
		if (def == null) {
			releaseModel(ctx, (byte) 37);
			cachedRevision = 1735759229;
			return null;
		}
		// A changed definition id with no explicit route in control re-derives the route with
		// force, keeping an animation the new definition still lists, and drops the cached model.
		if (!this.routeFinished && 66368555 * cachedRevision != -1513812219 * def.id) {
			updateRoute(true, -1, 0, 0, (byte) 46);
			modelDirty = false;
			cachedModel = null;
		}
		advanceRoute(region, (byte) 8);
		// Reuse survives only for interactable entities with no handle currently applied and with
		// the classes preference nonzero.
		if (reuse) {
			reuse &= interactable & !modelDirty
					& ClientVarSource.preferences.classes.getValue(1866267043) != 0;
		}
		// A deferred call that cannot reuse records the definition id and builds nothing.
		if (deferred && !reuse) {
			cachedRevision = def.id * 2093007247;
			return null;
		}
		Bounds bounds = region.getTransform().position;
		RegionRenderer regionRenderer = client.scene.getRegionRenderer(809423124);
		// The previous handle goes back through renderLayers before a new one is applied.
		if (reuse) {
			regionRenderer.renderLayers(modelHandle, this.plane,
					(int) bounds.x, (int) bounds.z, modelFlags, (byte) 17);
			modelDirty = false;
		}
		// frameA is this plane's layer; frameB is altLayers[0] for stationary entities, else the
		// plane above, or null from plane 3 up. For example plane 1 pairs activeLayers[1] with
		// activeLayers[2].
		Keyframe frameA = regionRenderer.activeLayers[this.plane];
		Keyframe frameB;
		if (stationary) {
			frameB = regionRenderer.altLayers[0];
		} else {
			frameB = this.plane < 3 ? regionRenderer.activeLayers[this.plane + 1]
					: null;
		}
		AnimatedModel model = null;
		// A route with a sequence gets a fresh animated model on every call, never cached; bit
		// 0x40000 is added to flags when reusing.
		if (route.hasSequence((byte) 117)) {
			if (reuse) {
				flags |= 0x40000;
			}
			// Scaled size 11 is sent as 10 with extent raised by 4, so size 11 with extent 2
			// becomes 10 and 6, while size 2 with extent 2 passes unchanged. The height comes from
			// frameA sampled at the entity's x and z.
			model = def.getAnimatedModel(
					ctx,
					flags,
					2143871865 * size != 11 ? 2143871865 * size : 10,
					(size * 2143871865 == 11 ? 4 + extent * 1498156341
							: extent * 1498156341),
					frameA,
					frameB,
					(int) bounds.x,
					frameA.sampleSafe((int) bounds.x, (int) bounds.z,
							-888858234), (int) bounds.z, route, pathState,
					2129176908);
			if (null != model) {
				if (reuse) {
					if (modelFlags == null) {
						modelFlags = new boolean[4];
					}
					// updateShadow receives the previous handle and returns the one applied to the
					// layers.
					modelHandle = model.updateShadow(modelHandle);
					regionRenderer.applyLayerChanges(modelHandle, this.plane,
							(int) bounds.x, (int) bounds.z, modelFlags,
							(byte) 21);
					modelDirty = true;
				}
				animTime = model.getAnimationTime() * -1875921731;
				model.commit();
			} else {
				modelFlags = null;
				modelHandle = null;
				animTime = 0;
			}
			cachedModel = null;
		} else if (null != cachedModel
				&& (cachedModel.getFlags() & flags) == flags
				&& def.id * -1513812219 == 66368555 * cachedRevision) {
			// Reached when the route has no sequence and the cached model has every requested flag
			// for the same definition id. With 0x5 cached, a request for 0x4 gives 0x5 & 0x4 = 0x4
			// and reuses it, while a request for 0x2 gives 0 and rebuilds below.
			model = cachedModel;
		} else {
			if (cachedModel != null) {
				// A rebuild also asks for the cached model's flags, so 0x5 cached and 0x2
				// requested asks for 0x7.
				flags |= cachedModel.getFlags();
			}
			ModelResult result = def
					.getModel(ctx,
							flags,
							size * 2143871865 != 11 ? size * 2143871865 : 10,
							(size * 2143871865 == 11 ? 4 + extent * 1498156341
									: extent * 1498156341),
							frameA, frameB, (int) bounds.x,
							frameA.sampleSafe((int) bounds.x, (int) bounds.z,
									-888858234), (int) bounds.z, reuse,
							pathState, 1234663997);
			if (null != result) {
				// The result's first item is the model, which is cached; its second item is used
				// as the layer handle when reusing.
				cachedModel = model = (AnimatedModel) result.first;
				if (reuse) {
					modelHandle = (AbstractSyncHelper) result.second;
					modelFlags = null;
					regionRenderer.applyLayerChanges(modelHandle, this.plane,
							(int) bounds.x, (int) bounds.z, null, (byte) 14);
					modelDirty = true;
				}
				animTime = model.getAnimationTime() * -1875921731;
				model.commit();
			} else {
				modelFlags = null;
				modelHandle = null;
				cachedModel = null;
				animTime = 0;
			}
		}
		// Records the definition id even when the build yielded nothing, so the next call does not
		// re-derive the route for the same id.
		cachedRevision = 2093007247 * def.id;
		return model;
	}

	/**
	 * Positions the model and drives the overlay for this tick, first acquiring an overlay when
	 * the model has nodes or bones and none is usable. The resolved definition is only checked for
	 * null, so an entity whose transform resolves to nothing gets no new overlay. animate selects
	 * a full pass over nodes and bones, otherwise idle; setLayer then places the overlay by plane
	 * and the given coordinates.
	 */
	void drawModel(RenderContext3 ctx, AnimatedModel model, Position pos, int x,
			int y, int zoneX, int zoneY, boolean animate, int flags) {
		SceneNode[] nodes = model.getNodes();
		Bone[] bones = model.getBones();
		if ((overlay == null || overlay.disposed)
				&& (null != nodes || bones != null)) {
			LocDefinition def = sceneLoader.loadDefinitionChecked(
					entityKey * -264843997, 1306818707);
			if (null != def.transforms) {
				def = def.resolveTransform(
						Defaults.variables,
						3 == -776179749 * client.gameMode ? GameSession.sessionVars
								: Defaults.variables, -1698841767);
			}
			if (def != null) {
				overlay = ModelLoader.acquire2(client.loopCycle, true);
			}
		}
		if (null != overlay) {
			model.setPosition(pos);
			if (animate) {
				overlay.animate(ctx, client.loopCycle, nodes, bones, false);
			} else {
				overlay.idle(client.loopCycle);
			}
			overlay.setLayer(plane, x, y, zoneX, zoneY);
		}
	}

	/**
	 * Returns interactable whatever routeId is.
	 */
	boolean isRouteEnabled(int routeId) {
		return interactable;
	}

	int getTickTime() {
		return 1575151253 * animTime;
	}

	/**
	 * Stores the loader, scaled id and geometry, then starts the initial route. A routeTarget
	 * other than -1 counts as explicit and uses routeArg as its speed, while -1 lets updateRoute
	 * take the definition's animation with speed 0.
	 */
	SceneEntity(RenderContext3 ctx, DefinitionLoader loader, LocDefinition def,
			int sizeArg, int extentArg, int planeArg, Entity region,
			boolean stationary, int routeTarget, int routeArg) {
		this.stationary = false;
		cachedRevision = 1735759229;
		animTime = 0;
		routeFinished = false;
		modelDirty = false;
		this.sceneLoader = loader;
		entityKey = def.id * 1244666295;
		size = sizeArg * 1447106249;
		extent = extentArg * -750412515;
		this.region = region;
		routeFinished = -1 != routeTarget;
		plane = (byte) planeArg;
		this.stationary = stationary;
		interactable = ctx.isHighQuality() && def.supportsSync && !this.stationary;
		// Created before updateRoute, which starts or stops this route.
		route = new Interpolator(region, false);
		updateRoute(false, routeTarget, 1, routeFinished ? routeArg : 0, (byte) 71);
	}

	/**
	 * Moves the animation forward by the time since lastTick and restamps lastTick at the end, so
	 * each call advances only by the gap since the previous one.
	 */
	void advanceRoute(Entity entity, byte tag) {
		// A pending route advances first; once it is no longer delayed, it replaces route, becomes
		// explicit and returns early, so the old route does not advance this tick.
		if (pendingRoute != null && pendingRoute.hasSequence((byte) 48)) {
			pendingRoute.advance(client.loopCycle - 2087731053 * lastTick, 528492080);
			if (!pendingRoute.isDelayed(725663001)) {
				route = pendingRoute;
				pendingRoute = null;
				routeFinished = true;
				lastTick = -580607387 * client.loopCycle;
				return;
			}
		}
		if (route.hasSequence((byte) 31)) {
			// When advance returns true and the classes preference is 2, modelDirty is cleared so
			// the next reuse build hands back and reapplies the handle.
			if (route.advance(client.loopCycle - lastTick * 2087731053, 387425382)) {
				if (ClientVarSource.preferences.classes.getValue(1866267043) == 2) {
					modelDirty = false;
				}
				// A finished route is stopped, control returns to the definition, and
				// updateRoute(-1) picks the definition's own animation.
				if (route.isFinishedFlag((byte) 85)) {
					route.playNow(-1, (byte) 0);
					routeFinished = false;
					updateRoute(false, -1, 0, 0, (byte) 63);
				}
			}
		} else {
			// With no sequence playing, the definition is asked for an animation again on every
			// call.
			updateRoute(false, -1, 0, 0, (byte) 5);
		}
		lastTick = -580607387 * client.loopCycle;
	}

	boolean isInteractive() {
		return interactable;
	}

	/**
	 * Same queue-or-start steps as walkTo.
	 */
	public void walkToSpot(int x, int y) {
		pendingRoute = null;
		if (y > 0) {
			pendingRoute = new Interpolator(region, false);
			pendingRoute.start(x, y, 1, false, (byte) -20);
		} else {
			routeFinished = true;
			updateRoute(false, x, 1, 0, (byte) 38);
		}
	}

	/**
	 * Same queue-or-start steps as walkTo.
	 */
	public void runToSpot(int x, int y) {
		pendingRoute = null;
		if (y > 0) {
			pendingRoute = new Interpolator(region, false);
			pendingRoute.start(x, y, 1, false, (byte) -112);
		} else {
			routeFinished = true;
			updateRoute(false, x, 1, 0, (byte) 77);
		}
	}

	/**
	 * Same queue-or-start steps as walkTo: a positive y queues rather than moving at once.
	 */
	public void teleportTo(int x, int y) {
		pendingRoute = null;
		if (y > 0) {
			pendingRoute = new Interpolator(region, false);
			pendingRoute.start(x, y, 1, false, (byte) -107);
		} else {
			routeFinished = true;
			updateRoute(false, x, 1, 0, (byte) 68);
		}
	}

	/**
	 * Runs loadModel deferred with reuse and flag 262144, the same bit as 0x40000, so it builds
	 * only when the reuse checks pass and otherwise just records the definition id.
	 */
	void loadDefaultModel(RenderContext3 ctx, int flags) {
		loadModel(ctx, 262144, true, true, (byte) 1);
	}

	/**
	 * Same steps as loadModel: resolve, advance the route, then an animated build, the cached
	 * model or a cached static build, with the same reuse and layer handling.
	 */
	final AnimatedModel resolveModel(RenderContext3 ctx, int flags,
			boolean deferred, boolean reuse) {
		LocDefinition def = sceneLoader.loadDefinitionChecked(-264843997 * entityKey, -438952031);
		if (null != def.transforms) {
			def = def.resolveTransform(
					Defaults.variables,
					3 == -776179749 * client.gameMode ? GameSession.sessionVars
							: Defaults.variables, -15255444);
		}
		if (def == null) {
			releaseModel(ctx, (byte) 107);
			cachedRevision = 1735759229;
			return null;
		}
		if (!routeFinished && 66368555 * cachedRevision != -1513812219 * def.id) {
			updateRoute(true, -1, 0, 0, (byte) 31);
			modelDirty = false;
			cachedModel = null;
		}
		advanceRoute(region, (byte) 8);
		if (reuse) {
			reuse &= interactable & !modelDirty
					& ClientVarSource.preferences.classes.getValue(1866267043) != 0;
		}
		// As in loadModel, nothing is built here unless reuse survived the checks.
		if (deferred && !reuse) {
			cachedRevision = def.id * 2093007247;
			return null;
		}
		Bounds bounds = region.getTransform().position;
		RegionRenderer regionRenderer = client.scene.getRegionRenderer(-1736828975);
		if (reuse) {
			regionRenderer.renderLayers(modelHandle, this.plane,
					(int) bounds.x, (int) bounds.z, modelFlags, (byte) -64);
			modelDirty = false;
		}
		Keyframe frameA = regionRenderer.activeLayers[this.plane];
		Keyframe frameB;
		if (stationary) {
			frameB = regionRenderer.altLayers[0];
		} else {
			frameB = this.plane < 3 ? regionRenderer.activeLayers[this.plane + 1]
					: null;
		}
		AnimatedModel model = null;
		if (route.hasSequence((byte) 127)) {
			if (reuse) {
				flags |= 0x40000;
			}
			model = def.getAnimatedModel(
					ctx,
					flags,
					2143871865 * size != 11 ? 2143871865 * size : 10,
					(size * 2143871865 == 11 ? 4 + extent * 1498156341
							: extent * 1498156341),
					frameA,
					frameB,
					(int) bounds.x,
					frameA.sampleSafe((int) bounds.x, (int) bounds.z,
							-888858234), (int) bounds.z, route, pathState,
					2122051018);
			if (null != model) {
				if (reuse) {
					if (modelFlags == null) {
						modelFlags = new boolean[4];
					}
					modelHandle = model.updateShadow(modelHandle);
					regionRenderer.applyLayerChanges(modelHandle, this.plane,
							(int) bounds.x, (int) bounds.z, modelFlags,
							(byte) 30);
					modelDirty = true;
				}
				animTime = model.getAnimationTime() * -1875921731;
				model.commit();
			} else {
				modelFlags = null;
				modelHandle = null;
				animTime = 0;
			}
			cachedModel = null;
		} else if (null != cachedModel
				&& (cachedModel.getFlags() & flags) == flags
				&& def.id * -1513812219 == 66368555 * cachedRevision) {
			model = cachedModel;
		} else {
			if (cachedModel != null) {
				flags |= cachedModel.getFlags();
			}
			ModelResult result = def
					.getModel(ctx,
							flags,
							size * 2143871865 != 11 ? size * 2143871865 : 10,
							(size * 2143871865 == 11 ? 4 + extent * 1498156341
									: extent * 1498156341),
							frameA, frameB, (int) bounds.x,
							frameA.sampleSafe((int) bounds.x, (int) bounds.z,
									-888858234), (int) bounds.z, reuse,
							pathState, 1901897950);
			if (null != result) {
				cachedModel = model = (AnimatedModel) result.first;
				if (reuse) {
					modelHandle = (AbstractSyncHelper) result.second;
					modelFlags = null;
					regionRenderer.applyLayerChanges(modelHandle, this.plane,
							(int) bounds.x, (int) bounds.z, null, (byte) 37);
					modelDirty = true;
				}
				animTime = model.getAnimationTime() * -1875921731;
				model.commit();
			} else {
				modelFlags = null;
				modelHandle = null;
				cachedModel = null;
				animTime = 0;
			}
		}
		cachedRevision = 2093007247 * def.id;
		return model;
	}

	/**
	 * Replaces pathState and drops cachedModel, since the cached model was built with the old
	 * state.
	 */
	void setPathStateSimple(InputEvent pathState) {
		this.pathState = pathState;
		cachedModel = null;
	}

	/**
	 * Same call as loadDefaultModel.
	 */
	void reloadModel(RenderContext3 ctx) {
		loadModel(ctx, 262144, true, true, (byte) 1);
	}

	/**
	 * Negation of getStepTime.
	 */
	int getInverseTime() {
		return -getStepTime((byte) -46);
	}

	/**
	 * Negation of getStepTime.
	 */
	int findEntityAlt() {
		return -getStepTime((byte) -11);
	}

	/**
	 * Base definition for this entity, without resolving transforms as the model builders do.
	 */
	LocDefinition findEntity() {
		return sceneLoader.loadDefinitionChecked(-264843997 * entityKey, -526074226);
	}

	/**
	 * Same lookup as findEntity.
	 */
	LocDefinition findEntityAlt2() {
		return sceneLoader.loadDefinitionChecked(-264843997 * entityKey, 260268176);
	}

	/**
	 * Same steps and results as loadModel.
	 */
	final AnimatedModel loadModelOrQueue(RenderContext3 ctx, int flags,
			boolean deferred, boolean reuse) {
		LocDefinition def = sceneLoader.loadDefinitionChecked(-264843997 * this.entityKey, 717674307);
		if (null != def.transforms) {
			def = def.resolveTransform(
					Defaults.variables,
					3 == -776179749 * client.gameMode ? GameSession.sessionVars
							: Defaults.variables, 1398746631);
		}
		if (def == null) {
			releaseModel(ctx, (byte) 99);
			cachedRevision = 1735759229;
			return null;
		}
		if (!routeFinished && 66368555 * cachedRevision != -1513812219 * def.id) {
			updateRoute(true, -1, 0, 0, (byte) -59);
			modelDirty = false;
			cachedModel = null;
		}
		advanceRoute(region, (byte) 8);
		if (reuse) {
			reuse &= interactable & !modelDirty
					& ClientVarSource.preferences.classes.getValue(1866267043) != 0;
		}
		if (deferred && !reuse) {
			cachedRevision = def.id * 2093007247;
			return null;
		}
		Bounds bounds = region.getTransform().position;
		RegionRenderer regionRenderer = client.scene.getRegionRenderer(202556910);
		if (reuse) {
			regionRenderer.renderLayers(modelHandle, this.plane,
					(int) bounds.x, (int) bounds.z, modelFlags, (byte) 8);
			modelDirty = false;
		}
		Keyframe frameA = regionRenderer.activeLayers[this.plane];
		Keyframe frameB;
		if (stationary) {
			frameB = regionRenderer.altLayers[0];
		} else {
			frameB = this.plane < 3 ? regionRenderer.activeLayers[this.plane + 1]
					: null;
		}
		AnimatedModel model = null;
		if (route.hasSequence((byte) 36)) {
			if (reuse) {
				flags |= 0x40000;
			}
			model = def.getAnimatedModel(
					ctx,
					flags,
					2143871865 * size != 11 ? 2143871865 * size : 10,
					(size * 2143871865 == 11 ? 4 + extent * 1498156341
							: extent * 1498156341),
					frameA,
					frameB,
					(int) bounds.x,
					frameA.sampleSafe((int) bounds.x, (int) bounds.z,
							-888858234), (int) bounds.z, route, pathState,
					2131872887);
			if (null != model) {
				if (reuse) {
					if (modelFlags == null) {
						modelFlags = new boolean[4];
					}
					modelHandle = model.updateShadow(modelHandle);
					regionRenderer.applyLayerChanges(modelHandle, this.plane,
							(int) bounds.x, (int) bounds.z, modelFlags,
							(byte) 103);
					modelDirty = true;
				}
				animTime = model.getAnimationTime() * -1875921731;
				model.commit();
			} else {
				modelFlags = null;
				modelHandle = null;
				animTime = 0;
			}
			cachedModel = null;
		} else if (null != cachedModel
				&& (cachedModel.getFlags() & flags) == flags
				&& def.id * -1513812219 == 66368555 * cachedRevision) {
			model = cachedModel;
		} else {
			if (cachedModel != null) {
				flags |= cachedModel.getFlags();
			}
			ModelResult result = def
					.getModel(ctx,
							flags,
							size * 2143871865 != 11 ? size * 2143871865 : 10,
							(size * 2143871865 == 11 ? 4 + extent * 1498156341
									: extent * 1498156341),
							frameA, frameB, (int) bounds.x,
							frameA.sampleSafe((int) bounds.x, (int) bounds.z,
									-888858234), (int) bounds.z, reuse,
							pathState, 1016661157);
			if (null != result) {
				cachedModel = model = (AnimatedModel) result.first;
				if (reuse) {
					modelHandle = (AbstractSyncHelper) result.second;
					modelFlags = null;
					regionRenderer.applyLayerChanges(modelHandle, this.plane,
							(int) bounds.x, (int) bounds.z, null, (byte) 105);
					modelDirty = true;
				}
				animTime = model.getAnimationTime() * -1875921731;
				model.commit();
			} else {
				modelFlags = null;
				modelHandle = null;
				cachedModel = null;
				animTime = 0;
			}
		}
		cachedRevision = 2093007247 * def.id;
		return model;
	}

	/**
	 * Same steps and results as loadModel.
	 */
	final AnimatedModel loadModelSimple(RenderContext3 ctx, int flags, boolean deferred,
			boolean reuse) {
		LocDefinition def = sceneLoader
				.loadDefinitionChecked(-264843997 * entityKey, 1110825095);
		if (null != def.transforms) {
			def = def.resolveTransform(
					Defaults.variables,
					3 == -776179749 * client.gameMode ? GameSession.sessionVars
							: Defaults.variables, 436734849);
		}
		if (def == null) {
			releaseModel(ctx, (byte) 100);
			cachedRevision = 1735759229;
			return null;
		}
		if (!routeFinished && 66368555 * cachedRevision != -1513812219 * def.id) {
			updateRoute(true, -1, 0, 0, (byte) 53);
			modelDirty = false;
			cachedModel = null;
		}
		advanceRoute(region, (byte) 8);
		if (reuse) {
			reuse &= interactable & !modelDirty
					& ClientVarSource.preferences.classes.getValue(1866267043) != 0;
		}
		if (deferred && !reuse) {
			cachedRevision = def.id * 2093007247;
			return null;
		}
		Bounds bounds = region.getTransform().position;
		RegionRenderer regionRenderer = client.scene.getRegionRenderer(401022682);
		if (reuse) {
			regionRenderer.renderLayers(modelHandle, plane,
					(int) bounds.x, (int) bounds.z, modelFlags, (byte) -37);
			modelDirty = false;
		}
		Keyframe frameA = regionRenderer.activeLayers[plane];
		Keyframe frameB;
		if (stationary) {
			frameB = regionRenderer.altLayers[0];
		} else {
			frameB = plane < 3 ? regionRenderer.activeLayers[plane + 1]
					: null;
		}
		AnimatedModel model = null;
		if (route.hasSequence((byte) 125)) {
			if (reuse) {
				flags |= 0x40000;
			}
			model = def.getAnimatedModel(
					ctx,
					flags,
					2143871865 * size != 11 ? 2143871865 * size : 10,
					(size * 2143871865 == 11 ? 4 + extent * 1498156341
							: extent * 1498156341),
					frameA,
					frameB,
					(int) bounds.x,
					frameA.sampleSafe((int) bounds.x, (int) bounds.z,
							-888858234), (int) bounds.z, route, pathState,
					2146764108);
			if (null != model) {
				if (reuse) {
					if (modelFlags == null) {
						modelFlags = new boolean[4];
					}
					modelHandle = model.updateShadow(modelHandle);
					regionRenderer.applyLayerChanges(modelHandle, plane,
							(int) bounds.x, (int) bounds.z, modelFlags,
							(byte) 89);
					modelDirty = true;
				}
				animTime = model.getAnimationTime() * -1875921731;
				model.commit();
			} else {
				modelFlags = null;
				modelHandle = null;
				animTime = 0;
			}
			cachedModel = null;
		} else if (null != cachedModel
				&& (cachedModel.getFlags() & flags) == flags
				&& def.id * -1513812219 == 66368555 * cachedRevision) {
			model = cachedModel;
		} else {
			if (cachedModel != null) {
				flags |= cachedModel.getFlags();
			}
			ModelResult result = def
					.getModel(ctx,
							flags,
							size * 2143871865 != 11 ? size * 2143871865 : 10,
							(size * 2143871865 == 11 ? 4 + extent * 1498156341
									: extent * 1498156341),
							frameA, frameB, (int) bounds.x,
							frameA.sampleSafe((int) bounds.x, (int) bounds.z,
									-888858234), (int) bounds.z, reuse,
							pathState, 2135900362);
			if (null != result) {
				cachedModel = model = (AnimatedModel) result.first;
				if (reuse) {
					modelHandle = (AbstractSyncHelper) result.second;
					modelFlags = null;
					regionRenderer.applyLayerChanges(modelHandle, plane,
							(int) bounds.x, (int) bounds.z, null, (byte) 115);
					modelDirty = true;
				}
				animTime = model.getAnimationTime() * -1875921731;
				model.commit();
			} else {
				modelFlags = null;
				modelHandle = null;
				cachedModel = null;
				animTime = 0;
			}
		}
		cachedRevision = 2093007247 * def.id;
		return model;
	}

	/**
	 * Replaces pathState and drops cachedModel, as setPathStateSimple does.
	 */
	void setPathStateTimed(InputEvent pathState, int tag) {
		this.pathState = pathState;
		cachedModel = null;
	}

	/**
	 * Same overlay acquisition and per-tick steps as drawModel.
	 */
	void drawOverlay(RenderContext3 ctx, AnimatedModel model, Position pos,
			int x, int y, int zoneX, int zoneY, boolean animate) {
		SceneNode[] nodes = model.getNodes();
		Bone[] bones = model.getBones();
		if ((overlay == null || overlay.disposed)
				&& (null != nodes || bones != null)) {
			LocDefinition def = sceneLoader.loadDefinitionChecked(
					entityKey * -264843997, -770959348);
			if (null != def.transforms) {
				def = def.resolveTransform(
						Defaults.variables,
						3 == -776179749 * client.gameMode ? GameSession.sessionVars
								: Defaults.variables, 444493646);
			}
			if (def != null) {
				overlay = ModelLoader.acquire2(client.loopCycle, true);
			}
		}
		if (null != overlay) {
			model.setPosition(pos);
			if (animate) {
				overlay.animate(ctx, client.loopCycle, nodes, bones, false);
			} else {
				overlay.idle(client.loopCycle);
			}
			overlay.setLayer(plane, x, y, zoneX, zoneY);
		}
	}

	/**
	 * Same overlay acquisition and per-tick steps as drawModel.
	 */
	void drawOverlayCopy(RenderContext3 ctx, AnimatedModel model, Position pos,
			int x, int y, int zoneX, int zoneY, boolean animate) {
		SceneNode[] nodes = model.getNodes();
		Bone[] bones = model.getBones();
		if ((overlay == null || overlay.disposed)
				&& (null != nodes || bones != null)) {
			LocDefinition def = sceneLoader.loadDefinitionChecked(
					entityKey * -264843997, -1092592792);
			if (null != def.transforms) {
				def = def.resolveTransform(
						Defaults.variables,
						3 == -776179749 * client.gameMode ? GameSession.sessionVars
								: Defaults.variables, -757175877);
			}
			if (def != null) {
				overlay = ModelLoader.acquire2(client.loopCycle, true);
			}
		}
		if (null != overlay) {
			model.setPosition(pos);
			if (animate) {
				overlay.animate(ctx, client.loopCycle, nodes, bones, false);
			} else {
				overlay.idle(client.loopCycle);
			}
			overlay.setLayer(plane, x, y, zoneX, zoneY);
		}
	}

	boolean isInteractable() {
		return interactable;
	}

	/**
	 * Same promotion and advance steps as advanceRoute, ending with lastTick restamped unless the
	 * pending route was promoted.
	 */
	void tickRoute(Entity entity) {
		if (pendingRoute != null && pendingRoute.hasSequence((byte) 110)) {
			pendingRoute
					.advance(client.loopCycle - 2087731053 * lastTick, 1227345937);
			if (!pendingRoute.isDelayed(1497672473)) {
				route = pendingRoute;
				pendingRoute = null;
				routeFinished = true;
				lastTick = -580607387 * client.loopCycle;
				return;
			}
		}
		if (route.hasSequence((byte) 126)) {
			if (route.advance(client.loopCycle - lastTick * 2087731053, -177165037)) {
				if (ClientVarSource.preferences.classes.getValue(1866267043) == 2) {
					modelDirty = false;
				}
				if (route.isFinishedFlag((byte) 37)) {
					route.playNow(-1, (byte) 0);
					routeFinished = false;
					updateRoute(false, -1, 0, 0, (byte) -87);
				}
			}
		} else {
			updateRoute(false, -1, 0, 0, (byte) -15);
		}
		lastTick = -580607387 * client.loopCycle;
	}

	/**
	 * Returns interactable.
	 */
	boolean isVisibleOnScreen() {
		return interactable;
	}

	/**
	 * Returns interactable.
	 */
	boolean isLowDetailOnly() {
		return interactable;
	}

	/**
	 * Replaces pathState and drops cachedModel so the next build uses it.
	 */
	void setState(InputEvent pathState) {
		this.pathState = pathState;
		cachedModel = null;
	}

	/**
	 * Same call as loadDefaultModel.
	 */
	void reloadDefault(RenderContext3 ctx) {
		loadModel(ctx, 262144, true, true, (byte) 1);
	}

	/**
	 * Same lookup as findEntity, keyed by entityKey.
	 */
	LocDefinition findEntityById(int id) {
		return sceneLoader.loadDefinitionChecked(-264843997 * entityKey, -315618853);
	}

	/**
	 * Same call as loadDefaultModel.
	 */
	void reloadModelNow(RenderContext3 ctx) {
		loadModel(ctx, 262144, true, true, (byte) 1);
	}

	/**
	 * Same handback and clearing as releaseModel.
	 */
	void releaseModelNow(RenderContext3 ctx) {
		if (null != modelHandle) {
			Bounds bounds = region.getTransform().position;
			client.scene.getRegionRenderer(-1835118582).renderLayers(modelHandle, plane,
					(int) bounds.x, (int) bounds.z, modelFlags, (byte) 117);
			modelFlags = null;
			modelHandle = null;
		}
	}

	/**
	 * Same overlay acquisition and per-tick steps as drawModel.
	 */
	void drawOverlayOther(RenderContext3 ctx, AnimatedModel model, Position pos, int x,
			int y, int zoneX, int zoneY, boolean animate) {
		SceneNode[] nodes = model.getNodes();
		Bone[] bones = model.getBones();
		if ((overlay == null || overlay.disposed)
				&& (null != nodes || bones != null)) {
			LocDefinition def = sceneLoader
					.loadDefinitionChecked(entityKey * -264843997, 1263373841);
			if (null != def.transforms) {
				def = def.resolveTransform(
						Defaults.variables,
						3 == -776179749 * client.gameMode ? GameSession.sessionVars
								: Defaults.variables, 1910013954);
			}
			if (def != null) {
				overlay = ModelLoader.acquire2(client.loopCycle, true);
			}
		}
		if (null != overlay) {
			model.setPosition(pos);
			if (animate) {
				overlay.animate(ctx, client.loopCycle, nodes, bones, false);
			} else {
				overlay.idle(client.loopCycle);
			}
			overlay.setLayer(plane, x, y, zoneX, zoneY);
		}
	}

	/**
	 * Same promotion and advance steps as advanceRoute.
	 */
	void tickWalk(Entity entity) {
		if (pendingRoute != null && pendingRoute.hasSequence((byte) 84)) {
			pendingRoute
					.advance(client.loopCycle - 2087731053 * lastTick, 328750482);
			if (!pendingRoute.isDelayed(798215622)) {
				route = pendingRoute;
				pendingRoute = null;
				routeFinished = true;
				lastTick = -580607387 * client.loopCycle;
				return;
			}
		}
		if (route.hasSequence((byte) 90)) {
			if (route.advance(client.loopCycle - lastTick * 2087731053, 741991839)) {
				if (ClientVarSource.preferences.classes.getValue(1866267043) == 2) {
					modelDirty = false;
				}
				if (route.isFinishedFlag((byte) 72)) {
					route.playNow(-1, (byte) 0);
					routeFinished = false;
					updateRoute(false, -1, 0, 0, (byte) -109);
				}
			}
		} else {
			updateRoute(false, -1, 0, 0, (byte) -72);
		}
		lastTick = -580607387 * client.loopCycle;
	}

	/**
	 * Same route choice as updateRoute: an id other than -1 starts as given, -1 takes the resolved
	 * definition's animation or the base one's, subject to the gate and force rules there.
	 */
	void updateRouteTarget(boolean force, int routeId, int mode, int speed) {
		int target = routeId;
		boolean flip = false;
		if (target == -1) {
			LocDefinition def = sceneLoader
					.loadDefinitionChecked(entityKey * -264843997, 635453875);
			LocDefinition prev = def;
			if (null != def.transforms) {
				def = def.resolveTransform(
						Defaults.variables,
						client.gameMode * -776179749 == 3 ? GameSession.sessionVars
								: Defaults.variables, -1517986272);
			}
			if (null == def) {
				return;
			}
			if (def == prev) {
				prev = null;
			}
			if (def.hasAnimation(65535)) {
				if (!def.settingGated || ClientVarSource.preferences.switchState.getCount(-2098533505) == 1) {
					if (force && route.hasSequence((byte) 38)
							&& def.containsAnimation(route.getSequenceId((byte) 32), -810826417)) {
						return;
					}
					if (66368555 * cachedRevision != -1513812219 * def.id) {
						flip = def.flipAnimation;
					}
					target = def.getAnimationId((byte) 16);
					if (def.startsAtFirstFrame((byte) 26)) {
						mode = 0;
					} else {
						mode = 1;
					}
				}
			} else if (null != prev && prev.hasAnimation(65535)
					&& (!prev.settingGated || ClientVarSource.preferences.switchState.getCount(-2098533505) == 1)) {
				if (force && route.hasSequence((byte) 62)
						&& prev.containsAnimation(route.getSequenceId((byte) 102), -2129287390)) {
					return;
				}
				if (def.id * -1513812219 != cachedRevision * 66368555) {
					flip = prev.flipAnimation;
				}
				target = prev.getAnimationId((byte) 16);
				if (prev.startsAtFirstFrame((byte) -6)) {
					mode = 0;
				} else {
					mode = 1;
				}
			}
		}
		if (-1 == target) {
			route.playRepeat(-1, false, 65941758);
		} else {
			route.start(target, speed, mode, flip, (byte) -75);
			lastTick = -580607387 * client.loopCycle;
			modelDirty = false;
			cachedModel = null;
		}
	}

	/**
	 * Static and touches no entity state; it only forwards the frame to
	 * PlayerUpdater.runClientScript.
	 */
	public static void initScene(ScriptFrame2 frame, byte tag) {
		PlayerUpdater.runClientScript(frame, 200000, 1177679131);
	}
}
