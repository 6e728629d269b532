package unnamed;

/**
 * The archive the particle effector definitions are read from (ObjectDefinition2.loadDefinition,
 * group 1): the particle archive, which the particle engine's set-up hands in through
 * MaskHelper.load beside the emitter definitions' loader (Opcode.setSource, group 0). The
 * effectors are read only by the particle code (Particle, SourceTracker, Bone).
 */
public class CacheArchives {
	/**
	 * Null until MaskHelper.load stores the particle archive here.
	 */
	static Archive configArchive;
}
