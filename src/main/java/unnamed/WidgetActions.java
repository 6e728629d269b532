/*
 * Groups static helpers: a label sort-and-reset, a recursive refresh of nested definitions, and a
 * script handler that changes a font preference. The constructor always throws Error, which its
 * RuntimeException catch does not intercept, so no instance can be made.
 */
package unnamed;

public class WidgetActions {

	public static final int MAX_WIDGET = 6;

	WidgetActions() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tm.<init>(" + ')');
		}
	}

	public static void resetScripts(int sortKey, boolean ascending, int secondaryKey, boolean secondaryAscending, int guard) {
		try {
			// Sorts the full Labels.locs range by the primary key and direction, then by the
			// secondary ones, before index and pending are reset.
			Labels.sortRange(0, Labels.locs.length - 1, sortKey, ascending, secondaryKey, secondaryAscending);
			Labels.index = 0;
			Labels.pending = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tm.b(" + ')');
		}
	}

	static final void refreshChildren(ObjectDefinition[] definitions, int parentId, byte guard) {
		try {
			for(int i = 0; i < definitions.length; ++i) {
				ObjectDefinition definition = definitions[i];
				// Only visible definitions whose parent id matches are handled; deeper levels are
				// reached by recursion, with the container's uidHigh as the new parent id.
				if(null != definition && parentId == definition.animOffsetD * -548938847 && !client.isHidden(definition)) {
					// Type 0 is a container: recurse into its children and open panel.
					if(0 == definition.definitionType * -1347590595) {
						refreshChildren(definitions, -1381398885 * definition.uidHigh, (byte)-41);
						if(null != definition.childDefs) {
							refreshChildren(definition.childDefs, definition.uidHigh * -1381398885, (byte)-26);
						}

						PanelDimensions panel = (PanelDimensions)client.panelTable.get(definition.uidHigh * -1381398885);
						if(panel != null) {
							HeapNode.refreshSlot(panel.width * 1866267043, -1810442018);
						}
					}

					if(definition.definitionType * -1347590595 == 6 && -1 != 227600111 * definition.wallHeight) {
						// The animation controller is created lazily and started once; when
						// advance reports true and the sequence is finished, it is reset.
						if(null == definition.animController) {
							definition.animController = new ForwardingRenderer();
							definition.animController.playOnce(definition.wallHeight * 227600111);
						}

						if(definition.animController.advance(475956111 * client.cycleDelta, 1300805395) && definition.animController.isFinishedFlag((byte)84)) {
							definition.animController.resetSequence(1084291616);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tm.lw(" + ')');
		}
	}

	static final void opCloseOverlay(ScriptFrame frame, int guard) {
		try {
			// Writes 2 to the fonts preference when the frame value is 1, else 0, before the scene
			// sync and config save run.
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1?2:0, (short)11728);
			client.scene.syncWithActiveScene(-1449401712);
			ObfuscatedLauncherUtil.saveConfigFile();
			client.modeChangePending = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tm.ang(" + ')');
		}
	}
}
