/*
 * Allocates a contiguous block of OpenGL display lists at construction and addresses each one as
 * baseId plus an offset. The begin-style methods open list baseId+n for recording and the
 * end-style methods close it. The char methods replay the list indexed by the character's code.
 */
package unnamed;

import jaggl.OpenGL;

public class DisplayList {
	final int baseId;

	void endList() {
		OpenGL.glEndList();
	}

	void beginList(final int n) {
		OpenGL.glNewList(this.baseId + n, 4864);
	}

	void finishList() {
		OpenGL.glEndList();
	}

	void callListChar(final char c) {
		OpenGL.glCallList(this.baseId + c);
	}

	DisplayList(final RenderContext renderContext, final int n) {
		this.baseId = OpenGL.glGenLists(n);
	}

	void startList(final int n) {
		OpenGL.glNewList(this.baseId + n, 4864);
	}

	void openList(final int n) {
		OpenGL.glNewList(this.baseId + n, 4864);
	}

	void newListAt(final int n) {
		OpenGL.glNewList(this.baseId + n, 4864);
	}

	void closeList() {
		OpenGL.glEndList();
	}

	void terminateList() {
		OpenGL.glEndList();
	}

	void stopList() {
		OpenGL.glEndList();
	}

	void invokeList(final char c) {
		OpenGL.glCallList(this.baseId + c);
	}

	void listBegin(final int n) {
		OpenGL.glNewList(this.baseId + n, 4864);
	}

	void runList(final char c) {
		OpenGL.glCallList(this.baseId + c);
	}
}
