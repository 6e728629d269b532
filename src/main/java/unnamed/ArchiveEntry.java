package unnamed;

/**
 * A model as held in a model archive group, before a renderer turns it into an AnimatedModel:
 * vertex positions, triangle faces with their colour, texture and alpha, and texture mappings.
 * Callers load one by id (load), edit it in place (recolor, retexture, translate, rotate, scale,
 * upgrade) and merge several into one (the array constructor). Older entries (version below 13)
 * store coordinates in coarser units; upgrade(2) brings them to the current scale.
 *
 * CHOICE: no file shows the model group's byte layout (no decoder of it is in the tree); the
 * one decode reads is this plain form. Group layout read by decode: version (byte), vertex count, face count and texture mapping
 * count (unsigned shorts); per vertex x, y, z (signed shorts); per face the three vertex
 * indices (unsigned shorts), render type, priority (bytes), colour (short), alpha (byte) and
 * texture (short, -1 for none); per mapping three vertex indices (unsigned shorts), scale x, y,
 * z (shorts), rotation, direction, speed (bytes).
 */
public class ArchiveEntry {

	public int version;
	/**
	 * The number of vertices that a renderer reads. addVertex raises rawVertices only; a mesh
	 * built by hand sets vertices = rawVertices when it is complete.
	 */
	public int vertices;
	public int rawVertices;
	public int[] vertexX;
	public int[] vertexY;
	public int[] vertexZ;
	public int faces;
	public int[] faceA;
	public int[] faceB;
	public int[] faceC;
	public byte[] renderTypes;
	public byte[] priorities;
	public short[] colors;
	public byte[] alphas;
	public short[] textureIds;
	public int mappings;
	public short[] mappingP;
	public short[] mappingM;
	public short[] mappingN;
	public short[] mappingScaleX;
	public short[] mappingScaleY;
	public short[] mappingScaleZ;
	public byte[] mappingRotation;
	public byte[] mappingDirection;
	public byte[] mappingSpeed;
	/**
	 * The positions the vertices had before the first setAngles, so that setAngles sets an
	 * orientation instead of adding one to the last.
	 */
	int[] baseX;
	int[] baseY;
	int[] baseZ;

	/**
	 * An empty model with room for the given numbers of vertices, faces and texture mappings.
	 */
	public ArchiveEntry(int vertexCapacity, int faceCapacity, int mappingCapacity) {
		// Built entries start at version 13, the current scale, so they never need upgrade.
		version = 13;
		vertexX = new int[vertexCapacity];
		vertexY = new int[vertexCapacity];
		vertexZ = new int[vertexCapacity];
		faceA = new int[faceCapacity];
		faceB = new int[faceCapacity];
		faceC = new int[faceCapacity];
		renderTypes = new byte[faceCapacity];
		priorities = new byte[faceCapacity];
		colors = new short[faceCapacity];
		alphas = new byte[faceCapacity];
		textureIds = new short[faceCapacity];
		mappingP = new short[mappingCapacity];
		mappingM = new short[mappingCapacity];
		mappingN = new short[mappingCapacity];
		mappingScaleX = new short[mappingCapacity];
		mappingScaleY = new short[mappingCapacity];
		mappingScaleZ = new short[mappingCapacity];
		mappingRotation = new byte[mappingCapacity];
		mappingDirection = new byte[mappingCapacity];
		mappingSpeed = new byte[mappingCapacity];
	}

