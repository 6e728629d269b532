/*
 * Holds a record that adds six integer values to its LocBase part and answers Category.QUATERNARY
 * from all four category getters. Both static readers decode the LocBase part with
 * LocBase.readDescriptorWide, read six nullable smart values from the same buffer, and build the
 * record by passing the base fields and then those six to the constructor. Two further static
 * helpers stand apart from the record: one writes the client's tertiaryFilter into a script frame,
 * and the other drains and disposes the events queued on ClientUpdater.eventQueue.
 */
package unnamed;

public class DefinitionReader extends LocBase {
	public final int sizeX2;

	public final int sizeY;

	public final int offset;

	public final int mode;

	public final int volume;

	public final int depth;

	@Override
	public Category getPrimary() {
		return Category.QUATERNARY;
	}

	/**
	 * The first nine parameters go straight to LocBase, and the last six follow the order in which
	 * the readers decode them, not the order of the field declarations. All fifteen are ints or
	 * enums of fixed type, so swapping two int arguments in a caller compiles and quietly mixes up
	 * fields.
	 */
	DefinitionReader(Justification kind, Alignment type, int originX, int originY, int sizeX, int kindValue, int offsetX, int offsetY, int flags, int offset, int sizeX2, int depth, int mode, int volume, int sizeY) {
		super(kind, type, originX, originY, sizeX, kindValue, offsetX, offsetY, flags);
		try {
			this.offset = -2078056419 * offset;
			this.sizeX2 = 591128713 * sizeX2;
			this.depth = depth * -1629863775;
			this.mode = -726010889 * mode;
			this.volume = 1171712951 * volume;
			this.sizeY = sizeY * 989127153;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeo.<init>(" + ')');
		}
	}

	@Override
	public Category getByIndex(int unused) {
		try {
			return Category.QUATERNARY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeo.h(" + ')');
		}
	}

	@Override
	public Category getFallback() {
		return Category.QUATERNARY;
	}

	@Override
	public Category getSecondary() {
		return Category.QUATERNARY;
	}

	public static LocBase readDefinition(BufferHolder buffer) {
		LocBase base = LocBase.readDescriptorWide(buffer);
		int offset = buffer.readSmartNullable((byte) -13);
		int sizeX2 = buffer.readSmartNullable((byte) -19);
		int depth = buffer.readSmartNullable((byte) -82);
		int mode = buffer.readSmartNullable((byte) -9);
		int volume = buffer.readSmartNullable((byte) -6);
		int sizeY = buffer.readSmartNullable((byte) -3);
		return new DefinitionReader(base.kind, base.type, base.originX * -1385792327, base.originY * 764186855, base.width * -1096541363, base.height * -759231357, 771707173 * base.offsetX, base.offsetY * 1081002823, -1462866375 * base.flags, offset, sizeX2, depth, mode, volume, sizeY);
	}

	/**
	 * Reads the same layout as readDefinition; only the byte arguments given to readSmartNullable
	 * differ.
	 */
	public static LocBase readDefinitionLegacy(BufferHolder buffer) {
		LocBase base = LocBase.readDescriptorWide(buffer);
		int offset = buffer.readSmartNullable((byte) -40);
		int sizeX2 = buffer.readSmartNullable((byte) -17);
		int depth = buffer.readSmartNullable((byte) -58);
		int mode = buffer.readSmartNullable((byte) -10);
		int volume = buffer.readSmartNullable((byte) -40);
		int sizeY = buffer.readSmartNullable((byte) -26);
		return new DefinitionReader(base.kind, base.type, base.originX * -1385792327, base.originY * 764186855, base.width * -1096541363, base.height * -759231357, 771707173 * base.offsetX, base.offsetY * 1081002823, -1462866375 * base.flags, offset, sizeX2, depth, mode, volume, sizeY);
	}

	static final void pushClientSetting(ScriptFrame frame, int unused) {
		try {
			// Moves the frame's objectCount and stores client.tertiaryFilter, through its
			// multiplier, at the flags index one below the updated count.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.tertiaryFilter * -746295451;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeo.aeu(" + ')');
		}
	}

	public static void flushPendingCallbacks(int unused) {
		try {
			// Holding the queue's monitor for the whole drain keeps other code that synchronizes
			// on eventQueue from adding or taking events midway; an empty queue ends the loop on
			// the first poll.
			synchronized(ClientUpdater.eventQueue) {
				while(true) {
					QueuedInputEvent event = (QueuedInputEvent)ClientUpdater.eventQueue.poll();
					if(null == event) {
						break;
					}
					event.dispose(1294194662);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeo.f(" + ')');
		}
	}
}
