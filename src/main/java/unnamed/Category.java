/*
 * Holds eleven named constants, each built with a value of 1 or 2 and listed by values() in
 * declaration order, plus two unrelated statics. clearReferences drops shared static references
 * held in other classes. createBuffer takes a pooled packet, sizes its buffer from the request
 * type, attaches the cipher and writes the type id, returning the packet with its cursor at zero.
 */
package unnamed;

public class Category {

	public static final Category PRIMARY = new Category(1);
	public static final Category SECONDARY = new Category(2);
	public static final Category TERTIARY = new Category(2);
	/**
	 * Set only by the constructor from its argument; every constant here passes 1 or 2.
	 */
	public final int value;
	public static final Category QUATERNARY = new Category(2);
	public static final Category QUINARY = new Category(1);
	public static final Category SENARY = new Category(1);
	public static final Category SEPTENARY = new Category(1);
	public static final Category ARRIVAL_A = new Category(2);
	public static final Category NONARY = new Category(1);
	public static final Category DENARY = new Category(2);
	public static final Category UNDENARY = new Category(1);

	/**
	 * Builds a new array on each call, so a caller may change it without touching the constants.
	 */
	public static Category[] values() {
		return new Category[] { PRIMARY, SECONDARY, TERTIARY, QUATERNARY, QUINARY, SENARY, SEPTENARY, ARRIVAL_A, NONARY, DENARY, UNDENARY };
	}

	public static ObjectDefinition10 textureLoader;

	Category(int v) {
		try {
			this.value = 2102950083 * v;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kx.<init>(" + ')');
		}
	}

	/**
	 * Sets twelve static references in other classes to null; the argument is never read.
	 */
	static void clearReferences(short unused) {
		try {
			ClientUtils.cacheHandle = null;
			Benchmark.cachedSprite = null;
			EscapeUtil.dataStore = null;
			StackValueAccessor.sharedHandle = null;
			ScriptOps7.sharedSource = null;
			DefaultSettings.defaultFont = null;
			SceneStore.cachedScene = null;
			// The first commit's PixelEncoder.cachedPixels: the minimap dot sprites, the one unset sprite set of that class.
			PixelEncoder.slotTypes = null;
			SoundStore.cachedSound = null;
			TileStore.cachedTiles = null;
			NameStore.cachedNames = null;
			LayoutStore.cachedLayout = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kx.d(" + ')');
		}
	}

	// The payload capacity follows the request type's length code.
	public static OutgoingPacket createBuffer(RequestType type, IsaacRandom src, byte unused) {
		try {
			OutgoingPacket packet = OutgoingPacket.acquire();
			packet.definition = type;
			packet.type = -842069757 * type.flags;
			// Example: a length code of -1 gets 260 bytes, -2 gets 10000, 12 gets 20, 50 gets 100,
			// and 150 falls through to the last branch with 260.
			if (1143886525 * packet.type == -1) {
				packet.buffer = new BitBuffer(260);
			} else if (-2 == packet.type * 1143886525) {
				packet.buffer = new BitBuffer(10000);
			} else if (packet.type * 1143886525 <= 18) {
				packet.buffer = new BitBuffer(20);
			} else if (1143886525 * packet.type <= 98) {
				packet.buffer = new BitBuffer(100);
			} else {
				packet.buffer = new BitBuffer(260);
			}

			// The cipher is attached before the id byte, because that byte goes out through
			// writeEncryptedByte.
			packet.buffer.setCipherChecked(src, 505554931);
			packet.buffer.writeEncryptedByte(packet.definition.id * 1178288099, (short) 19372);
			packet.cursor = 0;
			return packet;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kx.h(" + ')');
		}
	}
}
