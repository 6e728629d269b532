/*
 * Defines eight fixed ObjectShape instances, each holding an id and a value that the constructor
 * multiplies by constants before storing. The four IntSource getters all return the stored value
 * multiplied by one further constant, so they always agree. getMirror switches on the id times a
 * constant and maps each case from 0 to 7 to one of the instances, throwing for anything else. The
 * static helpers draw a capped, tiled bar, add missing hash-table slots and forward script-frame
 * state.
 */
package unnamed;

public class ObjectShape
  implements IntSource
{
   public static final ObjectShape NORTH = new ObjectShape(7, 0); // North
   public static final ObjectShape SOUTH = new ObjectShape(6, 1); // South
   public static final ObjectShape CENTER = new ObjectShape(0, 2); // Centre
   public static final ObjectShape EAST = new ObjectShape(5, 3); // East
   public static final ObjectShape WEST = new ObjectShape(1, 4); // West
   public static final ObjectShape NORTH_EAST = new ObjectShape(2, 5); // North East
   public static final ObjectShape NORTH_WEST = new ObjectShape(3, 6); // North West
   public static final ObjectShape SOUTH_EAST = new ObjectShape(4, 7); // South East
  final int value; // Value
  public final int id; // ID

public ObjectShape getMirror(int unused) {
	try {
		// Cases 0 to 7 each return one fixed instance; any other result throws
		// IllegalStateException, which is then wrapped by ErrorHandler.
		switch (id * 1995747453) {
			case 0:
				return NORTH_WEST;
			case 1:
				return NORTH;
			case 2:
				return SOUTH;
			case 3:
				return CENTER;
			case 4:
				return EAST;
			case 5:
				return SOUTH_EAST;
			case 6:
				return NORTH_EAST;
			case 7:
				return WEST;
			default:
				throw new IllegalStateException();
		}
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("vb.f(").append(')').toString());
	}
}

@Override
public int getIndex(byte unused) {
	try {
		return this.value * 169904939;
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("vb.h(").append(')').toString());
	}
}

@Override
public int getLevel() {
	return this.value * 169904939;
}

ObjectShape(int id, int value) {
	try {
		this.id = id * -1732359979; // ID
		this.value = value * 1029823363; // Value
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("vb.<init>(").append(')').toString());
	}
}

@Override
public int getCount() {
	return this.value * 169904939;
}

@Override
public int getValue() {
	return this.value * 169904939;
}

 /**
  * Draws a header strip from a tiled middle sprite plus left and right caps, writes text on it,
  * then fills the body below with a translucent colour.
  */
 static void drawHealthBar(RenderContext3 ctx, int x, int y, int width, int height, int headerHeight, FontRenderer onDemand, BitmapFont p, String text, int unused) {
	try {
		// Alpha is 255 minus two client values, clamped at 0 but not capped above.
		int alpha = 255 - ModeConstants.fieldOfView * -340106029 - ClientFlags.colorCycle * -1379671673;

		if (alpha < 0) {
			alpha = 0;
		}

		// The sprites are built once, only when both group files are ready; until then the header
		// is drawn as a flat translucent fill instead.
		if (null == HuffmanCodec.sharedBuffer || Bone.leftCap == null) {
			if (DrawableFactory.sourceHolder.isGroupFileReady(425079551 * ClientFlags.bindingBase, -1637804596)
					&& DrawableFactory.sourceHolder.isGroupFileReady(1080877701 * EntitySync.nextId, -2071083368)) {
				HuffmanCodec.sharedBuffer = ctx.createSprite(ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, 425079551 * ClientFlags.bindingBase, 0), true);
				DrawingSurface image = ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, EntitySync.nextId * 1080877701, 0);
				Bone.leftCap = ctx.createSprite(image, true);
				// The right cap is made from the same image after a horizontal flip.
				image.flipHorizontal();
				Alignment.spriteCache = ctx.createSprite(image, true);
			} else {
				ctx.fillRect(x, y, width, headerHeight, alpha << 24 | 272944245 * Renderer.baseColor, 1);
			}
		}

		if (HuffmanCodec.sharedBuffer != null && Bone.leftCap != null) {
			// Integer division leaves any remainder uncovered: width 200 with 10-pixel caps and
			// 16-pixel tiles gives 180 / 16 = 11 tiles covering 176 pixels, leaving a 4-pixel gap
			// before the right cap.
			int tileCount = (width - Bone.leftCap.getWidth() * 2) / HuffmanCodec.sharedBuffer.getWidth();

			for (int index = 0; index < tileCount; ++index) {
				HuffmanCodec.sharedBuffer.draw(x + Bone.leftCap.getWidth() + index * HuffmanCodec.sharedBuffer.getWidth(), y);
			}

			Bone.leftCap.draw(x, y);
			// The right cap is aligned flush with the right edge rather than placed after the last
			// tile.
			Alignment.spriteCache.draw(x + width - Alignment.spriteCache.getWidth(), y);
		}

		// The baseline is centred in a 20-pixel band: y + baseline + (20 - baseline) / 2, with the
		// text inset 3 pixels from the left.
		onDemand.drawString(text, x + 3, (20 - p.baseline * -1576419257) / 2 + (p.baseline * -1576419257 + y), 0xff000000 | ColorSettings.textColor * -468218101, -1, -1746164396);
		ctx.fillRect(x, headerHeight + y, width, height -headerHeight, alpha << 24 | 272944245 * Renderer.baseColor,
				1);
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("vb.ai(").append(')').toString());
	}
}

 /**
  * A slot of -1 is ignored; otherwise a fresh ListNode is inserted only when extractByKey finds
  * nothing under that key.
  */
 static final void ensureSlot(int slot, NodeHashTable hashTable, int unused) {
	try {
		if (-1 != slot) {
			if (hashTable.extractByKey(slot) != null) {
				return;
			}

			hashTable.insertNode(new ListNode(), slot);
		}
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("vb.r(").append(')').toString());
	}
}

 static final void invokeEventHandler(ScriptFrame frame, byte unused) {
	try {
		// A dirty frame uses readyList, otherwise pendingList.
		ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
		TextureLoader.applyAnimationState(state.currentRegion, state.currentFile, frame, (byte)24);
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("vb.il(").append(')').toString());
	}
}

 
}
