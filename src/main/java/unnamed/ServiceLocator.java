/*
 * Set-once access point for a single Service kept in ServiceHolder.instance. setInstance and
 * initInstance store the service only while none is held, and throw IllegalStateException
 * otherwise. getInstance and getRequiredInstance throw the same exception until one is set, so
 * setting must come first; isInstanceLoaded and hasInstance let callers check without catching.
 * Storing null leaves the slot empty, so a later set still succeeds. Script opcode helpers and a
 * world reset routine share the class.
 */
package unnamed;

public class ServiceLocator {

	public static Service getInstance() {
		if(null == ServiceHolder.instance) {
			throw new IllegalStateException("");
		} else {
			return ServiceHolder.instance;
		}
	}

	public static void setInstance(Service service) {
		if(null != ServiceHolder.instance) {
			throw new IllegalStateException("");
		} else {
			ServiceHolder.instance = service;
		}
	}

	public static boolean isInstanceLoaded() {
		return ServiceHolder.instance != null;
	}

	public static void initInstance(Service service) {
		if(null != ServiceHolder.instance) {
			throw new IllegalStateException("");
		} else {
			ServiceHolder.instance = service;
		}
	}

	public static Service getRequiredInstance() {
		if(null == ServiceHolder.instance) {
			throw new IllegalStateException("");
		} else {
			return ServiceHolder.instance;
		}
	}

	public static boolean hasInstance() {
		return ServiceHolder.instance != null;
	}

	ServiceLocator() throws Throwable {
		try {
			// Error bypasses the RuntimeException catch, so construction always fails.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "os.<init>(" + ')');
		}
	}

	static final void dispatchIntOp(ScriptFrame frame, int dummy) {
		try {
			// Pops a packed id. The whole id looks up the definition through DefinitionCache, and
			// its bits above the low 16 index ItemCountProvider.pool, so 0x00030007 uses pool
			// entry 3.
			int packedId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			SortOrder.storeStackValue(DefinitionCache.getObjectById(packedId, -897853774), ItemCountProvider.pool[packedId >> 16], frame, (byte)85);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "os.is(" + ')');
		}
	}

	static final void pushConstant100(ScriptFrame frame, int dummy) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 100;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "os.vi(" + ')');
		}
	}

	public static void resetWorldState(boolean reloadMap, int dummy) {
		try {
			// Map reload path: the pending slot is reset and every panel entry's widget tree is
			// updated. Then the table is replaced with a new NodeHashTable(8) and the arrays are
			// reallocated.
			if(reloadMap) {
				if(-1 != 84490395 * client.pendingId) {
					MapObjectRenderer.resetSlot(84490395 * client.pendingId, 1313069844);
				}

				PanelDimensions entry;
				for(entry = (PanelDimensions)client.panelTable.startIteration(1933562395); entry != null; entry = (PanelDimensions)client.panelTable.advanceCursor((byte)-2)) {
					// If the entry the cursor reached is no longer linked, iteration restarts from
					// the table head; an empty table ends the loop.
					if(!entry.isLinked(1870249537)) {
						entry = (PanelDimensions)client.panelTable.startIteration(2131046733);
						if(null == entry) {
							break;
						}
					}

					MenuActions.updateWidgetTree(entry, true, false, 1490683793);
				}

				// pendingId is reset before the arrays are reallocated and is then taken from the
				// ambient setting. Layout, refresh and slot release run only if that value is not
				// -1.
				client.pendingId = -1261956499;
				client.panelTable = new NodeHashTable(8);
				ComponentFactory.allocateArrays((byte)1);
				client.pendingId = IntMath.settings.ambient * -819857005;
				if(-1 != 84490395 * client.pendingId) {
					SubtypeKind.layoutRoot(false, -1618503122);
					UiUtils.refresh((byte)1);
					WorldEntry.releaseSlot(client.pendingId * 84490395, null, -1234441940);
				}
			}

			// Left out (README): ViewManager.reset is in no file.
			SessionState.sessionReady = false;
			// Left out (README): ChatUtils.clear is in no file.
			client.defaultOption = -583863283;
			// Left out (README): SceneUtils.setScene is in no file.
			GameState.defaultInstance = new Npc(null);
			// The default instance sits at the scene centre: each tile count is multiplied by 512
			// and halved, so a 104-tile side gives 26624. The two array slots get the plain
			// halves, which is 52 in that case.
			GameState.defaultInstance.setPosition(client.scene.getSizeX((byte)102) * 512 / 2, 0.0F, client.scene.getSizeZ(1578848982) * 512 / 2);
			GameState.defaultInstance.slotHeights[0] = client.scene.getSizeX((byte)114) / 2;
			GameState.defaultInstance.wornItems[0] = client.scene.getSizeZ(1676085476) / 2;
			SynthMixer.cameraZ = 0;
			FlagSetReader.loadCount = 0;
			// When sharedCounter equals 3, the camera and load positions come from two tick
			// counters shifted left by 9, that is multiplied by 512. Otherwise both stay 0 and
			// MathUtils.resetState runs.
			if(-1139653051 * CameraState.sharedCounter == 3) {
				FlagSetReader.loadCount = (NodeRegistry.tickCounter * -470318881 << 9) * 789790901;
				SynthMixer.cameraZ = (EntityDefinition2.tickCount * -1260744371 << 9) * 1889943539;
			} else {
				MathUtils.resetState(405281168);
			}

			client.scene.getCollisionMap(2027083892).markDirty((short)8827);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "os.ej(" + ')');
		}
	}

	public static void removeEntry(NpcActor npc, int dummy) {
		try {
			// Only the first passive spot aimed at this exact npc, compared by identity, is
			// handled. Any sprite it holds is faded with 100 and handed to the effect manager
			// before the link is unlinked; later matches stay in the list.
			for(SpotAnimation link = (SpotAnimation)SpotAnimation.passiveSpots.firstNode((byte)-18); link != null; link = (SpotAnimation)SpotAnimation.passiveSpots.takeForwardCursor((byte)124)) {
				if(npc == link.npcTarget) {
					if(link.sprite != null) {
						link.sprite.fadeOut(100, 1847062131);
						ModelDecoder.effectManager.addActor(link.sprite, 353843930);
						link.sprite = null;
					}

					link.unlink((byte)15);
					break;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "os.f(" + ')');
		}
	}
}
