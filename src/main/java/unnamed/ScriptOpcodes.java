package unnamed;

public abstract class ScriptOpcodes
{
	protected int index;
	// The scripted camera every update and draw reads; the one kind of Camera is SyncedCamera.
	public static Camera camera = new SyncedCamera(new EntityResolver());
	public static ObjectDefinition sceneBuffer;
	
	ScriptOpcodes(final ModeConstants constants, final ClientSettings mode, final int index) {
		try {
			this.index = -199966385 * index;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aq.<init>(" + ')');
		}
	}
	
	static final void executeStackOp(final ScriptFrame frame, final int dummy) {
		try {
			// Pops one value. Its high 16 bits choose the group, so 0x00030005 uses group 3.
			final int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aq.dt(" + ')');
		}
	}
	
	static final void executeWidgetOp(final ScriptFrame frame, final int dummy) {
		try {
			// Acts on the alternate state when the frame says so, otherwise on the main state.
			final ScriptState state = (frame.dirty) ? frame.readyList : frame.pendingList;
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aq.hc(" + ')');
		}
	}
	
	static final void pushEnumValue(final ScriptFrame frame, final byte dummy) {
		try {
			final LayoutData layout = MapRegionRenderer2.getMapById(frame.flags[(frame.objectCount -= -713281601) * 362790975]);
			// Pushes 0 when the lookup finds nothing, so the stack depth is the same either way.
			if (null == layout) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
			else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1330569449 * layout.defaultPosition;
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aq.agy(" + ')');
		}
	}
	
	static final void pushAccessLevel(final ScriptFrame frame, final byte dummy) {
		try {
			// pushes 1 only for version 6.10 or later
			if (SystemInfo.javaVersion.major * 1247476271 < 6) {
				// Every branch pushes exactly one value, so the stack depth does not depend on the
				// version.
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
			else if (6 == SystemInfo.javaVersion.major * 1247476271 && 953098857 * SystemInfo.javaVersion.minor < 10) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
			else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aq.aiq(" + ')');
		}
	}
	
	static void drawHitmark(final ObjectDefinition component, final int x, final int y, final int dummy) {
		try {
			final FrameOps sprite = component.getFrameOps(PixelEncoder.defaultCodec, 1827977249);
			// A component with no sprite draws nothing and leaves the clip unchanged.
			if (sprite == null) {
				return;
			}
			// Clips to the component's box, which starts at x, y.
			PixelEncoder.defaultCodec.setClip(x, y, -128705519 * component.offsetX + x, 1181036595 * component.offsetY + y);
			if (RenderOptions.renderPhase * 842617111 < 3) {
				// radians are scaled to a 16384-unit circle
				final int angle = ((-1139653051 * CameraState.sharedCounter == 2) ? ((int)(-(ScriptOpcodes.camera.getYaw(154434887) * 2607.5945876176133))) : ((int)(-client.cameraYaw)));
				// Rotates about the component's centre. Masking with 0x3FFF wraps the angle into
				// one turn before it is scaled by 4; 16400 wraps to 16 and becomes 64.
				MinimapRenderer.instance.drawRotated(-128705519 * component.offsetX / 2.0f + x, 1181036595 * component.offsetY / 2.0f + y, 4106, (angle + (602660050 * client.minimapAngle) & 0x3FFF) << 2, sprite.owner, x, y);
			}
			else {
				// From state 3 upward the sprite is drawn without rotation.
				PixelEncoder.defaultCodec.fillMasked(-16777216, sprite.owner, x, y);
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aq.lr(" + ')');
		}
	}
	
	static final void applyModel(final Entity entity, final int id, final boolean flag, final int dummy) {
		try {
			RenderEngine.Entity_showSprite(entity, id, false, flag, (byte)(-72));
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aq.ie(" + ')');
		}
	}
	
	static final void pushOpenStatus(final ScriptFrame frame, final int dummy) {
		try {
			final int channelId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// CHOICE: client.channels is client.regionHeaders, as client.slots is: the third op that reads a slot's state (getKind) by a popped index; no other array holds a status.
			final int status = client.regionHeaders[channelId].getKind((byte)(-65));
			// Only status 2 counts as open and pushes 1; every other status pushes 0.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = status == 2 ? 1 : 0;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aq.aab(" + ')');
		}
	}
	
	static final void pushPlayerX(final ScriptFrame frame, final int dummy) {
		try {
			// CHOICE: frame.player is the frame's table (loader) and posX the fourth of its header bytes, typeD, the one its other ops (id, index, value: typeA to typeC) left; counter-candidate: frame.network's group, its other unread byte.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.loader.typeD;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aq.zp(" + ')');
		}
	}
}