	/**
	 * Merges the first count parts into one model; null parts are skipped. The faces and mappings
	 * of each part point at its own vertices, which follow those of the parts before it.
	 */
	public ArchiveEntry(ArchiveEntry[] parts, int count) {
		// The capacities are the exact totals over the non-null parts, so the merge fills the
		// arrays without growing them.
		this(totalOf(parts, count, 0), totalOf(parts, count, 1), totalOf(parts, count, 2));
		// this() makes every optional array, so every merged face writes priority, alpha and
		// texture. These flags decide afterwards which of those arrays stay.
		boolean textured = false;
		boolean translucent = false;
		boolean prioritised = false;
		for (int p = 0; p < count; p++) {
			ArchiveEntry part = parts[p];
			if (part == null) {
				continue;
			}
			textured |= part.textureIds != null;
			translucent |= part.alphas != null;
			prioritised |= part.priorities != null;
		}
		for (int p = 0; p < count; p++) {
			ArchiveEntry part = parts[p];
			if (part == null) {
				continue;
			}
			// Indices in this part are shifted by the vertices merged so far: after a 4-vertex
			// part, face index 2 becomes 6.
			int base = vertices;
			for (int v = 0; v < part.vertices; v++) {
				addVertex(part.vertexX[v], part.vertexY[v], part.vertexZ[v]);
			}
			// addVertex raises rawVertices only. Without this line, base would stay 0 and every
			// part's faces would point into the first part's vertices.
			vertices = rawVertices;
			int mappingBase = mappings;
			for (int m = 0; m < part.mappings; m++) {
				init((short) (part.mappingP[m] + base), (short) (part.mappingM[m] + base), (short) (part.mappingN[m] + base), part.mappingScaleX[m], part.mappingScaleY[m], part.mappingScaleZ[m], part.mappingRotation[m], part.mappingDirection[m], part.mappingSpeed[m]);
			}
			for (int f = 0; f < part.faces; f++) {
				// A part without an optional array gives priority 0, alpha 0 and texture -1
				// (none).
				byte priority = part.priorities == null ? 0 : part.priorities[f];
				byte alpha = part.alphas == null ? 0 : part.alphas[f];
				short texture = part.textureIds == null ? -1 : part.textureIds[f];
				addFace(part.faceA[f] + base, part.faceB[f] + base, part.faceC[f] + base, part.renderTypes[f], priority, part.colors[f], alpha, texture);
			}
		}
		// An array that no part had is dropped again, so null keeps meaning "none" in the merged
		// model.
		if (!textured) {
			textureIds = null;
		}
		if (!translucent) {
			alphas = null;
		}
		if (!prioritised) {
			priorities = null;
		}
	}

	static int totalOf(ArchiveEntry[] parts, int count, int kind) {
		int total = 0;
		for (int p = 0; p < count; p++) {
			if (parts[p] != null) {
				// kind 0 counts vertices, 1 counts faces, and any other value counts mappings. The
				// vertex count is vertices, not rawVertices.
				total += kind == 0 ? parts[p].vertices : kind == 1 ? parts[p].faces : parts[p].mappings;
			}
		}
		return total;
	}

	/**
	 * Decodes group id of the archive, or returns null when the archive does not hold it (yet).
	 */
	public static ArchiveEntry load(Archive archive, int id, int unused) {
		// A null group means the archive does not hold it yet, and no decoding is tried.
		byte[] data = archive.readGroup(id, 1702695003);
		if (data == null) {
			return null;
		}
		return decode(new BufferHolder(data));
	}

	static ArchiveEntry decode(BufferHolder buffer) {
		int version = buffer.readUnsignedByte((byte) 1);
		int vertexCount = buffer.readUnsignedShort(1792068900);
		int faceCount = buffer.readUnsignedShort(1792068900);
		int mappingCount = buffer.readUnsignedShort(1792068900);
		// The header counts size the arrays exactly, so decoding never grows them, and every
		// optional array is present in a decoded entry.
		ArchiveEntry entry = new ArchiveEntry(vertexCount, faceCount, mappingCount);
		// The version is kept as read; bringing an old entry to scale with upgrade is left to the
		// caller.
		entry.version = version;
		for (int v = 0; v < vertexCount; v++) {
			int x = buffer.readShortSigned(0);
			int y = buffer.readShortSigned(0);
			int z = buffer.readShortSigned(0);
			entry.addVertex(x, y, z);
		}
		// Set after all vertices are in, before the faces that point at them.
		entry.vertices = entry.rawVertices;
		for (int f = 0; f < faceCount; f++) {
			int a = buffer.readUnsignedShort(1792068900);
			int b = buffer.readUnsignedShort(1792068900);
			int c = buffer.readUnsignedShort(1792068900);
			byte type = buffer.readSignedByte(0);
			byte priority = buffer.readSignedByte(0);
			short color = (short) buffer.readShortSigned(0);
			byte alpha = buffer.readSignedByte(0);
			short texture = (short) buffer.readShortSigned(0);
			entry.addFace(a, b, c, type, priority, color, alpha, texture);
		}
		for (int m = 0; m < mappingCount; m++) {
			// Unsigned values above 32767 become negative in the short arrays.
			short p = (short) buffer.readUnsignedShort(1792068900);
			short n = (short) buffer.readUnsignedShort(1792068900);
			short o = (short) buffer.readUnsignedShort(1792068900);
			short sx = (short) buffer.readShortSigned(0);
			short sy = (short) buffer.readShortSigned(0);
			short sz = (short) buffer.readShortSigned(0);
			// Java evaluates arguments left to right, so rotation, direction and speed are read in
			// that order.
			entry.init(p, n, o, sx, sy, sz, buffer.readSignedByte(0), buffer.readSignedByte(0), buffer.readSignedByte(0));
		}
		return entry;
	}

