/*
 * Paints an AWT image on a LoadingScreen at a position the screen derives from the image size,
 * plus the drawable's own offsets. It also hosts three static helpers. updateCameraAngles stores a
 * camera look-at target and, once the value read back from its last argument reaches 100, computes
 * pitch and yaw toward that target. executeInterfaceOp and pushTableConstant pop operands from a
 * ScriptFrame's stacks, for a widget dispatch and a constant push.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public class ImageOverlay extends Drawable {

	final LoadingScreen loadingScreen;
	Image image;

	@Override
	void paintBackground(Graphics graphics) {
		// With a null observer, getWidth and getHeight return -1 while the image size is still
		// unknown, which shifts the computed position; paintOverlay computes the same position.
		int drawX = this.loadingScreen.paddedXOffset(this.image.getWidth((ImageObserver)null), -1720033722) + -329721851 * this.offsetX;
		int drawY = this.loadingScreen.verticalOffset(this.image.getHeight((ImageObserver)null), (byte) -52) + 628952423 * this.offsetY;
		graphics.drawImage(this.image, drawX, drawY, (ImageObserver)null);
	}

	@Override
	void paintOverlay(Graphics graphics, int dummy) {
		try {
			int drawX = this.offsetX * -329721851 + this.loadingScreen.paddedXOffset(this.image.getWidth((ImageObserver)null), -1537796277);
			int drawY = this.offsetY * 628952423 + this.loadingScreen.verticalOffset(this.image.getHeight((ImageObserver)null), (byte) -80);
			graphics.drawImage(this.image, drawX, drawY, (ImageObserver)null);
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acy.n(" + ')');
		}
	}

	ImageOverlay(LoadingScreen screen, Image image, int x, int y) {
		super(screen, x, y);
		this.loadingScreen = screen;
		this.image = image;
	}

	public static final void updateCameraAngles(int tileX, int tileY, int height, int speed, int acceleration, int dummy) {
		try {
			TargetTileX.lookX = tileX * -461508969;
			AsyncTaskRunner.asyncCounter = tileY * -387026165;
			EffectManager.tickCounter = height * 2045684029;
			ColorUtil2.transitionTimer = speed * -360732585;
			Connection.timeoutTicks = acceleration * -1417273467;
			if(2 == CameraState.sharedCounter * -1139653051) {
				MathUtils.resetState(1807463765);
			}

			// Pitch comes from atan2 of the height difference over the truncated horizontal
			// distance. Yaw comes from the negated atan2 of the x and y differences, masked into
			// 0..16383; e.g. a positive deltaX with deltaY 0 gives -4096 & 16383 = 12288.
			if(Connection.timeoutTicks * -1405812403 >= 100) {
				int targetX = TargetTileX.lookX * 14831104 + 256;
				int targetY = AsyncTaskRunner.asyncCounter * -58636800 + 256;
				int targetZ = ObjectDefinition.getTileHeight(targetX, targetY, MapState.currentPlane * 95217085, (byte) -1) - EffectManager.tickCounter * -1515031019;
				int deltaX = targetX - 435924381 * FlagSetReader.loadCount;
				int deltaZ = targetZ - Flags.cachedHeight * -330492053;
				int deltaY = targetY - 1022849339 * SynthMixer.cameraZ;
				// angles are in units of 1/16384 of a full turn
				ClientClock.keyState = ((int)(Math.atan2((double)deltaZ, (double)(int)Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY))) * 2607.5945876176133) & 16383) * 450578417;
				CameraAngle.yaw = ((int)(Math.atan2((double)deltaX, deltaY) * -2607.5945876176133) & 16383) * 1060713485;
				StateMachine.counter = 0;
				// keep the pitch within its allowed range
				if(ClientClock.keyState * 1597294865 < 1024) {
					ClientClock.keyState = 1830798336;
				}

				if(ClientClock.keyState * 1597294865 > 3072) {
					ClientClock.keyState = 1197427712;
				}
			}

			// These three fields are reset on every call, whether or not the angles were
			// recomputed.
			CameraState.sharedCounter = -363424345;
			ScreenConfig.sharedThreshold = 1797616497;
			ClientUpdater.tickDelta = 930144711;
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acy.gr(" + ')');
		}
	}

	static final void executeInterfaceOp(ScriptFrame frame, byte dummy) {
		try {
			frame.objectCount -= -2139844803;
			// Three ints are popped, and the first two form one id as first<<16 | second; e.g. 12
			// and 5 give 786437. The second value must fit in 16 bits or it overlaps the first.
			int packedId = frame.flags[frame.objectCount * 362790975] << 16 | frame.flags[1 + 362790975 * frame.objectCount];
			int slot = frame.flags[2 + 362790975 * frame.objectCount];
			WidgetRenderer.dispatchWidget(9, packedId, slot, "", -1226491521);
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acy.ark(" + ')');
		}
	}

	static final void pushTableConstant(ScriptFrame frame, byte dummy) {
		try {
			frame.objectCount -= -713281601;
			// Pops one int index and pushes the matching constant. head is raised before indexing
			// with -1, so the value lands on the new top of the object stack; an index outside
			// objOperands throws and is rethrown wrapped.
			int index = frame.flags[362790975 * frame.objectCount];
			// CHOICE: the running script is frame.decoder (BackgroundWorker.runScript), its constants its object operands, the one Object table it holds; no other field holds a script.
			frame.objects[(frame.head += 909341825) * -894383231 - 1] = frame.decoder.objOperands[index];
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acy.zl(" + ')');
		}
	}
}
