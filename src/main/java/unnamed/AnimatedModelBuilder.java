package unnamed;

/**
 * A model entry built by hand (LocEntity's flat textured quad under a loc): vertices, faces and
 * texture mappings are appended one by one, and the vertex count a renderer reads is kept equal to
 * the vertices added, so the entry can go to RenderContext3.createModel at any point.
 */
public class AnimatedModelBuilder extends ArchiveEntry {

	public AnimatedModelBuilder(int vertexCapacity, int faceCapacity, int mappingCapacity) {
		super(vertexCapacity, faceCapacity, mappingCapacity);
	}

	@Override
	public int addVertex(int x, int y, int z) {
		int index = super.addVertex(x, y, z);
		// Keeps vertices in step after every add, where the base class leaves that to the caller.
		// This way the entry is usable between adds.
		this.vertices = this.rawVertices;
		return index;
	}

	/**
	 * A plain texture mapping spanned by the vertices p, m and n: no scale, rotation, direction or
	 * animation.
	 */
	public int addTextureFace(short p, short m, short n) {
		// Scale, rotation, direction and speed are all 0. Returns the mapping's index.
		return this.init(p, m, n, (short) 0, (short) 0, (short) 0, (byte) 0, (byte) 0, (byte) 0);
	}
}
