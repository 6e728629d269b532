/*
 * Holds one record read from a buffer and lazily builds an actor for it: an NpcActor from the npc
 * type table when the index is non-negative, otherwise an Npc read from the local player's update
 * buffer. meetsRequirements and isUnlocked report whether the npc type's models and every listed
 * requirement id are loaded. draw, show and display build the actor on their first call, then
 * position it and set its turn target on every call, while place only moves an actor that already
 * exists. trigger, discard and dispose drop the actor and clear loaded so the next draw builds a
 * new one. The static helpers read and write script stack values on a ScriptFrame.
 */
package unnamed;

public final class MapEffect {
	/**
	 * Built by the first draw, show or display when the index is non-negative; the other branch
	 * leaves it null and keeps its actor in altModel.
	 */
	NpcActor model;
	static final int SIZE = 25;
	public final int index;
	/**
	 * Set before the actor is built so the build runs only once; trigger, discard and dispose
	 * clear it together with both actor fields.
	 */
	public boolean loaded;
	final int level;
	Npc altModel;
	/**
	 * Filled by the first requirement check from the npc type's animation definition and then
	 * kept; none of the clearing methods reset it.
	 */
	int[] requirementIds;

	/**
	 * Answers true at once for a negative index. Otherwise it starts from whether the npc type's
	 * models are cached and ANDs in isLoaded for each requirement id. Because &= does not
	 * short-circuit, every id is looked up even after one fails, and an empty id list leaves the
	 * result equal to the model check.
	 */
	boolean meetsRequirements(byte ignored) {
		try {
			boolean result = false;
			if (this.index * -431004409 >= 0) {
				ErrorLogger definition = NodeRing.npcTypes.get(-431004409 * this.index, 1822510105);
				boolean ready = definition.areModelsCached(-182373329);
				if (this.requirementIds == null) {
					this.requirementIds = Layer.activeScene.getDefinitionChecked(-1927211531 * definition.animationId, (byte) -107).encodeFields(1668957254);
				}
				int[] ids = this.requirementIds;
				for (int i = 0; i < ids.length; ++i) {
					int id = ids[i];
					ready &= StringSplitter.sharedBuffer.get(id, 1354445295).isLoaded(-263618099);
				}
				result = ready;
			} else {
				result = true;
			}
			return result;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "er.c(" + ')');
		}
	}

	/**
	 * The actor this entry shows: the NpcActor for a non-negative index, else the Npc (null until
	 * the first draw builds it).
	 */
	Actor getActor(int ignored) {
		return this.index * -431004409 >= 0 ? this.model : this.altModel;
	}

	/**
	 * Builds the actor on the first call, then positions it and sets its turn target on every
	 * call.
	 */
	void draw(int x, int y, int orientation, int turnTarget, short ignored) {
		try {
			// The model is created on first use.
			if (!this.loaded) {
				this.loaded = true;
				if (this.index * -431004409 >= 0) {
					this.model = new NpcActor(client.scene.getRegionRenderer(-299727520), 25);
					this.model.idleTimer = this.level * 1682316845;
					this.model.facingLock = -378138883 * client.cycle;
					this.model.setDefinitionByte(NodeRing.npcTypes.get(-431004409 * this.index, 899814011), (byte) -94);
					this.model.setLastStepB(this.model.definition.sizeX * -1589575965, -1663596787);
					this.model.walkSpeed = (this.model.definition.ambientSoundId * -659021789 << 3) * -579475505;
					// Each build advances the shared GameSession.seedA before deriving animFrame,
					// so actors built one after another start from different values.
					this.model.animFrame = ((GameSession.seedA += 1143308885) * -535074051 - 1) * -1987567853;
				} else {
					this.altModel = new Npc(client.scene.getRegionRenderer(343596679), 25);
					// This branch does no type lookup; its data comes from the local player's
					// entry in PlayerUpdater.primaryBuffers.
					this.altModel.readUpdate(PlayerUpdater.primaryBuffers[client.localPlayerIndex * 626696329], 590769093);
					this.altModel.idleTimer = this.level * 1682316845;
					this.altModel.facingLock = client.cycle * -378138883;
					this.altModel.animFrame = ((GameSession.seedA += 1143308885) * -535074051 - 1) * -1987567853;
				}
			}
			if (-431004409 * this.index >= 0) {
				this.model.forceTeleport(orientation, x, y, true, this.model.getStepIndex((byte) 14), (short) -30774);
				this.model.setTurnTarget(turnTarget, true, (byte) 30);
			} else {
				// The third argument is cast to byte and written to both plane and renderPlane, so
				// only its low eight bits are kept.
				this.altModel.plane = this.altModel.renderPlane = (byte) orientation;
				this.altModel.teleportTo(x, y, 1385610801);
				this.altModel.setTurnTarget(turnTarget, true, (byte) 30);
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "er.n(" + ')');
		}
	}

	/**
	 * Moves the actor without building it or setting a turn target, so draw, show or display must
	 * have run first: when both fields are null, the else branch dereferences altModel. The
	 * argument order is (orientation, x, y), unlike draw's (x, y, orientation). The branch is
	 * chosen by which actor exists rather than by the index.
	 */
	void place(int orientation, int x, int y, byte ignored) {
		try {
			if (null != this.model) {
				this.model.forceTeleport(orientation, x, y, true, this.model.getStepIndex((byte) 14), (short) -6841);
			} else {
				this.altModel.plane = this.altModel.renderPlane = (byte) orientation;
				this.altModel.teleportTo(x, y, -113450286);
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "er.w(" + ')');
		}
	}

	/**
	 * Same check as meetsRequirements without the exception wrapping; both fill and reuse the same
	 * requirementIds cache.
	 */
	boolean isUnlocked() {
		boolean result = false;
		if (this.index * -431004409 >= 0) {
			ErrorLogger definition = NodeRing.npcTypes.get(-431004409 * this.index, 1807381026);
			boolean ready = definition.areModelsCached(-1529643640);
			if (this.requirementIds == null) {
				this.requirementIds = Layer.activeScene.getDefinitionChecked(-1927211531 * definition.animationId, (byte) -51).encodeFields(1679636574);
			}
			int[] ids = this.requirementIds;
			for (int i = 0; i < ids.length; ++i) {
				int id = ids[i];
				ready &= StringSplitter.sharedBuffer.get(id, 1070470673).isLoaded(-263618099);
			}
			result = ready;
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Same build-then-position sequence as draw, without the exception wrapping.
	 */
	void show(int x, int y, int orientation, int turnTarget) {
		if (!this.loaded) {
			this.loaded = true;
			if (-431004409 * this.index >= 0) {
				this.model = new NpcActor(client.scene.getRegionRenderer(-1249019301), 25);
				this.model.idleTimer = this.level * 1682316845;
				this.model.facingLock = -378138883 * client.cycle;
				this.model.setDefinitionByte(NodeRing.npcTypes.get(this.index * -431004409, 2058665277), (byte) -13);
				this.model.setLastStepB(this.model.definition.sizeX * -1589575965, 673395949);
				this.model.walkSpeed = (this.model.definition.ambientSoundId * -659021789 << 3) * -579475505;
				this.model.animFrame = ((GameSession.seedA += 1143308885) * -535074051 - 1) * -1987567853;
			} else {
				this.altModel = new Npc(client.scene.getRegionRenderer(2038654219), 25);
				this.altModel.readUpdate(PlayerUpdater.primaryBuffers[client.localPlayerIndex * 626696329], 590769093);
				this.altModel.idleTimer = this.level * 1682316845;
				this.altModel.facingLock = client.cycle * -378138883;
				this.altModel.animFrame = ((GameSession.seedA += 1143308885) * -535074051 - 1) * -1987567853;
			}
		}
		if (this.index * -431004409 >= 0) {
			this.model.forceTeleport(orientation, x, y, true, this.model.getStepIndex((byte) 14), (short) -14777);
			this.model.setTurnTarget(turnTarget, true, (byte) 7);
		} else {
			this.altModel.plane = this.altModel.renderPlane = (byte) orientation;
			this.altModel.teleportTo(x, y, -1098571258);
			this.altModel.setTurnTarget(turnTarget, true, (byte) 30);
		}
	}

	/**
	 * Drops both actors and clears loaded, as discard and dispose also do, so the next draw
	 * rebuilds; requirementIds is kept.
	 */
	void trigger(int ignored) {
		try {
			this.model = null;
			this.altModel = null;
			this.loaded = false;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "er.h(" + ')');
		}
	}

	/**
	 * A third copy of the draw sequence, also without wrapping.
	 */
	void display(int x, int y, int orientation, int turnTarget) {
		if (!this.loaded) {
			this.loaded = true;
			if (-431004409 * this.index >= 0) {
				this.model = new NpcActor(client.scene.getRegionRenderer(942356942), 25);
				this.model.idleTimer = this.level * 1682316845;
				this.model.facingLock = client.cycle * -378138883;
				this.model.setDefinitionByte(NodeRing.npcTypes.get(-431004409 * this.index, 1129800201), (byte) 11);
				this.model.setLastStepB(this.model.definition.sizeX * -1589575965, 834968926);
				this.model.walkSpeed = (this.model.definition.ambientSoundId * -659021789 << 3) * -579475505;
				this.model.animFrame = ((GameSession.seedA += 1143308885) * -535074051 - 1) * -1987567853;
			} else {
				this.altModel = new Npc(client.scene.getRegionRenderer(-1831893254), 25);
				this.altModel.readUpdate(PlayerUpdater.primaryBuffers[client.localPlayerIndex * 626696329], 590769093);
				this.altModel.idleTimer = this.level * 1682316845;
				this.altModel.facingLock = client.cycle * -378138883;
				this.altModel.animFrame = ((GameSession.seedA += 1143308885) * -535074051 - 1) * -1987567853;
			}
		}
		if (-431004409 * this.index >= 0) {
			this.model.forceTeleport(orientation, x, y, true, this.model.getStepIndex((byte) 14), (short) -28746);
			this.model.setTurnTarget(turnTarget, true, (byte) -79);
		} else {
			this.altModel.plane = this.altModel.renderPlane = (byte) orientation;
			this.altModel.teleportTo(x, y, -155006883);
			this.altModel.setTurnTarget(turnTarget, true, (byte) 10);
		}
	}

	/**
	 * Reads one record: a type byte, then a nullable smart id only when the type is 0, then a
	 * string. The scaled level is later copied into each built actor's idleTimer.
	 */
	MapEffect(BufferHolder buffer, int level) {
		try {
			this.loaded = false;
			this.model = null;
			this.altModel = null;
			this.level = level * -108058949;
			// Any type other than 0 leaves the index at -1.
			switch (buffer.readUnsignedByte((byte) 1)) {
				case 0:
					this.index = buffer.readSmartNullable((byte) -56) * 2040592567;
					break;
				case 1:
					this.index = -2040592567;
					break;
				default:
					this.index = -2040592567;
			}
			// The string is read only to move the buffer past it; its value is not stored.
			buffer.readString(-121543650);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "er.<init>(" + ')');
		}
	}

	void discard() {
		this.model = null;
		this.altModel = null;
		this.loaded = false;
	}

	void dispose() {
		this.model = null;
		this.altModel = null;
		this.loaded = false;
	}

	/**
	 * Chooses by which actor exists, not by index as getActor does, and returns null before the
	 * first build and after any clearing method.
	 */
	public Actor getActiveModel() {
		return this.model != null ? this.model : this.altModel;
	}

	/**
	 * Same choice as getActiveModel, with the exception wrapping.
	 */
	public Actor getModel(int ignored) {
		try {
			return this.model != null ? this.model : this.altModel;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "er.z(" + ')');
		}
	}

	/**
	 * Takes an index from the int stack. It pushes the name of client.listEntries at that index
	 * when client.activeList is set and the index is below the scaled SharedState.sessionCounter.
	 * Otherwise it pushes an empty string, so the object stack grows by one either way.
	 */
	static final void pushEntryName(ScriptFrame frame, int ignored) {
		try {
			int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			if (client.activeList != null && index < SharedState.sessionCounter * -1745435893) {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = client.listEntries[index].name;
			} else {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "er.yx(" + ')');
		}
	}

	/**
	 * Takes an id from the int stack and stores the scaled endY of client.regionHeaders[id] into
	 * the int stack. An id outside the array throws, and the exception is wrapped by
	 * ExceptionWrapper.
	 */
	static final void pushEntityValue(ScriptFrame frame, int ignored) {
		try {
			int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1047796861 * client.regionHeaders[id].endY;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "er.aaw(" + ')');
		}
	}

	static final void pushFlagSet(ScriptFrame frame, int ignored) {
		try {
			// Any option value other than exactly 1 is stored as 0.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.options.getValue((short) 23533) == 1 ? 1 : 0;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "er.aov(" + ')');
		}
	}

	static final void pushFalse(ScriptFrame frame, byte ignored) {
		try {
			// Stores a constant 0 whatever the state.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "er.afm(" + ')');
		}
	}
}
