/*
 * Holds an ActorEntity reference and supplies the per-call handling of a widget drag that lives
 * entirely in shared client state. processDragInput marks the dragged source, advances a shared
 * counter and, while dragging with the mouse down, clamps the offset cursor position to the
 * allowed bounds and makes it relative to the drag parent and its scroll. When the shared context
 * reports no key down, a confirmed drag fires the source's pick handlers and sends the source and
 * hover pair, an unconfirmed one is dispatched as a click, and dragSource and dragParent are
 * cleared. While still held, the drag is confirmed after a delay and a minimum movement, and from
 * then on drop handlers fire on each call.
 */
package unnamed;

public class CursorDragHandler extends LinkedNode {

	public CursorDragHandler(ActorEntity cursorTarget) {
		try {
			this.cursorTarget = cursorTarget;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "amc.<init>(" + ')');
		}
	}
	
	static final void processDragInput(int i) {
		try {
			// Done before any checks, so it also runs on the call that ends the drag; later steps
			// dereference dragSource, so it must be set whenever dragging is active.
			WidgetUpdater.markDirty(client.dragSource, -36028025);
			// Advanced once per call; it is compared with the source's heightSpan to delay
			// confirmation and with 1 to time out an inactive drag.
			ClientClock.queueCounter += 394301815;
			if (client.dragging && client.mouseDown) {
				int dragX = GroupCache.sharedContext.getMouseX(2137793570);
				int dragY = GroupCache.sharedContext.getMouseY((byte) 28);
				dragX -= client.dragStartX * -1791845827;
				dragY -= client.dragStartY * -1977396007;
				// With decoded values boundsMinX 10, dragSpanX 100 and offsetX 20, a dragX of 5
				// becomes 10 and a dragX of 95 becomes 100 - 20 + 10 = 90, so the source stays
				// inside the span.
				if (dragX < client.boundsMinX * 1197554713)
					dragX = client.boundsMinX * 1197554713;
				if (dragX + client.dragSource.offsetX * -128705519 > 1197554713 * client.boundsMinX + client.dragSpanX * 651831543)
					dragX = client.dragSpanX * 651831543 - -128705519 * client.dragSource.offsetX + 1197554713 * client.boundsMinX;
				if (dragY < client.boundsMinY * 1427668693)
					dragY = client.boundsMinY * 1427668693;
				if (dragY + client.dragSource.offsetY * 1181036595 > 1427668693 * client.boundsMinY + 1549372683 * client.dragSpanY)
					dragY = 1549372683 * client.dragSpanY - client.dragSource.offsetY * 1181036595 + client.boundsMinY * 1427668693;
				int relX;
				int relY;
				// With the pending-load sentinel as parent, the clamped position is used
				// unchanged; otherwise it is made relative to the bounds origin and shifted by the
				// parent's scroll, e.g. dragX 90, boundsMinX 10 and scrollX 30 give relX 110.
				if (client.dragParent == LoadState.pendingLoad) {
					relX = dragX;
					relY = dragY;
				} else {
					relX = dragX - client.boundsMinX * 1197554713 + client.dragParent.scrollX * 1336809917;
					relY = dragY - client.boundsMinY * 1427668693 + client.dragParent.scrollY * -49138487;
				}
				if (false == GroupCache.sharedContext.isAnyKeyDown((byte) -3)) {
					if (client.dragConfirmed) {
						SceneSwitcher.clearPendingLoad(-859028855);
						if (null != client.dragSource.pickValues) {
							ScriptFrame2 event = new ScriptFrame2();
							event.dest = client.dragSource;
							event.sp = -1619666905 * relX;
							event.slot = relY * -2125807957;
							boolean found = false;
							ObjectDefinition target = client.findTarget(client.dragSource);
							ObjectDefinition current = client.hoverObject;
							// walk up the parent chain looking for the target
							while (current != null && -548938847 * current.animOffsetD != -1 && null != target) {
								if (target.uidHigh * -1381398885 == current.uidHigh * -1381398885) {
									found = true;
									break;
								}
								// The parent is found by splitting ids: the current uidHigh
								// shifted right by 16 selects the pool group, and the low 16 bits
								// of animOffsetD select the slot.
								current = ItemCountProvider.pool[current.uidHigh * -1381398885 >> 16].slots[-548938847 * current.animOffsetD & 65535];
							}
							// The sentinel becomes the event source only when the walk stopped on
							// an object without matching a real target; a match or an empty walk
							// keeps hoverObject.
							if (null != current && target != null && LoadState.pendingLoad != target && !found)
								event.source = LoadState.pendingLoad;
							else
								event.source = client.hoverObject;
							event.values = client.dragSource.pickValues;
							SceneEntity.initScene(event, (byte) 2);
						}
						// Sent whenever something is hovered and the source has a target, whether
						// or not pick handlers exist.
						if (null != client.hoverObject && client.findTarget(client.dragSource) != null) {
							ClientUtils.sendPlayerPair(client.dragSource, client.hoverObject, 1325065198);
						}
					} else {
						// An unconfirmed release is treated as a click at the drag start plus
						// scroll. If clickMode is not 1 and shift is not held, or menuCount is at
						// most 2, it is dispatched only while RenderTask reports active; otherwise
						// it is always dispatched.
						if (1 != client.clickMode * -240292343 && !RenderContext4.isShiftHeld((byte) 86) || ClientFlags.menuCount * -1672173269 <= 2) {
							if (RenderTask.isActive(1214519096))
								DefinitionLoader.dispatchCommand(client.dragStartX * -1791845827 + -1415859551 * client.scrollX, client.dragStartY * -1977396007 + 320480989 * client.scrollY, 690096214);
						} else
							DefinitionLoader.dispatchCommand(-1791845827 * client.dragStartX + client.scrollX * -1415859551, client.dragStartY * -1977396007 + 320480989 * client.scrollY, 2098915220);
					}
					// Cleared on both release paths so the next call sees no drag in progress.
					client.dragSource = null;
					client.dragParent = null;
				} else {
					// Both axes are tested against widthSpan: with widthSpan 5, an offset of (6,
					// 0) confirms the drag, while (5, 5) does not.
					if (420452423 * ClientClock.queueCounter > 898448355 * client.dragSource.heightSpan) {
						int offsetX = dragX - client.scrollX * -1415859551;
						int offsetY = dragY - client.scrollY * 320480989;
						if (offsetX > 665622945 * client.dragSource.widthSpan || offsetX < -(665622945 * client.dragSource.widthSpan) || offsetY > client.dragSource.widthSpan * 665622945 || offsetY < -(665622945 * client.dragSource.widthSpan))
							client.dragConfirmed = true;
					}
					// Once confirmed, drop handlers fire on every held call with the current
					// relative position, not only once.
					if (client.dragSource.dropValues != null && client.dragConfirmed) {
						ScriptFrame2 dropEvent = new ScriptFrame2();
						dropEvent.dest = client.dragSource;
						dropEvent.sp = relX * -1619666905;
						dropEvent.slot = relY * -2125807957;
						dropEvent.values = client.dragSource.dropValues;
						SceneEntity.initScene(dropEvent, (byte) 2);
					}
				}
			} else if (ClientClock.queueCounter * 420452423 > 1) {
				client.dragSource = null;
				client.dragParent = null;
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "amc.km(" + ')');
		}
	}

	ActorEntity cursorTarget;

}
