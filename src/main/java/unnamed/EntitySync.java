/*
 * Holds one entity's synchronised display state and fills it from a flagged delta record: offsets,
 * scale, a Bounds transform, animation values, rotation, opacity, alpha, hit points, five extra
 * values and three id/weight slots. A reader takes a two-byte flag mask, reads only the fields
 * whose bits are set, in a fixed order, and ends with a revision short. Unset fields keep their
 * previous values, so a reset method must put the fields back to fixed defaults before a record is
 * meant to describe fresh state. Slot ids and floats are stored plainly, unlike the encoded
 * integer fields. A static updateEntities pass also walks three SpotAnimation lists; for the
 * second and third it switches an actor's spot when its movement state changes and refreshes its
 * position before handing it to WidgetType.updateEffects.
 */
package unnamed;

public class EntitySync {

	// Integer fields hold encoded values; getters multiply by the matching decode key.
	int updateId;
	float offsetX;
	float offsetY;
	float scaleX;
	/**
	 * Replaced as a whole by the object Bounds.acquireFromBuffer returns when the TRANSFORM bit is
	 * set; it is null after any reset until such a record arrives.
	 */
	Bounds transform;
	int animFrame;
	int animSpeed;
	float rotation;
	float opacity;
	float alpha;
	int hitPoints;
	int extraFlags;
	int extraA;
	int extraB;
	int extraC;
	int extraD;
	public static int nextId;
	/**
	 * Three slots, indexed 0 to 2, paired by index with slotWeights. Ids are stored as read, with
	 * no encode key, and are -1 after a reset. Both arrays must have the same length, because the
	 * reset loops run over slotIds.length while also writing slotWeights.
	 */
	int[] slotIds;
	float[] slotWeights;
	/**
	 * Written at the end of every read, including zero-mask records, so it tracks the last record
	 * parsed, not the last record that changed a field.
	 */
	int revision;

	/**
	 * Returns the stored id directly, with no decode step. An index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException, which is not wrapped here.
	 */
	public int getSlotId(int index) {
		return slotIds[index];
	}

	/**
	 * Puts each field back to a fixed default: encoded int constants, -1.0F for the floats, null
	 * for transform, and -1 id with 0.0F weight for every slot. The slot arrays must already be
	 * allocated, or the loop throws.
	 */
	void resetState(int arg) {
		try {
			updateId = 395586013;
			offsetX = -1.0F;
			offsetY = -1.0F;
			scaleX = -1.0F;
			transform = null;
			animFrame = 830736197;
			animSpeed = 875534709;
			rotation = -1.0F;
			opacity = -1.0F;
			alpha = -1.0F;
			hitPoints = -1063420439;
			extraFlags = -606359221;
			extraA = 756060593;
			extraB = -1303438667;
			extraC = 1264620553;
			extraD = 894621905;
			for (int i = 0; i < slotIds.length; i++) {
				slotIds[i] = -1;
				slotWeights[i] = 0.0F;
			}

			revision = -1828796712;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException from the body, such as a NullPointerException if the slot
			// arrays were never allocated, is passed to ExceptionWrapper.wrap with a short tag,
			// and whatever it returns is thrown.
			throw ExceptionWrapper.wrap(runtimeexception, "us.n(" + ')');
		}
	}

