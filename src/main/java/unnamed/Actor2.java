/*
 * Places an actor in a 3D scene by turning a local offset vector with a smoothed orientation and
 * adding it to a target point. The actor's settings are loaded from a buffer or passed to a setup
 * method. Each update tilts its base rotation so that the sampled point clears the terrain
 * heights, then builds a facing, eases localTransform toward it and hands target, offset and pivot
 * to the render context's camera step. The shadow, overlay, coordinate and matrix getters all read
 * the result of getTextureC. A static renderOverlay draws a menu box: hover highlights first, then
 * frames, then text rows.
 */
package unnamed;

public class Actor2 extends SceneRenderer
{
	/**
	 * Smoothed orientation used by the getTexture methods; it starts as all NaN so the first
	 * update can detect that it is unset and copy the facing into it directly.
	 */
	final Quaternion localTransform;
	/**
	 * Local offset vector; it is always copied before being rotated, so the field itself is never
	 * turned.
	 */
	final Bounds position;
	/**
	 * When true, the facing builders add a yaw taken from the frame source's direction vector on
	 * top of rotation.
	 */
	boolean rotating;
	FrameSource level;
	/**
	 * Stored already multiplied as read; the facing builders multiply it again before comparing it
	 * with a direction length.
	 */
	int minSpeed;
	/**
	 * Written as a level times one constant and read back times another; a read value of 3 turns
	 * off the per-tile bridge check, and Coord getters use the read value as their level.
	 */
	int plane;
	public final Quaternion rotation;
	/**
	 * Base point for the getWorldPoint family, copied from the level handle's bounds on each
	 * update; it is NaN until the first update.
	 */
	final Bounds offset;
	final Bounds pivot;
	/**
	 * Starts as NaN; isReady, isEnabled and isVisible report false until target.x holds a number.
	 * In this class it is only read or handed to applyCameraMatrix.
	 */
	final Bounds target;

	public Bounds getPositionVector()
	{
		return position;
	}
	
	public Bounds getTargetVector()
	{
		return target;
	}
	
	public Bounds getTargetSnapshot()
	{
		return target;
	}
	
