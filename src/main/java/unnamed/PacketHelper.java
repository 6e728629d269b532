/*
 * Groups static helpers with no shared state: a condition check against the client's records, a
 * fixed set of startup preference values, a gap measure between two edge profiles, and script
 * operations that send a string packet or look up a record value. The instance fields are only
 * declared; the constructor assigns none of them.
 */
package unnamed;

public class PacketHelper {

	boolean dirty;

	int frameCount;

	int rowIndex;

	int slotIndex;

	boolean isOpen;

	public static int sharedCounter;

	PacketHelper() {
		try {
			;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "b.<init>(" + ')');
		}
	}

	/**
	 * False for a null condition; otherwise the strict check against the client's records, record
	 * count and ColorSource.renderContext decides.
	 */
	static boolean canConnect(Condition c, AbstractModeSet d, byte dummy) {
		try {
			return null != c && c.isSatisfiedStrict(d, client.records, -1537137571 * client.recordCount, ColorSource.renderContext, 792706260);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "b.c(" + ')');
		}
	}

	static boolean isFlagSet(int dummy) {
		try {
			// Returns CameraController.render unchanged.
			return CameraController.render;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "b.w(" + ')');
		}
	}

	/**
	 * Applies a fixed list of option values to ClientVarSource.preferences. It then applies the settings,
	 * makes the scene lighting's next change jump without blending, and marks the settings dirty.
	 */
	public static void sendStartupPackets(int dummy) {
		try {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 2, (short)27113);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 2, (short)11004);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short)16601);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short)21160);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 1, (short)31439);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 1, (short)27600);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 1, (short)14049);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 1, (short)12950);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 2, (short)30899);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 1, (short)30977);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 2, (short)17577);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 1, (short)19420);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short)26432);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short)26528);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 2, (short)23442);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, ViewSize.DEFAULT.index * 1893523903, (short)20222);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short)24056);
			// The codec is reset only when it exists, is available and is enabled; the && chain
			// stops at null, so no codec means no reset.
			if(null != PixelEncoder.defaultCodec && PixelEncoder.defaultCodec.isAvailable() && PixelEncoder.defaultCodec.isEnabled()) {
				PixelEncoder.defaultCodec.reset();
			}

			ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 1, (short)22020);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 1, (short)26552);
			// refreshLayout runs after rgb and areas are set but before mapIcons and classes, so
			// it sees the earlier values and not those two.
			ScriptMode.refreshLayout(1272961838);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 0, (short)10695);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 4, (short)24390);
			WidgetHelper.update(1954378938);
			client.scene.getCollisionMap(1891611590).markDirty((short)8515);
			client.preferencesChanged = true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "b.r(" + ')');
		}
	}

	// smallest sum of the two edge profiles over their overlapping rows, negated
	static int computeGap(byte[][] leftEdges, byte[][] rightEdges, int[] starts, byte[] spacing, int[] lengths, int first, int second, int dummy) {
		try {
			// Rows are absolute: item i covers starts[i] up to starts[i] + lengths[i], exclusive.
			// With starts 2 and 4 and lengths 5 and 6 the overlap is rows 4 to 7, read from index
			// 2 of the first profile and index 0 of the second.
			int firstEnd = starts[first] + lengths[first];
			int secondEnd = starts[second] + lengths[second];
			int overlapStart = starts[first] > starts[second]?starts[first]:starts[second];
			int overlapEnd = firstEnd < secondEnd?firstEnd:secondEnd;
			// The smaller unsigned spacing byte is the starting bound, so when the ranges do not
			// overlap the loop is skipped and the result is minus that spacing; spacings 3 and 8
			// give -3.
			int gap = spacing[first] & 255;
			if((spacing[second] & 255) < gap) {
				gap = spacing[second] & 255;
			}

			// The first item's right edges meet the second item's left edges.
			byte[] firstProfile = rightEdges[first];
			byte[] secondProfile = leftEdges[second];
			int firstIndex = overlapStart - starts[first];
			int secondIndex = overlapStart - starts[second];

			for(int row = overlapStart; row < overlapEnd; ++row) {
				// Profile bytes are signed, so a sum can fall below zero and make the returned
				// value positive.
				int sum = firstProfile[firstIndex++] + secondProfile[secondIndex++];
				if(sum < gap) {
					gap = sum;
				}
			}

			return -gap;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "b.w(" + ')');
		}
	}

	static final void sendStringPacket(ScriptFrame frame, int dummy) {
		try {
			// Pops a string from the object stack; the packet is built with the connection's
			// cipher and sent once the length byte and string are written.
			String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
			OutgoingPacket p = Category.createBuffer(RequestType.kind110, client.connection.cipher, (byte)22);
			// The length prefix counts the terminator written by writeString, so "ab" sends 3.
			p.buffer.writeByte(text.length() + 1, -1387455692);
			p.buffer.writeString(text, (byte)112);
			client.connection.send(p, 557674841);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "b.tr(" + ')');
		}
	}

	static final void lookupRecordValue(ScriptFrame frame, int dummy) {
		try {
			// Pops a key and pushes Defaults.instance.lookup's value for it.
			int key = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Defaults.instance.lookup(key, (byte)57);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "b.uq(" + ')');
		}
	}
}