	// Reads a flagged delta update; a zero flag mask only reads the revision and returns false.
	public boolean readUpdate(BufferHolder buffer, int arg) {
		try {
			// Each bit below is tested against a Constants2 mask, decoded by multiplying by
			// 2067678445 before the AND. A field whose bit is clear is neither read nor changed,
			// so the record acts as a delta over the current state.
			int flags = buffer.readUnsignedShort(1792068900);
			if (0 == flags) {
				// A zero flag mask still carries a trailing revision short. It must be consumed
				// here, or the next record would start two bytes early.
				revision = buffer.readUnsignedShort(1792068900) * 834575883;
				return false;
			}
			// The order of these tests is the byte order of the record. Moving one test, or
			// changing the width a field is read with, shifts every later field and the trailing
			// revision.
			if ((flags & Constants2.UPDATE_ID.mask * 2067678445) != 0) {
				// The wire int is multiplied by an encode key before it is stored; getUpdateId
				// multiplies by the matching decode key to recover it.
				updateId = buffer.readIntBE(-767145372) * -395586013;
			}
			if (0 != (flags & Constants2.OFFSET_X.mask * 2067678445)) {
				offsetX = buffer.readFloat(1161870497);
			}
			if (0 != (flags & Constants2.OFFSET_Y.mask * 2067678445)) {
				offsetY = buffer.readFloat(1638871667);
			}
			if (0 != (flags & Constants2.SCALE_X.mask * 2067678445)) {
				scaleX = buffer.readFloat(1823917498);
			}
			if (0 != (flags & Constants2.TRANSFORM.mask * 2067678445)) {
				// The previous transform reference is dropped here, not updated in place, so code
				// still holding the old Bounds keeps seeing the old values.
				transform = Bounds.acquireFromBuffer(buffer);
			}
			if ((flags & Constants2.ANIM_FRAME.mask * 2067678445) != 0) {
				animFrame = buffer.readIntBE(-70230861) * -830736197;
			}
			if ((flags & Constants2.ANIM_SPEED.mask * 2067678445) != 0) {
				// Only a short is read here, although animFrame above takes a full int.
				// Writers must keep these widths in step.
				animSpeed = buffer.readUnsignedShort(1792068900) * -875534709;
			}
			if ((flags & Constants2.HIT_POINTS.mask * 2067678445) != 0) {
				// Read as an unsigned short, so the decoded value returned by the hit-point
				// getters lies in 0 to 65535.
				hitPoints = buffer.readUnsignedShort(1792068900) * 1063420439;
			}
			if (0 != (flags & Constants2.ROTATION.mask * 2067678445)) {
				rotation = buffer.readFloat(1514483538);
			}
			if ((flags & Constants2.OPACITY.mask * 2067678445) != 0) {
				opacity = buffer.readFloat(1096667714);
			}
			if (0 != (flags & Constants2.ALPHA.mask * 2067678445)) {
				alpha = buffer.readFloat(448494968);
			}
			// One flag bit gates five values, read as shorts: unsigned, signed, signed, signed, unsigned.
			// They arrive together or not at all.
			if (0 != (flags & Constants2.EXTRA.mask * 2067678445)) {
				extraFlags = buffer.readUnsignedShort(1792068900) * 606359221;
				extraA = buffer.readShortSigned(1331340776) * -756060593;
				extraB = buffer.readShortSigned(1331340776) * 1303438667;
				extraC = buffer.readShortSigned(1331340776) * -1264620553;
				extraD = buffer.readUnsignedShort(1792068900) * -894621905;
			}
			// Each slot takes an unsigned-short id and then a float weight. For example, a mask
			// with only SLOT_1 set reads flags, slotIds[1], slotWeights[1] and the revision; slots
			// 0 and 2 keep whatever they held before.
			if (0 != (flags & Constants2.SLOT_0.mask * 2067678445)) {
				slotIds[0] = buffer.readUnsignedShort(1792068900);
				slotWeights[0] = buffer.readFloat(1943831391);
			}
			if ((flags & Constants2.SLOT_1.mask * 2067678445) != 0) {
				slotIds[1] = buffer.readUnsignedShort(1792068900);
				slotWeights[1] = buffer.readFloat(534114594);
			}
			if ((flags & Constants2.SLOT_2.mask * 2067678445) != 0) {
				slotIds[2] = buffer.readUnsignedShort(1792068900);
				slotWeights[2] = buffer.readFloat(476870776);
			}
			// The revision short always ends a record, whether or not any fields were flagged.
			revision = buffer.readUnsignedShort(1792068900) * 834575883;
			// True here means at least one flag bit was set, although a set bit outside the tested
			// masks would still lead to this return with nothing but the revision read.
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.h(" + ')');
		}
	}

	/**
	 * Decodes hitPoints. It returns the same value as getHitPointsValue, getHitPointsAlt and
	 * getHitPointsRaw, and differs only by wrapping any RuntimeException.
	 */
	public int getHitPoints(int arg) {
		try {
			return -1551837785 * hitPoints;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.i(" + ')');
		}
	}

	/**
	 * getUpdateIdRaw, getUpdateIdAt and getAnimFrameAlt multiply updateId by this same key, so all
	 * four return the same decoded value.
	 */
	public int getUpdateId() {
		return -1654748789 * updateId;
	}

	/**
	 * The float getters return the stored value unchanged. It stays -1.0F after a reset until a
	 * record with the matching flag bit arrives.
	 */
	public float getOffsetY(int arg) {
		try {
			return offsetY;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.c(" + ')');
		}
	}

	public float getScaleX(int arg) {
		try {
			return scaleX;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.f(" + ')');
		}
	}

	/**
	 * In spite of its name, this applies the same decode as getUpdateId, so the result is the
	 * decoded value, not the stored encoded one.
	 */
	public int getUpdateIdRaw() {
		return -1654748789 * updateId;
	}

	/**
	 * Decodes animFrame, which was read as a full big-endian int; getAnimFrameValue and
	 * getAnimFrameAltValue use the same key.
	 */
	public int getAnimFrame(byte arg) {
		try {
			return 1120636019 * animFrame;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.d(" + ')');
		}
	}

	/**
	 * Decodes extraB, one of the three EXTRA values read as signed shorts, so a negative value on
	 * the wire survives the round trip.
	 */
	public int getExtraB() {
		return 1194687587 * extraB;
	}

	/**
	 * The arrays are allocated before resetState runs, because the reset loop reads slotIds.length
	 * and writes both arrays. With these steps in the other order, construction would fail with a
	 * wrapped NullPointerException.
	 */
	public EntitySync() {
		try {
			slotIds = new int[3];
			slotWeights = new float[3];
			resetState(999861374);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.<init>(" + ')');
		}
	}

	public float getOpacity(byte arg) {
		try {
			return opacity;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.y(" + ')');
		}
	}

	/**
	 * Same decode key as getExtraC, getExtraCValue and getExtraCRaw, so all four return the same
	 * value.
	 */
	public int getExtraCAlt() {
		return 1517471175 * extraC;
	}

	public float getScaleXValue() {
		return scaleX;
	}

	/**
	 * Decodes the first of the five EXTRA values. It was read unsigned, so it lies in 0 to 65535.
	 */
	public int getExtraFlags(byte arg) {
		try {
			return 452374429 * extraFlags;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.e(" + ')');
		}
	}

	public int getExtraA(byte arg) {
		try {
			return 753199279 * extraA;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.k(" + ')');
		}
	}

	public int getExtraCValue() {
		return 1517471175 * extraC;
	}

	/**
	 * Alpha and opacity are set by separate flag bits, so a record may change one and leave the
	 * other as it was.
	 */
	public float getAlpha(int arg) {
		try {
			return alpha;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.o(" + ')');
		}
	}

	public int getExtraD(int arg) {
		try {
			return -570196017 * extraD;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.m(" + ')');
		}
	}

	/**
	 * Same result as getSlotId, but an out-of-range index comes out as whatever
	 * ExceptionWrapper.wrap returns, not as a bare ArrayIndexOutOfBoundsException.
	 */
	public int getSlotIdAt(int index, byte arg) {
		try {
			return slotIds[index];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.s(" + ')');
		}
	}

	public float getOffsetXRaw() {
		return offsetX;
	}

	/**
	 * Decodes revision. Because every reader sets it, this also changes after a zero-mask record
	 * that left every other field alone.
	 */
	public int getRevision(int arg) {
		try {
			return -1457357405 * revision;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.q(" + ')');
		}
	}

	public float getRotationValue() {
		return rotation;
	}

	/**
	 * Stores the same defaults as resetState but without the wrapper; resetDefaults and
	 * clearValues repeat them again. If one default changes, all four must change together, or
	 * objects reset by different paths will disagree.
	 */
	void resetValues() {
		updateId = 395586013;
		offsetX = -1.0F;
		offsetY = -1.0F;
		scaleX = -1.0F;
		transform = null;
		animFrame = 830736197;
		animSpeed = 875534709;
		rotation = -1.0F;
		opacity = -1.0F;
		alpha = -1.0F;
		hitPoints = -1063420439;
		extraFlags = -606359221;
		extraA = 756060593;
		extraB = -1303438667;
		extraC = 1264620553;
		extraD = 894621905;
		for (int i = 0; i < slotIds.length; i++) {
			slotIds[i] = -1;
			slotWeights[i] = 0.0F;
		}
		revision = -1828796712;
	}

	void resetDefaults() {
		updateId = 395586013;
		offsetX = -1.0F;
		offsetY = -1.0F;
		scaleX = -1.0F;
		transform = null;
		animFrame = 830736197;
		animSpeed = 875534709;
		rotation = -1.0F;
		opacity = -1.0F;
		alpha = -1.0F;
		hitPoints = -1063420439;
		extraFlags = -606359221;
		extraA = 756060593;
		extraB = -1303438667;
		extraC = 1264620553;
		extraD = 894621905;
		for (int i = 0; i < slotIds.length; i++) {
			slotIds[i] = -1;
			slotWeights[i] = 0.0F;
		}
		revision = -1828796712;
	}

	/**
	 * Parses the same layout, in the same order, as readUpdate but without the wrapper, so
	 * exceptions from the buffer reach the caller unchanged. Any change to the record format has
	 * to be made in all four readers.
	 */
	public boolean readState(BufferHolder buffer) {
		int flags = buffer.readUnsignedShort(1792068900);
		if (0 == flags) {
			revision = buffer.readUnsignedShort(1792068900) * 834575883;
			return false;
		}
		if ((flags & Constants2.UPDATE_ID.mask * 2067678445) != 0) {
			updateId = buffer.readIntBE(2096117354) * -395586013;
		}
		if (0 != (flags & Constants2.OFFSET_X.mask * 2067678445)) {
			offsetX = buffer.readFloat(502434581);
		}
		if (0 != (flags & Constants2.OFFSET_Y.mask * 2067678445)) {
			offsetY = buffer.readFloat(472119250);
		}
		if (0 != (flags & Constants2.SCALE_X.mask * 2067678445)) {
			scaleX = buffer.readFloat(1077326206);
		}
		if (0 != (flags & Constants2.TRANSFORM.mask * 2067678445)) {
			transform = Bounds.acquireFromBuffer(buffer);
		}
		if ((flags & Constants2.ANIM_FRAME.mask * 2067678445) != 0) {
			animFrame = buffer.readIntBE(1311599762) * -830736197;
		}
		if ((flags & Constants2.ANIM_SPEED.mask * 2067678445) != 0) {
			animSpeed = buffer.readUnsignedShort(1792068900) * -875534709;
		}
		if ((flags & Constants2.HIT_POINTS.mask * 2067678445) != 0) {
			hitPoints = buffer.readUnsignedShort(1792068900) * 1063420439;
		}
		if (0 != (flags & Constants2.ROTATION.mask * 2067678445)) {
			rotation = buffer.readFloat(1463040003);
		}
		if ((flags & Constants2.OPACITY.mask * 2067678445) != 0) {
			opacity = buffer.readFloat(1910393457);
		}
		if (0 != (flags & Constants2.ALPHA.mask * 2067678445)) {
			alpha = buffer.readFloat(1266745156);
		}
		if (0 != (flags & Constants2.EXTRA.mask * 2067678445)) {
			extraFlags = buffer.readUnsignedShort(1792068900) * 606359221;
			extraA = buffer.readShortSigned(1331340776) * -756060593;
			extraB = buffer.readShortSigned(1331340776) * 1303438667;
			extraC = buffer.readShortSigned(1331340776) * -1264620553;
			extraD = buffer.readUnsignedShort(1792068900) * -894621905;
		}
		if (0 != (flags & Constants2.SLOT_0.mask * 2067678445)) {
			slotIds[0] = buffer.readUnsignedShort(1792068900);
			slotWeights[0] = buffer.readFloat(1011324194);
		}
		if ((flags & Constants2.SLOT_1.mask * 2067678445) != 0) {
			slotIds[1] = buffer.readUnsignedShort(1792068900);
			slotWeights[1] = buffer.readFloat(1232420456);
		}
		if ((flags & Constants2.SLOT_2.mask * 2067678445) != 0) {
			slotIds[2] = buffer.readUnsignedShort(1792068900);
			slotWeights[2] = buffer.readFloat(980291721);
		}
		revision = buffer.readUnsignedShort(1792068900) * 834575883;
		return true;
	}

	/**
	 * A further copy of the readState layout. Only the unused numeric arguments passed to
	 * readIntBE and readFloat differ.
	 */
	public boolean readStateAlt(BufferHolder buffer) {
		int flags = buffer.readUnsignedShort(1792068900);
		if (0 == flags) {
			revision = buffer.readUnsignedShort(1792068900) * 834575883;
			return false;
		}
		if ((flags & Constants2.UPDATE_ID.mask * 2067678445) != 0) {
			updateId = buffer.readIntBE(-1669909981) * -395586013;
		}
		if (0 != (flags & Constants2.OFFSET_X.mask * 2067678445)) {
			offsetX = buffer.readFloat(1501211482);
		}
		if (0 != (flags & Constants2.OFFSET_Y.mask * 2067678445)) {
			offsetY = buffer.readFloat(1473542375);
		}
		if (0 != (flags & Constants2.SCALE_X.mask * 2067678445)) {
			scaleX = buffer.readFloat(1063503939);
		}
		if (0 != (flags & Constants2.TRANSFORM.mask * 2067678445)) {
			transform = Bounds.acquireFromBuffer(buffer);
		}
		if ((flags & Constants2.ANIM_FRAME.mask * 2067678445) != 0) {
			animFrame = buffer.readIntBE(1127601447) * -830736197;
		}
		if ((flags & Constants2.ANIM_SPEED.mask * 2067678445) != 0) {
			animSpeed = buffer.readUnsignedShort(1792068900) * -875534709;
		}
		if ((flags & Constants2.HIT_POINTS.mask * 2067678445) != 0) {
			hitPoints = buffer.readUnsignedShort(1792068900) * 1063420439;
		}
		if (0 != (flags & Constants2.ROTATION.mask * 2067678445)) {
			rotation = buffer.readFloat(1274231695);
		}
		if ((flags & Constants2.OPACITY.mask * 2067678445) != 0) {
			opacity = buffer.readFloat(1683705616);
		}
		if (0 != (flags & Constants2.ALPHA.mask * 2067678445)) {
			alpha = buffer.readFloat(917110389);
		}
		if (0 != (flags & Constants2.EXTRA.mask * 2067678445)) {
			extraFlags = buffer.readUnsignedShort(1792068900) * 606359221;
			extraA = buffer.readShortSigned(1331340776) * -756060593;
			extraB = buffer.readShortSigned(1331340776) * 1303438667;
			extraC = buffer.readShortSigned(1331340776) * -1264620553;
			extraD = buffer.readUnsignedShort(1792068900) * -894621905;
		}
		if (0 != (flags & Constants2.SLOT_0.mask * 2067678445)) {
			slotIds[0] = buffer.readUnsignedShort(1792068900);
			slotWeights[0] = buffer.readFloat(974688823);
		}
		if ((flags & Constants2.SLOT_1.mask * 2067678445) != 0) {
			slotIds[1] = buffer.readUnsignedShort(1792068900);
			slotWeights[1] = buffer.readFloat(728245457);
		}
		if ((flags & Constants2.SLOT_2.mask * 2067678445) != 0) {
			slotIds[2] = buffer.readUnsignedShort(1792068900);
			slotWeights[2] = buffer.readFloat(1059798061);
		}
		revision = buffer.readUnsignedShort(1792068900) * 834575883;
		return true;
	}

	/**
	 * A further copy of the readState layout: a zero mask consumes the revision and returns false,
	 * otherwise flagged fields are read and the revision closes the record.
	 */
	public boolean readStateOther(BufferHolder buffer) {
		int flags = buffer.readUnsignedShort(1792068900);
		if (0 == flags) {
			revision = buffer.readUnsignedShort(1792068900) * 834575883;
			return false;
		}
		if ((flags & Constants2.UPDATE_ID.mask * 2067678445) != 0) {
			updateId = buffer.readIntBE(604667827) * -395586013;
		}
		if (0 != (flags & Constants2.OFFSET_X.mask * 2067678445)) {
			offsetX = buffer.readFloat(410879748);
		}
		if (0 != (flags & Constants2.OFFSET_Y.mask * 2067678445)) {
			offsetY = buffer.readFloat(1448362887);
		}
		if (0 != (flags & Constants2.SCALE_X.mask * 2067678445)) {
			scaleX = buffer.readFloat(1814830993);
		}
		if (0 != (flags & Constants2.TRANSFORM.mask * 2067678445)) {
			transform = Bounds.acquireFromBuffer(buffer);
		}
		if ((flags & Constants2.ANIM_FRAME.mask * 2067678445) != 0) {
			animFrame = buffer.readIntBE(-1188097321) * -830736197;
		}
		if ((flags & Constants2.ANIM_SPEED.mask * 2067678445) != 0) {
			animSpeed = buffer.readUnsignedShort(1792068900) * -875534709;
		}
		if ((flags & Constants2.HIT_POINTS.mask * 2067678445) != 0) {
			hitPoints = buffer.readUnsignedShort(1792068900) * 1063420439;
		}
		if (0 != (flags & Constants2.ROTATION.mask * 2067678445)) {
			rotation = buffer.readFloat(1584517179);
		}
		if ((flags & Constants2.OPACITY.mask * 2067678445) != 0) {
			opacity = buffer.readFloat(979881113);
		}
		if (0 != (flags & Constants2.ALPHA.mask * 2067678445)) {
			alpha = buffer.readFloat(546855033);
		}
		if (0 != (flags & Constants2.EXTRA.mask * 2067678445)) {
			extraFlags = buffer.readUnsignedShort(1792068900) * 606359221;
			extraA = buffer.readShortSigned(1331340776) * -756060593;
			extraB = buffer.readShortSigned(1331340776) * 1303438667;
			extraC = buffer.readShortSigned(1331340776) * -1264620553;
			extraD = buffer.readUnsignedShort(1792068900) * -894621905;
		}
		if (0 != (flags & Constants2.SLOT_0.mask * 2067678445)) {
			slotIds[0] = buffer.readUnsignedShort(1792068900);
			slotWeights[0] = buffer.readFloat(1396317803);
		}
		if ((flags & Constants2.SLOT_1.mask * 2067678445) != 0) {
			slotIds[1] = buffer.readUnsignedShort(1792068900);
			slotWeights[1] = buffer.readFloat(362864145);
		}
		if ((flags & Constants2.SLOT_2.mask * 2067678445) != 0) {
			slotIds[2] = buffer.readUnsignedShort(1792068900);
			slotWeights[2] = buffer.readFloat(1857416431);
		}
		revision = buffer.readUnsignedShort(1792068900) * 834575883;
		return true;
	}

	/**
	 * Decodes updateId, not animFrame, so it returns the same value as getUpdateId.
	 */
	public int getAnimFrameAlt() {
		return -1654748789 * updateId;
	}

	public float getRotation(int arg) {
		try {
			return rotation;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.b(" + ')');
		}
	}

	public float getRotationAlt() {
		return rotation;
	}

	/**
	 * Returns the stored reference itself, so changes the caller makes to it are seen by later
	 * readers of transform.
	 */
	public Bounds getTransform(byte arg) {
		try {
			return transform;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.r(" + ')');
		}
	}

	public int getAnimFrameValue() {
		return 1120636019 * animFrame;
	}

	public int getUpdateIdAt(int arg) {
		try {
			return -1654748789 * updateId;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.w(" + ')');
		}
	}

	public float getOffsetXValue() {
		return offsetX;
	}

	void clearValues() {
		updateId = 395586013;
		offsetX = -1.0F;
		offsetY = -1.0F;
		scaleX = -1.0F;
		transform = null;
		animFrame = 830736197;
		animSpeed = 875534709;
		rotation = -1.0F;
		opacity = -1.0F;
		alpha = -1.0F;
		hitPoints = -1063420439;
		extraFlags = -606359221;
		extraA = 756060593;
		extraB = -1303438667;
		extraC = 1264620553;
		extraD = 894621905;
		for (int i = 0; i < slotIds.length; i++) {
			slotIds[i] = -1;
			slotWeights[i] = 0.0F;
		}
		revision = -1828796712;
	}

	public float getScaleXAlt() {
		return scaleX;
	}

	public Bounds getTransformValue() {
		return transform;
	}

	public float getOffsetXAt(int arg) {
		try {
			return offsetX;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.z(" + ')');
		}
	}

	public Bounds getTransformAlt() {
		return transform;
	}

	public int getAnimFrameAltValue() {
		return 1120636019 * animFrame;
	}

	public float getAlphaValue() {
		return alpha;
	}

	/**
	 * Decodes animSpeed, which was read as an unsigned short. getAnimSpeedAlt, getAnimSpeedAt and
	 * getAnimSpeedValue use the same key.
	 */
	public int getAnimSpeed() {
		return -399486685 * animSpeed;
	}

	public int getAnimSpeedAlt() {
		return -399486685 * animSpeed;
	}

	public int getExtraDValue() {
		return -570196017 * extraD;
	}

	public int getExtraBAt(int arg) {
		try {
			return 1194687587 * extraB;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.u(" + ')');
		}
	}

	public int getAnimSpeedAt(byte arg) {
		try {
			return -399486685 * animSpeed;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.j(" + ')');
		}
	}

	public float getRotationAt() {
		return rotation;
	}

	public float getRotationRaw() {
		return rotation;
	}

	public float getOpacityValue() {
		return opacity;
	}

	public float getAlphaAlt() {
		return alpha;
	}

	public float getAlphaRaw() {
		return alpha;
	}

	/**
	 * Returns the weight stored with the slot's id, 0.0F after a reset. Valid indexes are 0 to 2.
	 */
	public float getSlotWeight(int index, byte arg) {
		try {
			return slotWeights[index];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.t(" + ')');
		}
	}

	public int getHitPointsValue() {
		return -1551837785 * hitPoints;
	}

	public int getHitPointsAlt() {
		return -1551837785 * hitPoints;
	}

	public int getHitPointsRaw() {
		return -1551837785 * hitPoints;
	}

	public int getExtraFlagsValue() {
		return 452374429 * extraFlags;
	}

	public int getExtraAValue() {
		return 753199279 * extraA;
	}

	public int getExtraBValue() {
		return 1194687587 * extraB;
	}

	public int getExtraBAlt() {
		return 1194687587 * extraB;
	}

	public int getAnimSpeedValue() {
		return -399486685 * animSpeed;
	}

	public Bounds getTransformRaw() {
		return transform;
	}

	public float getOffsetXAlt() {
		return offsetX;
	}

	public int getExtraCRaw() {
		return 1517471175 * extraC;
	}

	public int getExtraDAlt() {
		return -570196017 * extraD;
	}

	public float getOffsetXRawAlt() {
		return offsetX;
	}

	public int getExtraDRaw() {
		return -570196017 * extraD;
	}

	public int getSlotIdRaw(int index) {
		return slotIds[index];
	}

	public int getSlotIdAlt(int index) {
		return slotIds[index];
	}

	public int getExtraC(int arg) {
		try {
			return 1517471175 * extraC;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.x(" + ')');
		}
	}

	/**
	 * Same as getSlotWeight without the wrapper; an index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException directly.
	 */
	public float getSlotWeightAlt(int index) {
		return slotWeights[index];
	}

	public float getSlotWeightRaw(int index) {
		return slotWeights[index];
	}

	public float getSlotWeightValue(int index) {
		return slotWeights[index];
	}

	/**
	 * Submits every pending actor as is. For active and idle actors, it first refreshes their
	 * route state and draw position, then submits them with the same plane, x, y and elapsed time.
	 */
	public static void updateEntities(int clipX, int clipY, int clipWidth, int clipHeight, int arg) {
		try {
			// Actors in activeSpots get no state or position work here; each is passed straight to
			// WidgetType.updateEffects with the clip rectangle.
			for (SpotAnimation actor = (SpotAnimation) SpotAnimation.activeSpots.firstNode((byte) -13); null != actor; actor = (SpotAnimation) SpotAnimation.activeSpots
					.takeForwardCursor((byte) 25)) {
				WidgetType.updateEffects(actor, clipX, clipY, clipWidth, clipHeight, (byte) -61);
			}
			for (SpotAnimation actor = (SpotAnimation) SpotAnimation.passiveSpots.firstNode((byte) -101); null != actor; actor = (SpotAnimation) SpotAnimation.passiveSpots
					.takeForwardCursor((byte) 16)) {
				// 0 = no step, 2 = step in the first node group, 3 = step in the second group, 1 = otherwise
				int state = 1;
				// The current node's eight fields are the step values that the state test below
				// compares against.
				ObjectDefinition9 node = actor.npcTarget.getCurrentInfo((byte) 81);
				int step = actor.npcTarget.moveController.secondaryMesh((byte) 50);
				// A step of -1, or a movement controller that has finished, means no step is under
				// way, so the state stays 0.
				if (step != -1 && !actor.npcTarget.moveController.finished) {
					// A match on any of these four fields gives state 2, a match on any of the
					// next four gives state 3, and no match leaves 1. For example, a step equal to
					// the decoded textureId lands in group one.
					if (step != -117845161 * node.mirrorX && 851846317 * node.ambientTint != step
							&& 161360107 * node.textureId != step && step != 230822859 * node.hueShift) {
						if (1082770501 * node.translateX == step || 1555798543 * node.heightOffset == step
								|| step == -195706213 * node.shadowLevel || step == 307125537 * node.sizeY) {
							state = 3;
						}
					} else {
						state = 2;
					}
				} else {
					state = 0;
				}
				// The spot is resolved again only when the decoded stored state differs from the
				// new one, so an actor whose state is steady keeps its current spot and timer.
				if (state != actor.animState * 1474308951) {
					int target = SpotAnimation.resolveNpcSpotId(actor.npcTarget, (byte) -39);
					ErrorLogger logger = actor.npcTarget.definition;
					// A definition with variant ids is replaced by the variant chosen from
					// Defaults.variables; that variant may be null, which the next test handles.
					if (null != logger.variantIds) {
						logger = logger.resolveVariant(Defaults.variables, Defaults.variables, (byte) -10);
					}
					// With no definition or no spot to show, the spot id is set to a fixed encoded
					// constant and the new state is recorded at once, so this actor is not retried
					// until its state changes again; any sprite is left as it is.
					if (null == logger || target == -1) {
						actor.spotId = -486076607;
						actor.animState = state * 639365223;
					} else if (640843583 * actor.spotId == target) {
						actor.animState = state * 639365223;
						actor.remainingTime = logger.loopSound * 745210415;
					} else {
						// A switch waits for the current sprite. Each call lowers remainingTime by
						// a fixed encoded step, and only once the decoded value is at or below
						// zero is the sprite faded, handed to the effect manager and cleared.
						boolean ready = false;
						if (null != actor.sprite) {
							actor.remainingTime -= 1637819904;
							if (actor.remainingTime * -43800933 <= 0) {
								actor.sprite.fadeOut(100, 1847062131);
								ModelDecoder.effectManager.addActor(actor.sprite, 353843930);
								actor.sprite = null;
								ready = true;
							}
						} else {
							ready = true;
						}
						// Until ready, animState is left at its old value, so the mismatch
						// persists and the next call lowers the timer again.
						if (ready) {
							actor.remainingTime = logger.loopSound * 745210415;
							actor.spotId = target * 486076607;
							actor.animState = state * 639365223;
						}
					}
				}
				// Position is refreshed on every call, whether or not the state changed above.
				Bounds bounds = actor.npcTarget.getTransform().position;
				actor.startX = -1140543611 * (int) bounds.x;
				// The end coordinate adds the step index shifted left by 8, that is times 256. For
				// example, x 1000 with step index 2 gives 1000 + 512 = 1512 before encoding.
				actor.endX = ((int) bounds.x
						+ (actor.npcTarget.getStepIndex((byte) 14) << 8))
						* 633060589;
				actor.startY = 2125118263 * (int) bounds.z;
				actor.endY = ((int) bounds.z
						+ (actor.npcTarget.getStepIndex((byte) 14) << 8))
						* 858939859;
				// Takes the target's plane, encoded like the other actor fields.
				actor.tileX = actor.npcTarget.plane * -1554180185;
				WidgetType.updateEffects(actor, clipX, clipY, clipWidth, clipHeight, (byte) -65);
			}
			// Player-bound actors follow the same state test, but with no null or -1 branch: a
			// target of -1 is stored like any other spot id once the timer allows.
			for (SpotAnimation actor = (SpotAnimation) SpotAnimation.spotCache.startIteration(1781945896); actor != null; actor = (SpotAnimation) SpotAnimation.spotCache
					.advanceCursor((byte) -123)) {
				int state = 1;
				ObjectDefinition9 node = actor.playerTarget.getCurrentInfo((byte) 33);
				int step = actor.playerTarget.moveController.secondaryMesh((byte) 42);
				if (-1 != step && !actor.playerTarget.moveController.finished) {
					if (-117845161 * node.mirrorX != step && node.ambientTint * 851846317 != step
							&& step != 161360107 * node.textureId && step != 230822859 * node.hueShift) {
						if (node.translateX * 1082770501 == step || step == 1555798543 * node.heightOffset
								|| step == node.shadowLevel * -195706213 || step == node.sizeY * 307125537) {
							state = 3;
						}
					} else {
						state = 2;
					}
				} else {
					state = 0;
				}
				if (1474308951 * actor.animState != state) {
					int target = SpotAnimation.resolveEntitySpotId(actor.playerTarget, 1455948565);
					if (target != 640843583 * actor.spotId) {
						boolean ready = false;
						if (null != actor.sprite) {
							actor.remainingTime -= 1637819904;
							if (actor.remainingTime * -43800933 <= 0) {
								actor.sprite.fadeOut(100, 1847062131);
								ModelDecoder.effectManager.addActor(actor.sprite, 353843930);
								actor.sprite = null;
								ready = true;
							}
						} else {
							ready = true;
						}
						if (ready) {
							// Players reload the timer from markerColour, where NPC actors used
							// the definition's loopSound.
							actor.remainingTime = 1234360667 * actor.playerTarget.markerColour;
							actor.spotId = target * 486076607;
							actor.animState = 639365223 * state;
						}
					} else {
						actor.remainingTime = actor.playerTarget.markerColour * 1234360667;
						actor.animState = 639365223 * state;
					}
				}
				// The same position rule as the NPC loop: start at the bounds' x and z, end 256
				// units per step index further on.
				Bounds bounds = actor.playerTarget.getTransform().position;
				actor.startX = (int) bounds.x * -1140543611;
				actor.endX = ((int) bounds.x
						+ (actor.playerTarget.getStepIndex((byte) 14) << 8))
						* 633060589;
				actor.startY = 2125118263 * (int) bounds.z;
				actor.endY = ((int) bounds.z
						+ (actor.playerTarget.getStepIndex((byte) 14) << 8))
						* 858939859;
				actor.tileX = actor.playerTarget.plane * -1554180185;
				WidgetType.updateEffects(actor, clipX, clipY, clipWidth, clipHeight, (byte) -93);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "us.y(" + ')');
		}
	}

}