	/**
	 * Returns the field itself, so a caller that changes it moves this actor's local offset.
	 */
	public Bounds getPosition(final int dummy)
	{
		try
		{
			return position;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.ab(").append(')').toString());
		}
	}
	
	public Bounds getTargetRef()
	{
		return target;
	}
	
	public Bounds getTargetField()
	{
		return target;
	}
	
	public Bounds getTargetPoint()
	{
		return target;
	}
	
	public Bounds getTarget(final int dummy)
	{
		try
		{
			return target;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.ae(").append(')').toString());
		}
	}
	
	/**
	 * Fields must be read in exactly this order: mode byte, index short, position, rotation,
	 * rotating flag byte, minSpeed short; the level is rebuilt from the mode and index last.
	 */
	@Override
	public void postProcessEntity(final BufferHolder buf, final byte dummy)
	{
		try
		{
			final ToggleMode mode = ToggleMode.findByCode(buf.readUnsignedByte((byte) 1));
			final int index = buf.readUnsignedShort(1792068900);
			position.read(buf);
			this.rotation.readFrom(buf);
			final int run = buf.readUnsignedByte((byte) 1);
			// Only a byte value of exactly 1 enables rotating; 0, 2 and every other value clear
			// it.
			if (run == 1)
				this.rotating = true;
			else
				this.rotating = false;
			this.minSpeed = buf.readUnsignedShort(1792068900) * 364588947;
			// Replaces any earlier frame source, so level is non-null after a successful read and
			// the per-frame updates will run.
			this.level = this.renderContext.getSettings((short) 20106).createFrameSource(mode, index);
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.d(").append(')').toString());
		}
	}
	
	/**
	 * Stores the world point relative to the given x and y with its height negated. The point
	 * comes from the pool through getTextureC, and recycle hands it back once its coordinates are
	 * copied.
	 */
	@Override
	public void drawShadow(final MapUtil out, final int x, final int y)
	{
		final Bounds point = getTextureC((byte) -125);
		out.tileCount = ((int) point.x - x) * 1282254015;
		out.tileHeight = (int) (-point.y) * 1084896315;
		out.tileWidth = -526974005 * ((int) point.z - y);
		point.recycle();
	}
	
	@Override
	public boolean isReady()
	{
		// NaN never equals itself, so isNaN is the only test that can tell whether target has been
		// set.
		return Float.isNaN(this.target.x) == false;
	}
	
	/**
	 * Reads the base rotation, not the smoothed localTransform, so it ignores terrain tilt and
	 * easing that have not yet been applied.
	 */
	public float getPitch(final int dummy) {
		try
		{
			return AngleUtil.getPitchRadians(this.rotation);
		}
		catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.aw(").append(')').toString());
		}
	}
	
	@Override
	public float getViewScale()
	{
		return 0.0F;
	}
	
	public float getHeight()
	{
		return AngleUtil.getHeadingRadians(this.rotation);
	}
	
	@Override
	public void drawOverlay(final MapUtil out, final int x, final int y)
	{
		final Bounds point = getTextureC((byte) -111);
		out.tileCount = ((int) point.x - x) * 1282254015;
		out.tileHeight = (int) (-point.y) * 1084896315;
		out.tileWidth = -526974005 * ((int) point.z - y);
		point.recycle();
	}
	
	@Override
	public void drawWater(final MapUtil out, final int x, final int y)
	{
		final Bounds point = getTextureC((byte) -98);
		out.tileCount = ((int) point.x - x) * 1282254015;
		out.tileHeight = (int) (-point.y) * 1084896315;
		out.tileWidth = -526974005 * ((int) point.z - y);
		point.recycle();
	}

	
	/**
	 * Widens the world point into a new three-element array of x, y and z.
	 */
	@Override
	public double[] getMatrixB()
	{
		final double[] heap = new double[3];
		final Bounds point = getTextureC((byte) -126);
		heap[0] = point.x;
		heap[1] = point.y;
		heap[2] = point.z;
		return heap;
	}
	
	@Override
	public float getBrightness()
	{
		return 0.0F;
	}
	
	/**
	 * World point = target + localTransform applied to position. Before the first update
	 * localTransform is NaN, so the result is NaN as well.
	 */
	@Override
	public Bounds getTextureA()
	{
		final Bounds point = Bounds.acquireCopy(position);
		point.rotate(localTransform);
		final Bounds result = Bounds.sumOfD(target, point);
		point.recycle();
		return result;
	}
	
	public float getSpeed() {
		return AngleUtil.getHeadingRadians(this.rotation);
	}
	
	/**
	 * level must be assigned first, because the plane lookup and alignToTerrain both go through
	 * it.
	 */
	public void configureAt(final FrameSource source, final Bounds startPosition, final Quaternion startRotation, final boolean rotate, final int speedThreshold, final int[][][] heightFields, final CollisionMap collision, final int x, final int y)
	{
		this.level = source;
		this.position.setFrom(startPosition);
		this.rotation.set(startRotation);
		this.rotating = rotate;
		final int lhSpeed = speedThreshold;
		this.minSpeed = lhSpeed * 364588947;
		// Takes the plane from the new level's handle, so alignToTerrain checks bridges against
		// the new level.
		this.plane = this.level.getHandle((short) 18684).level * 568061579;
		// On an actor whose target is still NaN this does nothing, because alignToTerrain first
		// checks isEnabled.
		this.alignToTerrain(heightFields, collision, x, y, (byte) 1);
	}
	
	public void setupAt(final FrameSource source, final Bounds startPosition, final Quaternion startRotation, final boolean rotate, final int speedThreshold, final int[][][] heightFields, final CollisionMap collision, final int x, final int y)
	{
		this.level = source;
		this.position.setFrom(startPosition);
		this.rotation.set(startRotation);
		this.rotating = rotate;
		final int lhSpeed = speedThreshold;
		this.minSpeed = lhSpeed * 364588947;
		this.plane = this.level.getHandle((short) 7045).level * 568061579;
		this.alignToTerrain(heightFields, collision, x, y, (byte) 1);
	}
	
	public void setup(final FrameSource source, final Bounds startPosition, final Quaternion startRotation, final boolean rotate, final int speedThreshold, final int[][][] heightFields, final CollisionMap collision, final int x, final int y, final byte dummy)
	{
		try
		{
			this.level = source;
			this.position.setFrom(startPosition);
			this.rotation.set(startRotation);
			this.rotating = rotate;
			final int lhSpeed = speedThreshold;
			this.minSpeed = lhSpeed * 364588947;
			this.plane = this.level.getHandle((short) 20216).level * 568061579;
			this.alignToTerrain(heightFields, collision, x, y, (byte) 1);
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.v(").append(')').toString());
		}
	}
	
	@Override
	public Coord getCameraB()
	{
		Coord coord = null;
		final Bounds point = getTextureC((byte) -10);
		coord = new Coord(plane * 925354005, (int) point.x, (int) point.y, (int) point.z);
		point.recycle();
		return coord;
	}
	
	/**
	 * Builds a fresh frame source from the current one's cursor and flags; when level is null
	 * nothing happens and it stays null.
	 */
	public void refreshLevelQuiet()
	{
		if (this.level != null)
			this.level = this.renderContext.getSettings((short) -1231).createFrameSource(this.level.getCursorAt(702165743), this.level.getFlags((byte) -80));
	}
	
	public void refreshLevel(final int dummy)
	{
		try
		{
			if (this.level != null)
				this.level = this.renderContext.getSettings((short) -10592).createFrameSource(this.level.getCursorAt(702165743), this.level.getFlags((byte) 3));
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.an(").append(')').toString());
		}
	}
	
	/**
	 * Reads the same field layout, in the same order, as postProcessEntity.
	 */
	@Override
	public void prepareEntity(final BufferHolder buf)
	{
		final ToggleMode mode = ToggleMode.findByCode(buf.readUnsignedByte((byte) 1));
		final int index = buf.readUnsignedShort(1792068900);
		position.read(buf);
		this.rotation.readFrom(buf);
		final int run = buf.readUnsignedByte((byte) 1);
		if (run == 1)
			this.rotating = true;
		else
			this.rotating = false;
		this.minSpeed = buf.readUnsignedShort(1792068900) * 364588947;
		this.level = this.renderContext.getSettings((short) -3999).createFrameSource(mode, index);
	}
	
	
	/**
	 * Returns a pooled Bounds that the caller owns; every caller here except the getMatrix methods
	 * hands it back with recycle.
	 */
	@Override
	public Bounds getTextureC(final byte dummy)
	{
		try
		{
			final Bounds point = Bounds.acquireCopy(position);
			point.rotate(localTransform);
			final Bounds result = Bounds.sumOfD(target, point);
			point.recycle();
			return result;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.w(").append(')').toString());
		}
	}
	
	/**
	 * Same steps as buildFacingMatrix, without the exception wrapping.
	 */
	Quaternion buildFacingMatrixAlt() {
		final Quaternion facing = Quaternion.copyOf(this.rotation);
		if (this.rotating) {
			Bounds direction = this.level.secondaryMesh((byte) -118);
			if (direction.length() < this.minSpeed * 230180507) {
				direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
				direction.rotate(this.level.getFrameAt(2083091031));
			}
			direction.y = 0.0F;
			final float yaw = (float) Math.atan2(direction.x, direction.z);
			direction.recycle();
			final Quaternion turn = new Quaternion();
			turn.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
			facing.multiply(turn);
		}
		return facing;
	}
	
	@Override
	public boolean isEnabled(final byte dummy)
	{
		try
		{
			return Float.isNaN(this.target.x) == false;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.h(").append(')').toString());
		}
	}
	
	public float getScale()
	{
		return (AngleUtil.getPitchRadians(this.rotation));
	}
	
	/**
	 * Draws the menu box in two passes, hover highlights first and then frames and text, so that
	 * text is drawn over the fills. Any RuntimeException is rethrown through ExceptionWrapper.wrap
	 * with a tag string, as in the other wrapped methods.
	 */
	static void renderOverlay(final RenderContext3 components, final byte dummy)
	{
		try
		{
			int x = 370852479 * SceneLocation.instanceCount;
			int y = 469756071 * SortComparator.menuY;
			int width = 228130999 * (Markup.counter);
			// This height, three less than the stored value, is passed only to the drawEntryRow
			// calls of the main list when the menu is not open.
			int height = 2145530059 * (Clock.lastStatus) - 3;
			int gap = 20;
			FontRenderer font;
			// Loads the font and metrics when either is missing. If both arrive, the popup is laid
			// out and the method returns without drawing this frame.
			if (LoaderState.panel == null || null == CurrentWorld.fontMetrics)
			{
				LoaderState.panel = (FontRenderer) Assets.contentLoader.getValue(client.fontArchive, -1250347953 * ScriptOpcodes6.rowCount, true, true, (byte) 0);
				CurrentWorld.fontMetrics = Assets.contentLoader.getModel(client.fontArchive, -1250347953 * ScriptOpcodes6.rowCount, 572992715);
				if (LoaderState.panel != null && null != CurrentWorld.fontMetrics)
				{
					CacheArchive.resetState((byte) -73);
					// Starts half a width right of x and is clamped to the right bound, then to 0.
					// Example: x=100 and width=200 give 200; a bound of 350 pulls it back to 150.
					int popupX = width / 2 + x;
					if (popupX + width > 808956333 * (BitmapFont.cursor))
						popupX = 808956333 * (BitmapFont.cursor) - width;
					if (popupX < 0)
						popupX = 0;
					MenuActions.layoutPopup(popupX, 469756071 * SortComparator.menuY, 622531637);
					return;
				}
			}
			// Falls back to the shared font while the loaded one is unavailable.
			if (null != LoaderState.panel && CurrentWorld.fontMetrics != null)
				font = LoaderState.panel;
			else
				font = ScriptOps7.sharedSource;
			BitmapFont metrics = PooledNode.selectWorldSettings(-2097181391);
			ObjectShape.drawHealthBar(components, SceneLocation.instanceCount * 370852479, SortComparator.menuY * 469756071, Markup.counter * 228130999, 2145530059 * Clock.lastStatus, gap, font, metrics, CopySource.primaryFont.get(client.language, 1546765522), -1787189968);
			// Fades with two counters and is clamped at 0. Example: readings of 40 and 30 give
			// 185, and any total above 255 gives 0.
			int alpha = 255 - (MinimapRenderer.sequence * 1562070979) - (ClientFlags.colorCycle * -1379671673);
			if (alpha < 0)
				alpha = 0;
			int mouseX = GroupCache.sharedContext.getMouseX(1980501861);
			int mouseY = GroupCache.sharedContext.getMouseY((byte) 47);
			// Closed menu: a flat list of entries.
			if (!ClientFlags.menuOpen)
			{
				int row = 0;
				for (ScheduledTask task = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -17); task != null; task = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 21))
				{
					// Rows are counted from the bottom. With menuCount at 3, row 0 goes to slot 2
					// and row 2 to slot 0, so the first list entry sits lowest.
					int rowY = gap + y + -1576419257 * (metrics.baseline) + 1 + (-1672173269 * (ClientFlags.menuCount) - 1 - row) * (943003179 * (ClientFlags.rowSpacing));
					// Highlights only entries with repeat set. The vertical window runs from
					// baseline+1 above rowY to descent below it; with a baseline of 12 and a
					// descent of 3 at rowY 100, the mouse y must lie strictly between 87 and 103.
					if (mouseX > 370852479 * (SceneLocation.instanceCount) && mouseX < 370852479 * (SceneLocation.instanceCount) + 228130999 * (Markup.counter) && mouseY > rowY - (-1576419257 * (metrics.baseline)) - 1 && mouseY < rowY + (-1356460691) * (metrics.descent) && task.repeat)
						components.fillRect(370852479 * (SceneLocation.instanceCount), rowY - -1576419257 * (metrics.baseline), 228130999 * (Markup.counter), 943003179 * (ClientFlags.rowSpacing), alpha << 24 | (ClientFlags.baseColor) * -1268792035, 1);
					row++;
				}
			}
			else
			{
				int row = 0;
				// Open menu: one row per group, counted from the top.
				for (KeyedList group = (KeyedList) ClientFlags.altItems.firstNode(526548865); null != group; group = (KeyedList) ClientFlags.altItems.advance((byte) -46))
				{
					int rowY = 1 + (-1576419257 * (metrics.baseline) + (y + gap)) + 943003179 * (ClientFlags.rowSpacing) * row;
					// A group is highlighted when it holds more than one task, or when its single
					// first task has repeat set.
					if (mouseX > 370852479 * (SceneLocation.instanceCount) && mouseX < 370852479 * (SceneLocation.instanceCount) + 228130999 * (Markup.counter) && mouseY > rowY - -1576419257 * (metrics.baseline) - 1 && mouseY < rowY + -1356460691 * (metrics.descent)
							&& (-1920118103 * (group.counter) > 1 || ((ScheduledTask) ((LinkedNode) group.list.sentinel).next).repeat))
						components.fillRect(370852479 * (SceneLocation.instanceCount), rowY - -1576419257 * (metrics.baseline), 228130999 * (Markup.counter), 943003179 * (ClientFlags.rowSpacing), alpha << 24 | (ClientFlags.baseColor) * -1268792035, 1);
					row++;
				}
				// An active submenu gets its own box, highlights and corner frame at its own
				// coordinates.
				if (null != ClientFlags.activeMenu)
				{
					ObjectShape.drawHealthBar(components, TextWidget.sharedCounter * 930893707, (-1645456527) * (ActionGroup.counter), (-1276287817) * (Labels.slotCount), -378295259 * (ClipHeight.height), gap, font, metrics, ClientFlags.activeMenu.key2, -1705032694);
					row = 0;
					for (ScheduledTask task = (ScheduledTask) ClientFlags.activeMenu.list.firstNode(978187001); null != task; task = (ScheduledTask) ClientFlags.activeMenu.list.advance((byte) -90))
					{
						int rowY = -1576419257 * (metrics.baseline) + (ActionGroup.counter * (-1645456527) + gap) + 1 + row * (943003179 * (ClientFlags.rowSpacing));
						if (mouseX > 930893707 * (TextWidget.sharedCounter) && mouseX < (TextWidget.sharedCounter) * 930893707 + (-1276287817) * (Labels.slotCount) && mouseY > rowY - (metrics.baseline) * -1576419257 - 1 && mouseY < -1356460691 * (metrics.descent) + rowY && task.repeat)
							components.fillRect(930893707 * (TextWidget.sharedCounter), rowY - -1576419257 * (metrics.baseline), (-1276287817) * (Labels.slotCount), 943003179 * (ClientFlags.rowSpacing), alpha << 24 | (ClientFlags.baseColor) * -1268792035, 1);
						row++;
					}
					ClientFlags.drawCornerFrame(components, (TextWidget.sharedCounter) * 930893707, -1645456527 * (ActionGroup.counter), (-1276287817) * (Labels.slotCount), -378295259 * (ClipHeight.height), gap);
				}
			}
			// The main frame is drawn after every highlight so that the fills don't cover it.
			ClientFlags.drawCornerFrame(components, 370852479 * (SceneLocation.instanceCount), 469756071 * (SortComparator.menuY), 228130999 * (Markup.counter), 2145530059 * (Clock.lastStatus), gap);
			// Second pass: text rows, using the same row order as the highlight pass.
			if (!ClientFlags.menuOpen)
			{
				int row = 0;
				for (ScheduledTask task = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -17); task != null; task = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 11))
				{
					int rowY = y + gap + (-1576419257 * (metrics.baseline)) + 1 + 943003179 * (ClientFlags.rowSpacing) * (ClientFlags.menuCount * -1672173269 - 1 - row);
					EntryTable.drawEntryRow(mouseX, mouseY, x, y, width, height, rowY, task, font, metrics, -468218101 * ColorSettings.textColor | 0xff000000, -1803462161 * ColorUtil.bitmapMode | 0xff000000, -1365775307);
					row++;
				}
			}
			else
			{
				int row = 0;
				for (KeyedList group = (KeyedList) ClientFlags.altItems.firstNode(-838141325); group != null; group = (KeyedList) ClientFlags.altItems.advance((byte) -28))
				{
					int rowY = row * (943003179 * (ClientFlags.rowSpacing)) + (gap + 469756071 * (SortComparator.menuY) + (-1576419257 * (metrics.baseline)) + 1);
					// A group with exactly one task is drawn as a plain entry; larger groups go to
					// queueWidgetDraw.
					if (1 == -1920118103 * (group.counter)) {
						ScheduledTask task = (ScheduledTask) ((LinkedNode) group.list.sentinel).next;
						EntryTable.drawEntryRow(mouseX, mouseY, 370852479 * (SceneLocation.instanceCount), 469756071 * (SortComparator.menuY), 228130999 * (Markup.counter), 2145530059 * (Clock.lastStatus), rowY, task, font, metrics, -468218101 * (ColorSettings.textColor) | 0xff000000, (ColorUtil.bitmapMode) * -1803462161 | 0xff000000, -1717622032);
					}
					else
						ScriptMode.queueWidgetDraw(mouseX, mouseY, 370852479 * (SceneLocation.instanceCount), 469756071 * (SortComparator.menuY), 228130999 * (Markup.counter), 2145530059 * (Clock.lastStatus), rowY, group, font, metrics, -468218101 * (ColorSettings.textColor) | 0xff000000, -1803462161 * (ColorUtil.bitmapMode) | 0xff000000, -354743265);
					row++;
				}
				if (null != ClientFlags.activeMenu)
				{
					row = 0;
					for (ScheduledTask task = (ScheduledTask) ClientFlags.activeMenu.list.firstNode(2043211679); null != task; task = (ScheduledTask) ClientFlags.activeMenu.list.advance((byte) 27))
					{
						int rowY = 943003179 * (ClientFlags.rowSpacing) * row + (gap + (-1645456527) * (ActionGroup.counter) + 1 + (metrics.baseline) * -1576419257);
						EntryTable.drawEntryRow(mouseX, mouseY, 930893707 * (TextWidget.sharedCounter), (ActionGroup.counter) * -1645456527, (-1276287817) * (Labels.slotCount), -378295259 * (ClipHeight.height), rowY, task, font, metrics, -468218101 * (ColorSettings.textColor) | 0xff000000, -1803462161 * (ColorUtil.bitmapMode) | 0xff000000, -1808111687);
						row++;
					}
				}
			}
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.bz(").append(')').toString());
		}
	}
	
	/**
	 * Reads the same field layout, in the same order, as postProcessEntity.
	 */
	@Override
	public void drawEntity(final BufferHolder buf)
	{
		final ToggleMode mode = ToggleMode.findByCode(buf.readUnsignedByte((byte) 1));
		final int index = buf.readUnsignedShort(1792068900);
		this.position.read(buf);
		this.rotation.readFrom(buf);
		final int run = buf.readUnsignedByte((byte) 1);
		if (run == 1)
			this.rotating = true;
		else
			this.rotating = false;
		this.minSpeed = buf.readUnsignedShort(1792068900) * 364588947;
		this.level = this.renderContext.getSettings((short) 12604).createFrameSource(mode, index);
	}
	
	/**
	 * Per-frame step. It does nothing without a level. Otherwise it tilts rotation to the terrain,
	 * builds the facing, eases localTransform toward it, refreshes offset and passes target,
	 * offset and pivot to applyCameraMatrix.
	 */
	@Override
	public void updateTile(final float dt, final int[][][] heightFields, final CollisionMap collision, final int x, final int y)
	{
		if (null == level)
			return;
		this.alignToTerrain(heightFields, collision, x, y, (byte) 1);
		final Quaternion facing = this.buildFacingMatrix(-452051315);
		this.localTransform.applyTo(facing, this.renderContext.getSmoothingScale((short) 10466));
		// On the first update localTransform is still NaN, and easing from NaN would stay NaN, so
		// it snaps to the facing instead.
		if (Float.isNaN(this.localTransform.w))
			this.localTransform.set(facing);
		facing.normalize();
		// offset must be refreshed before applyCameraMatrix reads it.
		this.offset.setFrom(this.level.getHandle((short) -13229).getBoundsAt(423791541));
		this.renderContext.applyCameraMatrix(true, dt, this.target, this.renderContext.makeDefaultMatrix((byte) -26), this.offset, this.pivot, -1140415382);
	}
	
	/**
	 * Same steps as updateTile, with RuntimeExceptions wrapped.
	 */
	@Override
	public void renderTile(final float dt, final int[][][] heightFields, final CollisionMap collision, final int x, final int y, final byte dummy)
	{
		try
		{
			if (null == level)
				return;
			alignToTerrain(heightFields, collision, x, y, (byte) 1);
			final Quaternion facing = buildFacingMatrix(-1188989968);
			localTransform.applyTo(facing, this.renderContext.getSmoothingScale((short) 1388));
			if (Float.isNaN(localTransform.w))
				localTransform.set(facing);
			facing.normalize();
			offset.setFrom(level.getHandle((short) -16815).getBoundsAt(-688645396));
			this.renderContext.applyCameraMatrix(true, dt, target, this.renderContext.makeDefaultMatrix((byte) 67), offset, pivot, -1140415382);
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.n(").append(')').toString());
		}
	}
	
	@Override
	public Coord getCameraC(final int dummy)
	{
		try
		{
			Coord coord = null;
			final Bounds point = getTextureC((byte) -70);
			coord = new Coord(plane * 925354005, (int) point.x, (int) point.y, (int) point.z);
			point.recycle();
			return coord;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.c(").append(')').toString());
		}
	}
	
	@Override
	public Coord getCameraA()
	{
		final Bounds point = getTextureC((byte) -68);
		final Coord coord = new Coord(plane * 925354005, (int) point.x, (int) point.y, (int) point.z);
		point.recycle();
		return coord;
	}
	
	/**
	 * Same steps as alignToTerrain, without the exception wrapping.
	 */
	void alignToGround(final int[][][] heightFields, final CollisionMap collision, final int x, final int y)
	{
		if (this.isEnabled((byte) 65) && (this.renderContext.isFlipX((short) 617) || this.renderContext.isFlipY(-820545083)))
		{
			final Coord entityCoord = this.level.getHandle((short) -19879);
			this.plane = entityCoord.level * 568061579;
			int zLocal = this.plane * 925354005;
			boolean checkBridge = true;
			if (plane * 925354005 == 3)
				checkBridge = false;
			else if (null != collision && collision.isBridgeSafe((entityCoord.x * -639541051) - x >> 9, (entityCoord.z * -1755699457) - y >> 9, (byte) -104))
			{
				zLocal = this.plane * 925354005 + 1;
				checkBridge = false;
			}
			if (this.renderContext.isFlipY(1459935074) && null != heightFields)
			{
				float height = this.sampleHeight(heightFields, collision, x, y, zLocal, checkBridge, -1086892687);
				if (Float.isNaN(height))
					return;
				if (height > 0.0F)
				{
					// bisect the pitch until the point no longer sinks into the terrain
					float upper = 3.1415927F;
					float lower = 0.0F;
					Bounds forward = Bounds.acquire(0.0F, 0.0F, 1.0F);
					forward.rotate(this.rotation);
					Bounds flat = Bounds.acquire(forward.x, 0.0F, forward.z);
					flat.normalizeInPlace();
					lower = Bounds.dotOf(forward, flat);
					for (int i = 0; i < 10; i++)
					{
						float step = (lower + upper) / 2.0F - lower;
						float angle = step;
						if (height > 0.0F)
							angle *= -1.0F;
						Bounds axis = Bounds.acquire(1.0F, 0.0F, 0.0F);
						axis.rotate(this.rotation);
						Quaternion tilt = Quaternion.create();
						tilt.setAxisAngle(axis, angle);
						this.rotation.multiply(tilt);
						this.rotation.normalize();
						axis.recycle();
						tilt.normalize();
						height = this.sampleHeight(heightFields, collision, x, y, zLocal, checkBridge, 1783683706);
						if (Float.isNaN(height))
							return;
						if (height > 0.0F)
							lower += step;
						else
							upper -= step;
					}
				}
			}
		}
	}
	
	@Override
	public boolean isVisible()
	{
		return Float.isNaN(this.target.x) == false;
	}
	
	/**
	 * NaN in target, offset and localTransform marks them as unset; the readiness checks and the
	 * first-update snap depend on this.
	 */
	public Actor2(final Camera camera)
    {
		super(camera);
		this.position = new Bounds();
		this.rotation = new Quaternion();
		this.minSpeed = -96654632;
		this.target = new Bounds(Float.NaN, Float.NaN, Float.NaN);
		this.offset = new Bounds(Float.NaN, Float.NaN, Float.NaN);
		this.pivot = new Bounds();
		this.localTransform = new Quaternion(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
	}
	
	public float getRoll(final byte dummy) {
		try
		{
			return AngleUtil.getHeadingRadians(this.rotation);
		}
		catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.ak(").append(')').toString());
		}
	}
	
	public float getYaw()
	{
		return (AngleUtil.getPitchRadians(this.rotation));
	}
	
	@Override
	public void drawLayer(final MapUtil out, final int x, final int y, final int dummy)
	{
		try
		{
			final Bounds point = getTextureC((byte) -26);
			out.tileCount = ((int) point.x - x) * 1282254015;
			out.tileHeight = (int) (-point.y) * 1084896315;
			out.tileWidth = -526974005 * ((int) point.z - y);
			point.recycle();
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.r(").append(')').toString());
		}
	}
	
	/**
	 * World point = offset + facing applied to position; it uses offset and a given facing where
	 * the getTexture methods use target and localTransform.
	 */
	Bounds computeWorldPoint(final Quaternion facing) {
		final Bounds point = Bounds.acquireCopy(this.position);
		point.rotate(facing);
		final Bounds result = Bounds.sumOfD(this.offset, point);
		point.recycle();
		return result;
	}
	
	/**
	 * Samples the terrain under the world point built from a freshly computed facing. Because the
	 * facing is rebuilt from rotation on every call, each tilt applied by the bisection shows in
	 * the next sample.
	 */
	float sampleHeight(final int[][][] heightFields, final CollisionMap collision, final int x, final int y, final int zLocal, final boolean checkBridge, final int dummy) {
		try {
			final Quaternion facing = this.buildFacingMatrix(-323078794);
			final Bounds point = this.getWorldPoint(facing, 1316550893);
			facing.normalize();
			// A shift by 9 gives the 512-unit tile index; for example, 1300 - x = 1300 gives tile
			// 2.
			final int xDiff = (int) point.x - x >> 9;
			final int zDiff = (int) point.z - y >> 9;
			// The +1 neighbour tile must exist for interpolation; outside the grid it returns NaN,
			// and the align methods stop on NaN.
			if (xDiff < 0 || zDiff < 0 || xDiff + 1 >= heightFields[0].length || 1 + zDiff >= heightFields[0][0].length) {
				point.recycle();
				return Float.NaN;
			}
			int zOffset = zLocal;
			// When the tile reports isBridgeSafe, the next height layer up is sampled.
			if (checkBridge && null != collision && collision.isBridgeSafe(xDiff, zDiff, (byte) -26))
				zOffset = zLocal + 1;
			// Offset inside a 512-unit tile, taken from the point itself; for example, 1300 gives
			// 276.
			final long xIntersect = (long) point.x % 512L;
			final long zIntersect = (long) point.z % 512L;
			// bilinear interpolation of the four surrounding tile corner heights
			float height = -(((heightFields[zOffset][xDiff][zDiff] * (512L - xIntersect) * (512L - zIntersect) + heightFields[zOffset][xDiff + 1][zDiff] * xIntersect * (512L - zIntersect) + heightFields[zOffset][xDiff][1 + zDiff] * (512L - xIntersect) * zIntersect + xIntersect * heightFields[zOffset][xDiff + 1][zDiff + 1] * zIntersect) / 262144L) - 1024L) - point.y;
			point.recycle();
			return height;
		}
		catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.ax(").append(')').toString());
		}
	}
	
	Bounds mapWorldPoint(final Quaternion facing) {
		final Bounds point = Bounds.acquireCopy(this.position);
		point.rotate(facing);
		final Bounds result = Bounds.sumOfD(this.offset, point);
		point.recycle();
		return result;
	}
	
	/**
	 * Only runs once target is set and either render-context flag is on. A positive sample starts
	 * a ten-step bisection that pitches rotation about its own X axis.
	 */
	void alignToTerrain(final int[][][] heightFields, final CollisionMap collision, final int x, final int y, final byte dummy)
	{
		try
		{
			if (this.isEnabled((byte) 18) && (this.renderContext.isFlipX((short) 617) || this.renderContext.isFlipY(-1836060174)))
			{
				final Coord entityCoord = this.level.getHandle((short) -2311);
				this.plane = entityCoord.level * 568061579;
				int zLocal = this.plane * 925354005;
				boolean checkBridge = true;
				// A plane that reads as 3 skips every bridge check.
				if (plane * 925354005 == 3)
					checkBridge = false;
				else if (null != collision && collision.isBridgeSafe((entityCoord.x * -639541051) - x >> 9, (entityCoord.z * -1755699457) - y >> 9, (byte) -113))
				{
					// When the entity's own tile reports isBridgeSafe, the layer is raised once
					// here and the per-sample check is turned off so that it is not raised twice.
					zLocal = this.plane * 925354005 + 1;
					checkBridge = false;
				}
				if (this.renderContext.isFlipY(-48940125) && null != heightFields)
				{
					float height = this.sampleHeight(heightFields, collision, x, y, zLocal, checkBridge, 1709308627);
					if (Float.isNaN(height))
						return;
					if (height > 0.0F)
					{
						// bisect the pitch until the point no longer sinks into the terrain
						float upper = 3.1415927F;
						float lower = 0.0F;
						Bounds forward = Bounds.acquire(0.0F, 0.0F, 1.0F);
						forward.rotate(this.rotation);
						Bounds flat = Bounds.acquire(forward.x, 0.0F, forward.z);
						flat.normalizeInPlace();
						// lower starts as the cosine between forward and its horizontal
						// projection, which is 1 when forward is level.
						lower = Bounds.dotOf(forward, flat);
						for (int i = 0; i < 10; i++)
						{
							// step is half the remaining interval. With lower=1 and upper=3.1416
							// the first step is 1.0708, applied as a tilt of -1.0708 while the
							// height is still positive.
							float step = (lower + upper) / 2.0F - lower;
							float angle = step;
							if (height > 0.0F)
								angle *= -1.0F;
							Bounds axis = Bounds.acquire(1.0F, 0.0F, 0.0F);
							axis.rotate(this.rotation);
							Quaternion tilt = Quaternion.create();
							tilt.setAxisAngle(axis, angle);
							// Tilts build up on rotation across iterations; they are not undone
							// between samples.
							this.rotation.multiply(tilt);
							this.rotation.normalize();
							axis.recycle();
							tilt.normalize();
							height = this.sampleHeight(heightFields, collision, x, y, zLocal, checkBridge, -510843307);
							if (Float.isNaN(height))
								return;
							// A still-positive sample narrows the interval from below (1 becomes
							// 2.0708 in the example, so the next step is 0.5354); otherwise it
							// narrows from above.
							if (height > 0.0F)
								lower += step;
							else
								upper -= step;
						}
					}
				}
			}
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.as(").append(')').toString());
		}
	}
	
	Bounds applyWorldPoint(final Quaternion facing) {
		final Bounds point = Bounds.acquireCopy(this.position);
		point.rotate(facing);
		final Bounds result = Bounds.sumOfD(this.offset, point);
		point.recycle();
		return result;
	}
	
	/**
	 * Starts from rotation and, when rotating is set, adds a yaw about Y taken from the level's
	 * direction vector.
	 */
	Quaternion buildFacingMatrix(final int dummy) {
		try {
			final Quaternion facing = Quaternion.copyOf(rotation);
			if (rotating) {
				Bounds direction = level.secondaryMesh((byte) (-34));
				// A direction shorter than the threshold is replaced by the level frame's forward
				// axis, (0,0,1) rotated.
				if (direction.length() < minSpeed * 230180507) {
					direction = Bounds.acquire(0.0f, 0.0f, 1.0f);
					direction.rotate(level.getFrameAt(2119405022));
				}
				// Dropping y keeps the yaw horizontal. For example, (1, 0.5, 1) gives atan2(1,1) =
				// 0.7854 rad.
				direction.y = 0.0f;
				final float yaw = (float)Math.atan2(direction.x, direction.z);
				direction.recycle();
				final Quaternion turn = new Quaternion();
				turn.setAxisAngle(0.0f, 1.0f, 0.0f, yaw);
				facing.multiply(turn);
			}
			return facing;
		}
		catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.aj(").append(')').toString());
		}
	}
	
	/**
	 * Same steps as buildFacingMatrix, without the exception wrapping.
	 */
	Quaternion buildFacingMatrixAltB() {
		final Quaternion facing = Quaternion.copyOf(this.rotation);
		if (this.rotating) {
			Bounds direction = this.level.secondaryMesh((byte) -80);
			if (direction.length() < this.minSpeed * 230180507) {
				direction = Bounds.acquire(0.0F, 0.0F, 1.0F);
				direction.rotate(this.level.getFrameAt(1639689890));
			}
			direction.y = 0.0F;
			final float yaw = (float) Math.atan2(direction.x, direction.z);
			direction.recycle();
			final Quaternion turn = new Quaternion();
			turn.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
			facing.multiply(turn);
		}
		return facing;
	}
	
	@Override
	public void drawHighlight(final MapUtil out, final int x, final int y) {
		final Bounds point = getTextureC((byte) -58);
		out.tileCount = ((int) point.x - x) * 1282254015;
		out.tileHeight = (int) (-point.y) * 1084896315;
		out.tileWidth = -526974005 * ((int) point.z - y);
		point.recycle();
	}
	
	@Override
	public float getFogDepth(final byte dummy) {
		try {
			return 0.0F;
		}
		catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.f(").append(')').toString());
		}
	}
	
	/**
	 * World point = offset + facing applied to position; sampleHeight reads its heights at this
	 * point.
	 */
	Bounds getWorldPoint(final Quaternion facing, final int dummy) {
		try
		{
			final Bounds point = Bounds.acquireCopy(this.position);
			point.rotate(facing);
			final Bounds result = Bounds.sumOfD(this.offset, point);
			point.recycle();
			return result;
		}
		catch (final RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.af(").append(')').toString());
		}
	}
	
	/**
	 * Same result as getTextureA and getTextureC.
	 */
	@Override
	public Bounds getTextureB() {
		final Bounds point = Bounds.acquireCopy(this.position);
		point.rotate(this.localTransform);
		final Bounds result = Bounds.sumOfD(this.target, point);
		point.recycle();
		return result;
	}
	
	@Override
	public double[] getMatrixA() {
		final double[] heap = new double[3];
		final Bounds point = getTextureC((byte) -13);
		heap[0] = point.x;
		heap[1] = point.y;
		heap[2] = point.z;
		return heap;
	}
	
	/**
	 * Same array as getMatrixA, with RuntimeExceptions wrapped.
	 */
	@Override
	public double[] getMatrixC(final int dummy) {
		try {
			final double[] heap = new double[3];
			final Bounds point = getTextureC((byte) -97);
			heap[0] = point.x;
			heap[1] = point.y;
			heap[2] = point.z;
			return heap;
		}
		catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("adc.z(").append(')').toString());
		}
	}
}
