/*
 * Adapts a java.net.Socket to the Connection interface. The constructor wraps the socket's streams
 * in a ReadAheadInputStream and a BufferedStreamWriter of the same pipeSize, and each read, write
 * and readiness call delegates to one of them. The closing paths shut the writer, close the socket
 * and stop the reader, in that order. A static routine walks the client's list of updated NPCs and
 * decodes each one's flagged update sections from the connection's inbound BitBuffer.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SocketStream extends Connection {

	Socket socket;
	/**
	 * Set once in the constructor and used by every read and readiness method.
	 */
	ReadAheadInputStream reader;
	BufferedStreamWriter writer;

	@Override
	public void writeChunk(byte[] bs, int off, int len) throws IOException {
		// writeChunk, writeBytes and writeBuffer all hand the same range to the
		// BufferedStreamWriter rather than writing to the socket's output stream here.
		writer.appendRange(bs, off, len, 240813881);
	}

	@Override
	public int readUnsigned() throws IOException {
		// readUnsigned, getAvailable, readShortValue, readByteValue and readLongValue all return
		// reader.demand's result and differ only in the dummy argument, so no width their names
		// suggest is applied here.
		return reader.demand(-1535082384);
	}

	@Override
	public int getAvailable(short dummy) throws IOException {
		try {
			return reader.demand(-384923988);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahs.w(" + ')');
		}
	}

	@Override
	public int readPartial(byte[] bs, int off, int len) throws IOException {
		// readPartial, readAvailable, readFully, peekBytes and read all pass the same range to
		// readBlock, so they behave alike in this class.
		return reader.readBlock(bs, off, len, 1904548001);
	}

	@Override
	public int readAvailable(byte[] bs, int off, int len) throws IOException {
		return reader.readBlock(bs, off, len, -476718447);
	}

	@Override
	public int readFully(byte[] bs, int off, int len) throws IOException {
		return reader.readBlock(bs, off, len, 583486314);
	}

	@Override
	public int peekBytes(byte[] bs, int off, int len) throws IOException {
		return reader.readBlock(bs, off, len, -1482625113);
	}

	@Override
	public int readShortValue() throws IOException {
		return reader.demand(-155304897);
	}

	@Override
	public int readByteValue() throws IOException {
		return reader.demand(-1123925659);
	}

	@Override
	public int readLongValue() throws IOException {
		return reader.demand(685660646);
	}

	@Override
	public void writeByte(byte c) {
		// Closes the stream whatever byte is passed: the writer is shut down first, then the
		// socket is closed, then the reader is stopped.
		try {
			writer.shutdown((byte) 86);
			try {
				// An IOException from close is swallowed, so reader.stop still runs even when the
				// socket is already broken.
				socket.close();
			} catch (IOException e) {
				/* empty */
			}

			reader.stop((byte) -107);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahs.f(" + ')');
		}
	}

	@Override
	public int read(byte[] bs, int off, int len, int dummy) throws IOException {
		try {
			return reader.readBlock(bs, off, len, -1263061981);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahs.z(" + ')');
		}
	}

	@Override
	public void writeBytes(byte[] bs, int off, int len, int dummy) throws IOException {
		try {
			writer.appendRange(bs, off, len, 240813881);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahs.c(" + ')');
		}
	}

	@Override
	public boolean isClosed(int threshold) throws IOException {
		// isClosed, isReady, hasPending and isAvailable all return reader.below for the threshold,
		// and isAvailable does not read its key argument.
		return reader.below(threshold, 900457814);
	}

	@Override
	public boolean isReady(int threshold) throws IOException {
		return reader.below(threshold, 24338771);
	}

	@Override
	public void writeBuffer(byte[] payload, int offset, int length) throws IOException {
		writer.appendRange(payload, offset, length, 240813881);
	}

	@Override
	public boolean hasPending(int threshold) throws IOException {
		return reader.below(threshold, 732939892);
	}

	@Override
	public boolean isAvailable(int threshold, int key) throws IOException {
		try {
			return reader.below(threshold, -992751575);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahs.h(" + ')');
		}
	}

	@Override
	public void reset() {
		// Resets the reader's source and the writer's output without touching the socket.
		// setTimeout does the same and does not read its timeout argument.
		reader.resetSource((byte) -102);
		writer.initOutput(-2111325920);
	}

	@Override
	protected void finalize() {
		try {
			// A stream collected without being closed goes through the same close sequence as
			// writeByte.
			this.writeByte((byte) -60);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahs.finalize(" + ')');
		}
	}

	/**
	 * close, closeAndRelease and closeOnError differ only in the byte passed to writeByte, which
	 * that method does not read.
	 */
	void close() {
		writeByte((byte) -14);
	}

	void closeAndRelease() {
		writeByte((byte) 1);
	}

	void closeOnError() {
		writeByte((byte) -70);
	}

	SocketStream(Socket connection, int pipeSize) throws IOException {
		try {
			socket = connection;
			// The 30000 ms timeout makes a blocked socket read fail with SocketTimeoutException
			// instead of waiting forever. TCP_NODELAY turns off Nagle's algorithm, so small writes
			// are sent without coalescing delay.
			socket.setSoTimeout(30000);
			socket.setTcpNoDelay(true);
			// Both wrappers sit on the socket's own streams, so closing the socket ends both.
			reader = new ReadAheadInputStream(socket.getInputStream(), pipeSize);
			writer = new BufferedStreamWriter(socket.getOutputStream(), pipeSize);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahs.<init>(" + ')');
		}
	}

	@Override
	public void flush() {
		// Runs the same close sequence as writeByte: writer shutdown, socket close with
		// IOException swallowed, then reader stop.
		writer.shutdown((byte) 42);
		try {
			socket.close();
		} catch (IOException e) {
			/* empty */
		}

		reader.stop((byte) 108);
	}

	@Override
	public void setTimeout(int timeout) {
		try {
			reader.resetSource((byte) -121);
			writer.initOutput(134711378);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahs.r(" + ')');
		}
	}

	/**
	 * For each index in client.updatedNpcIndices, reads one update record from the connection's
	 * BitBuffer and applies it to that NpcActor. Each record starts with a variable-width bit
	 * mask, and every section present is read in the fixed order of the if-blocks below. That
	 * order is the wire order, so moving, adding or skipping any read shifts every later field.
	 */
	static final void processPlayerUpdates(int dummy) {
		try {
			BitBuffer buffer = client.connection.inBuffer;

			for (int index = 0; index < client.updatedNpcCount * -132296267; index++) {
				int npcIndex = client.updatedNpcIndices[index];
				NpcActor npc = (NpcActor) ((PooledRef) client.npcTable.get(npcIndex)).value;
				// The value is not kept, but the read keeps the position in step with the stream.
				buffer.readUnsignedShort(1792068900);
				int mask = buffer.readUnsignedByte((byte) 1);
				// The mask grows by up to three more bytes, each read only when a flag in the
				// previous byte asks for it. For example, a first byte of 136 has bit 128 set, so
				// the next byte (say 4) adds 4 << 8 = 1024, giving 1160. Bit 1024 is now set, so a
				// third byte is read and added at << 16.
				if ((mask & 128) != 0) {
					mask += buffer.readUnsignedByte((byte) 1) << 8;
				}

				if ((mask & 1024) != 0) {
					mask += buffer.readUnsignedByte((byte) 1) << 16;
				}

				if ((mask & 4194304) != 0) {
					mask += buffer.readUnsignedByte((byte) 1) << 24;
				}

				// The definition change runs before every section that reads npc.definition (name,
				// model and size), so those sections see the new type. setDefinition gets true
				// flags only when the name (2097152) and size (8388608) sections are absent from
				// this mask.
				if ((mask & 8) != 0) {
					// When the old definition has transform ranges, the NPC is removed from
					// ServiceLocator before the switch. The check after the switch adds a spot
					// when the new definition has them.
					if (npc.definition.hasTransformRanges((byte) 3)) {
						ServiceLocator.removeEntry(npc, -645176185);
					}

					npc.setDefinition(NodeRing.npcTypes.get(buffer.readShortValue((byte) -11), 724645609),
							0 == (mask & 2097152), 0 == (mask & 8388608), true, 2027036732);
					npc.setLastStepB(npc.definition.sizeX * -1589575965, -1323892574);
					npc.walkSpeed = -579475505 * (-659021789 * npc.definition.ambientSoundId << 3);
					if (npc.definition.hasTransformRanges((byte) 101)) {
						SpotAnimation.addSpot(npc.plane, npc.slotHeights[0], npc.wornItems[0], 0, null,
								npc, null, 370811742);
					}
				}

				if ((mask & 2) != 0) {
					npc.healthDelta = buffer.readUnsignedShort(1792068900) * 2111255967;
					// A wire value of 65535 is replaced by a fixed constant instead of being
					// stored as a delta.
					if (npc.healthDelta * 1457694303 == 65535) {
						npc.healthDelta = -2111255967;
					}
				}

				if (0 != (mask & 2097152)) {
					npc.displayName = buffer.readString(-169324636);
					// An empty name, or one equal to the definition's, falls back to the
					// definition's name object.
					if ("".equals(npc.displayName) || npc.displayName.equals(npc.definition.name)) {
						npc.displayName = npc.definition.name;
					}
				}

				if ((mask & 65536) != 0) {
					// The count is one unsigned byte (0 to 255). Each entry is a slot byte, an int
					// and a medium, in that order.
					int count = buffer.data[(buffer.position += 2075402909) * 457405365 - 1] & 255;

					for (int i = 0; i < count; i++) {
						int slot = buffer.readUnsignedByte((byte) 1);
						int value = buffer.readIntBE(830286662);
						int extra = buffer.readMedium(2114422013);
						npc.setSlot(slot, value, extra, 1052150915);
					}
				}

				if (0 != (mask & 16777216)) {
					int sequenceId = buffer.readUnsignedShortA((byte) -50);
					int delay = buffer.readIntBE(-1144739328);
					// 65535 is the wire value for no sequence and becomes -1.
					if (65535 == sequenceId) {
						sequenceId = -1;
					}

					// settings packs three values: bits 0-2 are the slot, bits 3-6 the layer (15
					// meaning -1), and bit 7 the flag. For example, 250 gives slot 250 & 7 = 2,
					// layer 31 & 15 = 15 so -1, and flag 1.
					int settings = buffer.readUnsignedByteC(-1989334296);
					int slot = settings & 7;
					int layer = settings >> 3 & 15;
					if (layer == 15) {
						layer = -1;
					}

					boolean flag = 1 == (settings >> 7 & 1);
					// Five sections decode this same layout with different byte transforms and
					// pass index 0 to 4 as the sixth argument. Each section's read calls must stay
					// as they are, because the transforms differ per section.
					npc.setSpotAnimation(sequenceId, delay, slot, layer, flag, 3, 2015801608);
				}

				if (0 != (mask & 67108864)) {
					int sequenceId = buffer.readUnsignedShortAlt(2062045763);
					int delay = buffer.readMediumAlt(141294181);
					if (65535 == sequenceId) {
						sequenceId = -1;
					}

					int settings = buffer.readUnsignedByteC(-1903454872);
					int slot = settings & 7;
					int layer = settings >> 3 & 15;
					if (layer == 15) {
						layer = -1;
					}

					boolean flag = 1 == (settings >> 7 & 1);
					npc.setSpotAnimation(sequenceId, delay, slot, layer, flag, 2, 2019862687);
				}

				if ((mask & 64) != 0) {
					// Two unsigned shorts, in this order.
					npc.initialDelay = buffer.readUnsignedShort(1792068900) * -2123402157;
					npc.idleTicks = buffer.readUnsignedShort(1792068900) * -686415117;
				}

				if (0 != (mask & 33554432)) {
					// CHOICE: readByteSmart is a plain signed byte (this file's Smart reads are signed bytes whose letter names the transform: readSmartA negates, B is 128 - x, C is x - 128, as readUnsignedByteB/C here; none here); readByteSubNeg, readByteSub128Alt2.
					npc.surfaceFlag = buffer.readSignedByte(1437607802);
					npc.moveFlag = buffer.readSignedByte(-1059568625);
					npc.shieldFlag = buffer.readSignedByte(-2037115101);
					npc.runFlag = (byte) buffer.readUnsignedByteC(-1890688166);
					// Both values are sent relative to client.gameCycle.
					npc.strafeStep = (client.gameCycle + buffer.readUnsignedShort(1792068900)) * -287658297;
					npc.pathStep = (client.gameCycle + buffer.readUnsignedShort(1792068900)) * -526952117;
				}

				if (0 != (mask & 131072)) {
					// The stored entries are cleared before the list is rebuilt. The 1048576
					// section below adds entries without clearing.
					npc.renderSource.clearSlot(1974752948);
					buffer.position -= 144161478;
					int count = buffer.data[(buffer.position += 2075402909) * 457405365 - 1] & 255;

					for (int i = 0; i < count; i++) {
						int typeId = buffer.readUnsignedByteC(-2095035797);
						// The type byte selects a ValueType, and readEntry reads the entry from
						// the buffer according to that type.
						ValueType type = (ValueType) ModelLoader3.findById(ValueType.values(-585951697), typeId,
								-1780377877);
						TaggedKey key = ServerSession.activeSocket.readEntry(buffer, type, 149565580);
						npc.renderSource.setObjectTagged(-1153578849 * key.code, key.payload, (byte) 1);
					}
				}

				if (0 != (mask & 8192)) {
					int sequenceId = buffer.readUnsignedShort(1792068900);
					// CHOICE: readIntAlt is the middle-endian int (CacheLoader's readIntA, the player blocks' spot-anim delay read); readIntIME, readIntLE.
					int delay = buffer.readIntME(-422324687);
					if (sequenceId == 65535) {
						sequenceId = -1;
					}

					int settings = buffer.readUnsignedByteS((byte) 0);
					int slot = settings & 7;
					int layer = settings >> 3 & 15;
					if (layer == 15) {
						layer = -1;
					}

					boolean flag = (settings >> 7 & 1) == 1;
					npc.setSpotAnimation(sequenceId, delay, slot, layer, flag, 1, 2145778875);
				}

				if ((mask & 4096) != 0) {
					// Array sizes come from the current definition, which the definition-change
					// section above has already applied, so both sides must agree on the NPC type.
					int modelCount = npc.definition.modelIds.length;
					int colorCount = 0;
					if (null != npc.definition.recolorTo) {
						colorCount = npc.definition.recolorTo.length;
					}

					int textureCount = 0;
					if (null != npc.definition.textureTo) {
						textureCount = npc.definition.textureTo.length;
					}

					int flags = buffer.readUnsignedByteS((byte) 0);
					// Bit 1 drops any override. Otherwise 2, 4 and 8 enable model ids, recolors
					// and retextures, and 16 adds a per-model scale and two offset triples. For
					// example, flags 22 = 16+4+2 gives model ids with scales and recolors, and no
					// retextures.
					if (1 == (flags & 1)) {
						npc.animator = null;
					} else {
						buffer.position -= 144161478;
						int[] modelIds = null;
						float[] factors = null;
						int[][] firstOffsets = (int[][]) null;
						int[][] secondOffsets = (int[][]) null;
						if (2 == (flags & 2)) {
							modelIds = new int[modelCount];
							if ((flags & 16) == 16) {
								factors = new float[modelCount];
								firstOffsets = new int[modelCount][3];
								secondOffsets = new int[modelCount][3];
							}

							for (int i = 0; i < modelCount; i++) {
								modelIds[i] = buffer.readShortValue((byte) -113);
								// The extra values are present only for models whose id is not -1,
								// so factors and offsets stay zero for those slots.
								if ((flags & 16) == 16 && -1 != modelIds[i]) {
									factors[i] = buffer.readFloat(643240421);

									for (int j = 0; j < 3; j++) {
										// CHOICE: readSmartB is this file's signed byte read as 128 - x (B as in readUnsignedByteB); readSignedByte, readByteSub128Alt2.
										firstOffsets[i][j] = buffer.readByteSubNeg((byte) 39);
									}

									for (int j = 0; j < 3; j++) {
										// CHOICE: readSmallA is the unsigned smart, as CacheLoader's readSmallA calls are; readShortAlt.
										secondOffsets[i][j] = buffer.readSmartUnsigned((byte) 104);
									}
								}
							}
						}

						short[] recolors = null;
						if ((flags & 4) == 4) {
							recolors = new short[colorCount];

							for (int i = 0; i < colorCount; i++) {
								recolors[i] = (short) buffer.readUnsignedShortAlt(2062045763);
							}
						}

						short[] retextures = null;
						if (8 == (flags & 8)) {
							retextures = new short[textureCount];

							for (int i = 0; i < textureCount; i++) {
								retextures[i] = (short) buffer.readUnsignedShort(1792068900);
							}
						}

						// Each new ModelModifiers takes a fresh seed by advancing the shared
						// NpcActor.classSeed.
						long seed = (NpcActor.classSeed += 1616166677) * -680355779 - 1;
						npc.animator = new ModelData(seed, modelIds, factors, firstOffsets, secondOffsets, recolors,
								retextures);
					}
				}

				if (0 != (mask & 4)) {
					// Four shorts and then one byte, passed with true to applyColorOverride.
					int[] values = new int[4];

					for (int i = 0; i < 4; i++) {
						values[i] = buffer.readShortValue((byte) -13);
					}

					int extra = buffer.readUnsignedByteA(1485404442);
					ScriptOps6.applyColorOverride(npc, values, extra, true, 2012666354);
				}

				if ((mask & 1048576) != 0) {
					buffer.position -= 144161478;
					int count = buffer.data[(buffer.position += 2075402909) * 457405365 - 1] & 255;

					for (int i = 0; i < count; i++) {
						int typeId = buffer.readUnsignedByteA(1490435314);
						ValueType type = (ValueType) ModelLoader3.findById(ValueType.values(-585951697), typeId,
								-1939685285);
						TaggedKey key = ServerSession.activeSocket.readEntry(buffer, type, -1202411181);
						npc.renderSource.setObjectTagged(key.code * -1153578849, key.payload, (byte) 1);
					}
				}

				if ((mask & 256) != 0) {
					// The count is one byte, and each entry reads a short id, a byte level and a
					// short value, in that order.
					int count = buffer.readUnsignedByteA(1838406312);
					int[] ids = new int[count];
					int[] levels = new int[count];
					int[] values = new int[count];

					for (int i = 0; i < count; i++) {
						ids[i] = buffer.readShortValue((byte) -69);
						levels[i] = buffer.readUnsignedByteC(-1906831314);
						values[i] = buffer.readUnsignedShortA((byte) -71);
					}

					LayerType.applyObjectStates(npc, ids, levels, values, 1844404966);
				}

				if (0 != (mask & 1)) {
					int count = buffer.readUnsignedByteA(163687236);
					if (count > 0) {
						for (int i = 0; i < count; i++) {
							int extraType = -1;
							int spare = -1;
							int extraValue = -1;
							// The hit type selects the encoding. 32767 means an extended form with
							// type, value, extra type and extra value as four smarts. 32766 means
							// no type (-1) with a single byte value. Any other value is the type
							// itself, followed by a smart value. Every form ends with a delay
							// smart.
							int type = buffer.readSmartUnsigned(2003189861);
							int value;
							if (type == 32767) {
								type = buffer.readSmartUnsigned(1488826922);
								value = buffer.readSmartUnsigned(1807505750);
								extraType = buffer.readSmartUnsigned(1243090572);
								extraValue = buffer.readSmartUnsigned(2052865119);
							} else if (32766 == type) {
								type = -1;
								value = buffer.readUnsignedByteS((byte) 0);
							} else {
								value = buffer.readSmartUnsigned(1821271832);
							}

							int delay = buffer.readSmartUnsigned(1221328348);
							npc.addHitSplat(type, value, extraType, extraValue, client.gameCycle, delay,
									-586574255);
						}
					}

					int barCount = buffer.readUnsignedByteC(-1930105261);
					if (barCount > 0) {
						for (int i = 0; i < barCount; i++) {
							int barId = buffer.readSmartUnsigned(1301547621);
							int duration = buffer.readSmartUnsigned(1601390185);
							// A duration of 32767 removes the bar and reads nothing more.
							// Otherwise delay and start follow, and end is read only when duration
							// is above 0, else it equals start. So duration 0 reads two more
							// fields and duration 30 reads three.
							if (32767 != duration) {
								int delay = buffer.readSmartUnsigned(1912769266);
								int start = buffer.readUnsignedByteA(2001782454);
								int end = duration > 0 ? buffer.readUnsignedByteA(1849440522) : start;

								npc.addEffect(barId, client.gameCycle, duration, delay, start, end, -418486421);
							} else {
								npc.removeEffect(barId, -1227857859);
							}
						}
					}
				}

				if (0 != (mask & 32)) {
					npc.drawText(buffer.readString(-1355003740), 0, 0, -331970522);
				}

				if ((mask & 134217728) != 0) {
					int sequenceId = buffer.readUnsignedShortAlt(2062045763);
					// CHOICE: readUnsignedByteD must give an int (setSpotAnimation takes the height from its top 16 bits): the one int read with a byte dummy, little-endian; readIntLE, readIntME.
					int delay = buffer.readIntMixed((byte) -6);
					if (sequenceId == 65535) {
						sequenceId = -1;
					}

					int settings = buffer.readUnsignedByteS((byte) 0);
					int slot = settings & 7;
					int layer = settings >> 3 & 15;
					if (15 == layer) {
						layer = -1;
					}

					boolean flag = 1 == (settings >> 7 & 1);
					npc.setSpotAnimation(sequenceId, delay, slot, layer, flag, 4, 1856373785);
				}

				if (0 != (mask & 512)) {
					npc.overrideHeight = buffer.readUnsignedShortAlt(2062045763) * 1322214831;
					// As with healthDelta, 65535 is replaced by a fixed constant.
					if (-630124209 * npc.overrideHeight == 65535) {
						npc.overrideHeight = -1322214831;
					}
				}

				if ((mask & 2048) != 0) {
					npc.spawnDelay = buffer.readNegByte2((byte) 92) * -1353300633;
					// CHOICE: readByteSmart as above, a plain signed byte; readByteSubNeg, readByteSub128Alt2.
					npc.stepCount = buffer.readSignedByte(115867713) * 764291075;
					npc.hitSplatX = buffer.readSignedByte(-1025365956) * 1735943433;
					npc.overheadIcon = buffer.readSignedByte(187092911) * -1976050497;
					npc.hitSplatType = (buffer.readUnsignedShortAlt(2062045763) + client.gameCycle) * -78098777;
					npc.hitSplatDelay = (buffer.readUnsignedShortAlt(2062045763) + client.gameCycle) * -673782285;
					// CHOICE: readShortC is a short whose low byte is x - 128 (C as in readUnsignedByteC) with an int dummy: readShortAlt; readUnsignedShortAlt.
					npc.hitSplatY = buffer.readShortAlt(-1316415871) * 679024889;
					// The signed bytes are stored relative: the first and third are offset by
					// slotHeights[0], and the second and fourth by wornItems[0]. The two shorts
					// above were already made absolute by adding client.gameCycle.
					npc.spawnDelay += -1353300633 * npc.slotHeights[0];
					npc.stepCount += 764291075 * npc.wornItems[0];
					npc.hitSplatX += npc.slotHeights[0] * 1735943433;
					npc.overheadIcon += -1976050497 * npc.wornItems[0];
					npc.idleFrames = 1012766317;
					npc.moveCounter = 0;
				}

				if ((mask & 524288) != 0) {
					// One mask byte says which of the 8 slots carry data. For example, 5 (binary
					// 101) reads slots 0 and 2 and leaves the other six at -1.
					int slotMask = buffer.readUnsignedByteC(-2042080143);
					int[] ids = new int[8];
					short[] values = new short[8];

					for (int i = 0; i < 8; i++) {
						if ((slotMask & 1 << i) != 0) {
							ids[i] = buffer.readShortValue((byte) -11);
							// CHOICE: readSmartC is this file's signed byte read as x - 128 (C as in readUnsignedByteC); readSignedByte, readByteSubNeg.
							values[i] = (short) buffer.readByteSub128Alt2(-103996069);
						} else {
							ids[i] = -1;
							values[i] = -1;
						}
					}

					npc.pendingTarget = new ListNode2(ids, values);
				}

				if ((mask & 16384) != 0) {
					int count = buffer.readUnsignedByteA(1189938247);
					int[] ids = new int[count];
					int[] values = new int[count];

					for (int i = 0; i < count; i++) {
						// CHOICE: readShortC as in the 2048 block, readShortAlt; readUnsignedShortAlt.
						int id = buffer.readShortAlt(-1116562441);
						// When both top bits of the 16-bit id are set (49152), a second short
						// supplies the low half. For example, 0xC001 followed by 7 gives (0xC001
						// << 16) | 7.
						if ((id & 49152) == 49152) {
							ids[i] = id << 16 | buffer.readUnsignedShortA((byte) -95);
						} else {
							ids[i] = id;
						}

						values[i] = buffer.readUnsignedShortA((byte) -57);
					}

					npc.setSkillMask(ids, values, (byte) 39);
				}

				if ((mask & 8388608) != 0) {
					npc.sizeClass = buffer.readUnsignedShort(1792068900) * 1583326973;
					// 65535 falls back to the definition's height.
					if (65535 == npc.sizeClass * -511433131) {
						npc.sizeClass = npc.definition.height * 581526455;
					}
				}

				if ((mask & 262144) != 0) {
					int modelCount = npc.definition.modelIds.length;
					int colorCount = 0;
					if (null != npc.definition.recolorTo) {
						colorCount = npc.definition.recolorTo.length;
					}

					int textureCount = 0;
					if (null != npc.definition.textureTo) {
						textureCount = npc.definition.textureTo.length;
					}

					// Uses the same flag bits as the 4096 section without the scale and offset
					// data. Here the flags are read as a plain byte and the retextures with
					// readUnsignedShortA.
					int flags = buffer.readUnsignedByte((byte) 1);
					if (1 != (flags & 1)) {
						buffer.position -= 144161478;
						int[] modelIds = null;
						if ((flags & 2) == 2) {
							modelIds = new int[modelCount];

							for (int i = 0; i < modelCount; i++) {
								modelIds[i] = buffer.readShortValue((byte) -112);
							}
						}

						short[] recolors = null;
						if (4 == (flags & 4)) {
							recolors = new short[colorCount];

							for (int i = 0; i < colorCount; i++) {
								recolors[i] = (short) buffer.readUnsignedShortAlt(2062045763);
							}
						}

						short[] retextures = null;
						if ((flags & 8) == 8) {
							retextures = new short[textureCount];

							for (int i = 0; i < textureCount; i++) {
								retextures[i] = (short) buffer.readUnsignedShortA((byte) -39);
							}
						}

						// Advances NpcActor.classSeedOffset, a counter separate from the classSeed
						// used by the 4096 section.
						long seed = (NpcActor.classSeedOffset += 1265094751) * 652118943 - 1;
						new ModelData(seed, modelIds, null, (int[][]) null, (int[][]) null, recolors, retextures);
					}
				}

				if ((mask & 16) != 0) {
					int sequenceId = buffer.readUnsignedShortA((byte) -1);
					int delay = buffer.readMediumAlt(141294181);
					if (65535 == sequenceId) {
						sequenceId = -1;
					}

					// Same settings layout as the other spot sections, read as a plain byte and
					// passed with index 0.
					int settings = buffer.readUnsignedByte((byte) 1);
					int slot = settings & 7;
					int layer = settings >> 3 & 15;
					if (15 == layer) {
						layer = -1;
					}

					boolean flag = 1 == (settings >> 7 & 1);
					npc.setSpotAnimation(sequenceId, delay, slot, layer, flag, 0, 2026473338);
				}
			}

		} catch (RuntimeException e) {
			// Any RuntimeException during decoding is rethrown wrapped with a tag, and the buffer
			// position is left wherever the failure happened.
			throw ExceptionWrapper.wrap(e, "ahs.js(" + ')');
		}
	}

	/**
	 * Returns AccessChecker's verdict on Category.textureLoader.secondaryData and does not read
	 * its argument.
	 */
	static boolean isFeatureEnabled(int dummy) {
		try {
			// CHOICE: the menu option test reads opcode 6's list, as the first commit's menu tests (ClientFlags.isUsingFixedMenu, isAltMenuEnabled) do; primaryData, extraModel.
			return AccessChecker.isSelected(Category.textureLoader.secondaryData, 146439034);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahs.h(" + ')');
		}
	}

	static Sprite[] streamCache;
	static DrawingSurface realtimePort;
}