	/**
	 * Appends a vertex and returns its index.
	 */
	public int addVertex(int x, int y, int z) {
		if (rawVertices == vertexX.length) {
			// Each growth doubles the size and adds one, so an empty array grows to 1, then 3,
			// then 7.
			int size = rawVertices * 2 + 1;
			vertexX = java.util.Arrays.copyOf(vertexX, size);
			vertexY = java.util.Arrays.copyOf(vertexY, size);
			vertexZ = java.util.Arrays.copyOf(vertexZ, size);
		}
		vertexX[rawVertices] = x;
		vertexY[rawVertices] = y;
		vertexZ[rawVertices] = z;
		return rawVertices++;
	}

	/**
	 * Appends a triangle over three vertex indices and returns its index.
	 */
	public int addFace(int a, int b, int c, byte type, byte priority, short color, byte alpha, short texture) {
		if (faces == faceA.length) {
			int size = faces * 2 + 1;
			faceA = java.util.Arrays.copyOf(faceA, size);
			faceB = java.util.Arrays.copyOf(faceB, size);
			faceC = java.util.Arrays.copyOf(faceC, size);
			renderTypes = java.util.Arrays.copyOf(renderTypes, size);
			colors = java.util.Arrays.copyOf(colors, size);
			// The optional arrays grow only when present. For a null one, the value given is
			// dropped.
			if (priorities != null) {
				priorities = java.util.Arrays.copyOf(priorities, size);
			}
			if (alphas != null) {
				alphas = java.util.Arrays.copyOf(alphas, size);
			}
			if (textureIds != null) {
				textureIds = java.util.Arrays.copyOf(textureIds, size);
			}
		}
		faceA[faces] = a;
		faceB[faces] = b;
		faceC[faces] = c;
		renderTypes[faces] = type;
		colors[faces] = color;
		if (priorities != null) {
			priorities[faces] = priority;
		}
		if (alphas != null) {
			alphas[faces] = alpha;
		}
		if (textureIds != null) {
			textureIds[faces] = texture;
		}
		return faces++;
	}

	/**
	 * Appends a texture mapping: the three vertices that span the texture plane, its scale, and
	 * its rotation, direction and animation speed. Returns its index.
	 */
	public int init(short p, short m, short n, short scaleX, short scaleY, short scaleZ, byte rotation, byte direction, byte speed) {
		if (mappings == mappingP.length) {
			int size = mappings * 2 + 1;
			mappingP = java.util.Arrays.copyOf(mappingP, size);
			mappingM = java.util.Arrays.copyOf(mappingM, size);
			mappingN = java.util.Arrays.copyOf(mappingN, size);
			mappingScaleX = java.util.Arrays.copyOf(mappingScaleX, size);
			mappingScaleY = java.util.Arrays.copyOf(mappingScaleY, size);
			mappingScaleZ = java.util.Arrays.copyOf(mappingScaleZ, size);
			mappingRotation = java.util.Arrays.copyOf(mappingRotation, size);
			mappingDirection = java.util.Arrays.copyOf(mappingDirection, size);
			mappingSpeed = java.util.Arrays.copyOf(mappingSpeed, size);
		}
		mappingP[mappings] = p;
		mappingM[mappings] = m;
		mappingN[mappings] = n;
		mappingScaleX[mappings] = scaleX;
		mappingScaleY[mappings] = scaleY;
		mappingScaleZ[mappings] = scaleZ;
		mappingRotation[mappings] = rotation;
		mappingDirection[mappings] = direction;
		mappingSpeed[mappings] = speed;
		return mappings++;
	}

	/**
	 * Brings an entry of an older version to the current coordinate scale: each coordinate is
	 * shifted left by the given number of bits, and the version becomes 13.
	 */
	public void upgrade(int shift) {
		// Only the first vertices entries are shifted, and the version is not checked, so a second
		// call shifts again. Shift 2 turns 10 into 40.
		for (int v = 0; v < vertices; v++) {
			vertexX[v] <<= shift;
			vertexY[v] <<= shift;
			vertexZ[v] <<= shift;
		}
		version = 13;
	}

