/*
 * Holds two stateless marker constants, a builder for a fixed ColourMode array, a script op that
 * hashes a string on the object stack, and the world-map overview drawer. The drawer blacks out a
 * clipped box; once loading has finished it fits the map into the box and keeps a rendered
 * snapshot in ModeConstants.pendingLoader. It then draws the visible-area rectangle and fading
 * element markers on top. refreshEntry returns early unless WidgetState.uploadTexture succeeds for
 * its index.
 */
package unnamed;

public class MapOverlayRenderer {

	static final MapOverlayRenderer DEFAULT = new MapOverlayRenderer(0);

	static final MapOverlayRenderer FALLBACK = new MapOverlayRenderer(1);

	/**
	 * The argument is ignored, so DEFAULT and FALLBACK differ only by identity.
	 */
	MapOverlayRenderer(int i) {
	}

	static ColourMode[] buildKindArray(int i) {
		try {
			// Builds a new 13-element array on each call, CODE_1 through CODE_13 in order.
			return (new ColourMode[]{ColourMode.CODE_1, ColourMode.CODE_2, ColourMode.CODE_3, ColourMode.CODE_4, ColourMode.CODE_5,
					ColourMode.CODE_6, ColourMode.CODE_7, ColourMode.CODE_8, ColourMode.CODE_9, ColourMode.CODE_10, ColourMode.CODE_11,
					ColourMode.CODE_12, ColourMode.CODE_13});
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gu.n(" + ')');
		}
	}

	static final void hashStackString(ScriptFrame scriptframe, int i) {
		try {
			// The same slot is read and then overwritten with the hash, leaving head where it
			// started; a non-String there fails the cast with a ClassCastException that the catch
			// wraps.
			String argument = (String) scriptframe.objects[(scriptframe.head -= 909341825) * -894383231];
			scriptframe.objects[(scriptframe.head += 909341825) * -894383231 - 1] = ModelCache4.hashString(argument, 1872022925);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gu.abe(" + ')');
		}
	}

	static final void drawMinimapMarkers(RenderContext3 renderContext3, int x, int y, int width, int height, int unused) {
		try {
			renderContext3.setClip(x, y, x + width, height + y);
			renderContext3.fillRect(x, y, width, height, -16777216, -128093281);
			// Before loadState reaches 100, only the black fill is drawn, and the clip set above
			// stays in effect.
			if (GlobalState.loadState * 1798940605 < 100)
				return;
			// fit the map into the box while keeping its aspect ratio
			float f = ((float) GlobalState.mapHeight / GlobalState.mapWidth);
			int scaledWidth = width;
			int scaledHeight = height;
			if (f < 1.0F)
				scaledHeight = (int) (f * width);
			else
				scaledWidth = (int) (height / f);
			x += (width - scaledWidth) / 2;
			y += (height - scaledHeight) / 2;
			// The snapshot is redrawn only when it is absent or the fitted size changed; otherwise
			// the stored image is reused.
			if (ModeConstants.pendingLoader == null
					|| ModeConstants.pendingLoader.getWidth() != scaledWidth || ModeConstants.pendingLoader.getHeight() != scaledHeight) {
				GlobalState.activeBuffer = GlobalState.overviewBuffer;
				// The map top is originY + mapHeight and the bottom is originY, because map y
				// grows upward while screen y grows downward; the view and marker maths below flip
				// y the same way.
				GlobalState.setViewBounds(GlobalState.originX, (GlobalState.mapHeight + GlobalState.originY), (GlobalState.mapWidth + GlobalState.originX),
						GlobalState.originY, x, y, (x + scaledWidth), scaledHeight + y);
				GlobalState.renderRegions(renderContext3, false, false, client.textureProvider, true);
				renderContext3.flush();
				ModeConstants.pendingLoader = renderContext3.snapshot(x, y, scaledWidth, scaledHeight, true);
			}
			ModeConstants.pendingLoader.draw(x, y);
			int viewWidth = (-1369705867 * InputState.value * scaledWidth / GlobalState.mapWidth);
			int viewHeight = (-1109790919 * Slot.counter * scaledHeight / GlobalState.mapHeight);
			int viewX = (scaledWidth * (ViewportLeft.value * -2039488717) / GlobalState.mapWidth + x);
			// Measured up from the box bottom: the rectangle's bottom edge lands at the fitted
			// ViewportBottom position and it extends upward by viewHeight.
			int viewY = (scaledHeight + y - scaledHeight * (ViewportBottom.value * 936477991) / GlobalState.mapHeight - viewHeight);
			int color = -1996554240;
			if (client.hoveredComponent == client.overviewComponent)
				color = -1996488705;
			renderContext3.fillRectRaw(viewX, viewY, viewWidth, viewHeight, color, 1);
			renderContext3.drawRectRaw(viewX, viewY, viewWidth, viewHeight, color, 0);
			MapElement marker = ((MapElement) GlobalState.mapElements.firstNode((byte) -64));
			while (marker != null) {
				SceneActor markerType = (GlobalState.elementDefinitions.get((-449099543 * marker.elementId), 1140718265));
				if (DurationFieldCodec.isValidTarget(markerType, -687930667)) {
					CacheEntry state = ((CacheEntry) (GlobalState.entityTimers.get(-449099543 * marker.elementId)));
					if (state == null)
						state = ((CacheEntry) (GlobalState.objectTimers.get(markerType.ambient * -1547900631)));
					if (state != null) {
						// the marker fades in and out over one flash period
						int alpha;
						// Alpha rises with ticks up to half the period and falls after it, then
						// goes into the top byte above the 0xffff00 colour bits.
						if ((-799880753 * state.ticks) > (GlobalState.zoomLevel * -1255043801 / 2))
							alpha = ((GlobalState.zoomLevel * 2086377945 - -2106129103 * state.ticks)
									/ (GlobalState.zoomLevel * -1255043801));
						else
							alpha = (state.ticks * -2106129103
									/ (GlobalState.zoomLevel * -1255043801));
						// Draws a 4 by 4 square centred on the marker's fitted position, with y
						// flipped through mapHeight - mapY.
						renderContext3.fillRect(x + scaledWidth * (309519205
								* marker.mapX) / GlobalState.mapWidth - 2, y + scaledHeight * (GlobalState.mapHeight
								- marker.mapY * 799883207) / GlobalState.mapHeight - 2, 4, 4,
								alpha << 24 | 0xffff00, -128093281);
					}
				}
				marker = ((MapElement) GlobalState.mapElements.takeForwardCursor((byte) 40));
			}
			// Released on every path past the loading check, including when the snapshot was
			// reused.
			GlobalState.overviewBuffer.release(5, 1137152489);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gu.ds(" + ')');
		}
	}

	static final void refreshEntry(int index, int value, byte unused) {
		try {
			if (!(WidgetState.uploadTexture(index, null, -876193370)))
				return;
			// Nothing is refreshed when the entry at this index cannot be loaded.
			// The refresh of the loaded entry (WidgetRefresher.refresh with value) is in no file (README, Left out).
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gu.kg(" + ')');
		}
	}

}
