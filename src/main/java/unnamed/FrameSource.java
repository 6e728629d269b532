/*
 * Declares the read-only accessors a frame provider supplies: three mesh bounds, quaternion
 * frames, handle coordinates, toggle-mode cursors, and integer counts, size, index and flags.
 */
package unnamed;

public interface FrameSource {
	Bounds primaryMesh();

	Quaternion getFrameAt(int index);

	Coord getHandle(short ignored);

	Bounds secondaryMesh(byte ignored);

	int getCount();

	ToggleMode getCursor();

	ToggleMode getNextCursor();

	int getSize();

	Coord getHandleState();

	int getIndex();

	ToggleMode getCursorAt(int index);

	Coord getHandleAlt();

	Quaternion getFrame();

	Bounds tertiaryMesh();

	int getFlags(byte ignored);
}