	public void recolor(short from, short to) {
		for (int f = 0; f < faces; f++) {
			if (colors[f] == from) {
				colors[f] = to;
			}
		}
	}

	public void retexture(short from, short to) {
		if (textureIds == null) {
			return;
		}
		for (int f = 0; f < faces; f++) {
			if (textureIds[f] == from) {
				textureIds[f] = to;
			}
		}
	}

	public void translate(int dx, int dy, int dz) {
		for (int v = 0; v < vertices; v++) {
			vertexX[v] += dx;
			vertexY[v] += dy;
			vertexZ[v] += dz;
		}
	}

	/**
	 * Scales each axis by s / 128, so 128 keeps the size.
	 */
	public void scale(int sx, int sy, int sz) {
		for (int v = 0; v < vertices; v++) {
			// Multiplying before dividing keeps precision. The division truncates toward zero, so
			// 3 at scale 100 gives 300 / 128 = 2, and -3 gives -2.
			vertexX[v] = vertexX[v] * sx / 128;
			vertexY[v] = vertexY[v] * sy / 128;
			vertexZ[v] = vertexZ[v] * sz / 128;
		}
	}

	/**
	 * Turns the model about the z axis, then the x axis, then the y axis (the order of the render
	 * set's part matrices, ObjectDefinition9.buildModels, which the part builders undo and redo
	 * around a part's turn), by angles in units of 1/16384 of a turn.
	 */
	public void rotate(int pitch, int yaw, int roll) {
		rotateFrom(vertexX, vertexY, vertexZ, pitch, yaw, roll);
	}

	/**
	 * Sets the model's orientation to the given angles (as rotate), from the pose it had before
	 * the first call.
	 */
	public void setAngles(int pitch, int yaw, int roll) {
		// The base copy is taken once and holds vertices entries, so the vertex count must not
		// grow after the first call. Edits made between calls are lost at the next one.
		if (baseX == null) {
			baseX = java.util.Arrays.copyOf(vertexX, vertices);
			baseY = java.util.Arrays.copyOf(vertexY, vertices);
			baseZ = java.util.Arrays.copyOf(vertexZ, vertices);
		}
		rotateFrom(baseX, baseY, baseZ, pitch, yaw, roll);
	}

	void rotateFrom(int[] fromX, int[] fromY, int[] fromZ, int pitch, int yaw, int roll) {
		// Angles are masked to 0..16383, so -1 reads as 16383 and 16384 reads as 0.
		int sinX = TrigTables2.sinTable[pitch & 16383];
		int cosX = TrigTables2.cosTable[pitch & 16383];
		int sinY = TrigTables2.sinTable[yaw & 16383];
		int cosY = TrigTables2.cosTable[yaw & 16383];
		int sinZ = TrigTables2.sinTable[roll & 16383];
		int cosZ = TrigTables2.cosTable[roll & 16383];
		for (int v = 0; v < vertices; v++) {
			// Each vertex is read into locals before it is written, so rotate can pass the vertex
			// arrays as both source and target.
			int x = fromX[v];
			int y = fromY[v];
			int z = fromZ[v];
			// Each product is shifted down by 14 bits right after its turn, so fractions are
			// dropped three times per vertex.
			int x1 = x * cosZ - y * sinZ >> 14;
			int y1 = x * sinZ + y * cosZ >> 14;
			int y2 = y1 * cosX - z * sinX >> 14;
			int z2 = y1 * sinX + z * cosX >> 14;
			vertexX[v] = x1 * cosY + z2 * sinY >> 14;
			vertexY[v] = y2;
			vertexZ[v] = z2 * cosY - x1 * sinY >> 14;
		}
	}

	/**
	 * Turns the model about the y axis by an angle in radians; 0 leaves it as it is.
	 */
	public void applyWeight(float angle) {
		// At pi / 2, x becomes z and z becomes -x. Math.round rather than a cast keeps a result
		// like 9.9999999 at 10.
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		for (int v = 0; v < vertices; v++) {
			int x = vertexX[v];
			int z = vertexZ[v];
			vertexX[v] = (int) Math.round(x * cos + z * sin);
			vertexZ[v] = (int) Math.round(z * cos - x * sin);
		}
	}
}
