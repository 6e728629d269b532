/*
 * Draws a loading screen's progress line in a fixed font and colour. The text is either the
 * progress text alone or the status and progress text joined by a space, placed with the owner's
 * paddedXOffset for its measured width plus this layer's offsets. Static script helpers write a
 * flag or a definition's dataFileId into a ScriptFrame's flags array, and pass the frame's current
 * region and file on to widget operations.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class ProgressLayer extends Drawable {

	static long idleStartTime;
	Font font;
	boolean progressOnly;
	FontMetrics fontMetrics;
	Color color;
	final LoadingScreen owner;

	/**
	 * Font metrics come from GameCanvas.canvas once, so the canvas must exist before construction.
	 * Font style 0 is Font.PLAIN.
	 */
	ProgressLayer(LoadingScreen owner, boolean progressOnly, String fontName, int fontSize, int rgb, int x, int y) {
		super(owner, x, y);
		try {
			this.owner = owner;
			this.progressOnly = progressOnly;
			this.font = new Font(fontName, 0, fontSize);
			this.fontMetrics = GameCanvas.canvas.getFontMetrics(this.font);
			this.color = new Color(rgb);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acw.<init>(").append(')').toString());
		}
	}

	@Override
	void paintBackground(Graphics graphics) {
		String label;
		if(this.progressOnly) {
			label = this.owner.progressText;
		} else {
			label = this.owner.statusText + " " + this.owner.progressText;
		}

		graphics.setFont(this.font);
		graphics.setColor(this.color);
		// The font is set on the graphics before drawing and the width is measured with metrics
		// for that same font, so the horizontal placement matches the drawn text.
		graphics.drawString(label, this.owner.paddedXOffset(this.fontMetrics.stringWidth(label), -1895999844) + -329721851 * this.offsetX, this.owner.verticalOffset(0, (byte) -8) + 628952423 * this.offsetY);
	}

	@Override
	void paintOverlay(Graphics graphics, int unused) {
		try {
			String label;
			if(this.progressOnly) {
				label = this.owner.progressText;
			} else {
				label = this.owner.statusText + " " + this.owner.progressText;
			}

			graphics.setFont(this.font);
			graphics.setColor(this.color);
			graphics.drawString(label, this.owner.paddedXOffset(this.fontMetrics.stringWidth(label), -2018300827) + -329721851 * this.offsetX, this.owner.verticalOffset(0, (byte) -54) + 628952423 * this.offsetY);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acw.n(").append(')').toString());
		}
	}

	/**
	 * objectCount is moved one step and 1 or 0 is written just below it in flags, depending on
	 * whether ClientUtil.bufferCache is set. Only the set case also stores the cache in
	 * frame.network.
	 */
	static final void pushSelectedFlag(ScriptFrame frame, int unused) {
		try {
			if(ClientUtil.bufferCache != null) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
				frame.network = ClientUtil.bufferCache;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acw.zk(").append(')').toString());
		}

	}

	static final void pushWorldFlag(ScriptFrame frame, int unused) {
		try {
			// The two changes to objectCount use opposite steps, so the count ends where it
			// started. The id is read at the moved position, and the dataFileId is written one
			// slot below the starting position.
			ObjectDefinition definition = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1885081485 * definition.dataFileId;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acw.sw(").append(')').toString());
		}
	}

	static final void runWidgetScript(ScriptFrame frame, int unused) {
		try {
			// readyList is used when frame.dirty is set, pendingList otherwise; the same choice is
			// made in runWidgetItemScript.
			ScriptState state = frame.dirty?frame.readyList:frame.pendingList;
			Parser.setFontField(state.currentRegion, state.currentFile, frame, 849122418);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acw.ol(").append(')').toString());
		}
	}

	static final void runWidgetItemScript(ScriptFrame frame, byte unused) {
		try {
			ScriptState state = frame.dirty?frame.readyList:frame.pendingList;
			FrameOps.applyWidgetItem(state.currentRegion, state.currentFile, false, 1, frame, (byte)0);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acw.ho(").append(')').toString());
		}
	}
}
