package jaggl;

import java.awt.Canvas;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the maker's native OpenGL binding (jaggl). It is a plain renderer that lets the
 * project's code run without a GPU: context and surface creation and all queries succeed, calls
 * that create GL objects hand back fresh, distinct names, calls that draw or set state do nothing.
 * Shader compile and program link report success for a shader that was given source and a
 * program whose attached shaders compiled. A mapped buffer hands back memory of the size last given
 * to glBufferDataARB, holding the data given to it, at an address jaclib.memory resolves.
 */
public class OpenGL {

	private static int nextName = 1;
	private static long nextHandle = 0x10000L;

	private static final Map<Integer, String> shaderSources = new HashMap<>();
	private static final Set<Integer> compiledShaders = new HashSet<>();
	private static final Map<Integer, Set<Integer>> programShaders = new HashMap<>();
	private static final Set<Integer> linkedPrograms = new HashSet<>();
	private static final Map<Integer, Map<String, Integer>> uniformLocations = new HashMap<>();
	private static final Map<Integer, Integer> boundBuffers = new HashMap<>();
	private static final Map<Integer, Integer> bufferSizes = new HashMap<>();
	private static final Map<Integer, jaclib.memory.heap.NativeHeapBuffer> bufferMemory = new HashMap<>();

	private final Set<Long> surfaces = new HashSet<>();
	private long context;
	private long currentSurface;

	private static synchronized int newName() {
		return nextName++;
	}

	private static synchronized long newHandle() {
		nextHandle += 16L;
		return nextHandle;
	}

	private static void genNames(int n, int[] names, int offset) {
		for (int i = 0; i < n; i++) {
			names[offset + i] = newName();
		}
	}

	// --- context and surfaces (instance methods) ---

	public long init(Canvas canvas, int redBits, int greenBits, int blueBits, int depthBits, int stencilBits, int samples) {
		if (canvas == null) {
			return 0L;
		}
		this.context = newHandle();
		long surface = prepareSurface(canvas);
		this.currentSurface = surface;
		return this.context;
	}

	public long prepareSurface(Canvas canvas) {
		if (canvas == null) {
			return 0L;
		}
		long surface = newHandle();
		this.surfaces.add(surface);
		return surface;
	}

	public boolean setSurface(long surface) {
		if (!this.surfaces.contains(surface)) {
			return false;
		}
		this.currentSurface = surface;
		return true;
	}

	public void swapBuffers(long surface) {
	}

	public void surfaceResized(long surface) {
	}

	public void releaseSurface(Canvas canvas, long surface) {
		this.surfaces.remove(surface);
		if (this.currentSurface == surface) {
			this.currentSurface = 0L;
		}
	}

	// Memory handed out by glMapBufferARB: a jaclib heap per buffer, so its addresses work with
	// jaclib.memory.
	private static jaclib.memory.heap.NativeHeapBuffer allocate(int size) {
		// The heap hands out blocks in steps of 8 bytes, so it is made a whole number of steps.
		int length = (Math.max(1, size) + 7) & ~7;
		jaclib.memory.heap.NativeHeap heap = new jaclib.memory.heap.NativeHeap(length);
		return heap.allocate(length, true);
	}

	private static void free(jaclib.memory.heap.NativeHeapBuffer memory) {
		memory.h.w();
	}

	/** The memory of the buffer bound to target, made on first use; null when none is bound. */
	private static jaclib.memory.heap.NativeHeapBuffer boundMemory(int target) {
		Integer buffer = boundBuffers.get(target);
		if (buffer == null || buffer == 0) {
			return null;
		}
		jaclib.memory.heap.NativeHeapBuffer memory = bufferMemory.get(buffer);
		if (memory == null) {
			Integer size = bufferSizes.get(buffer);
			memory = allocate(size == null ? 0 : size);
			bufferMemory.put(buffer, memory);
		}
		return memory;
	}

	private static int boundSize(int target) {
		Integer buffer = boundBuffers.get(target);
		Integer size = buffer == null ? null : bufferSizes.get(buffer);
		return size == null ? 0 : size;
	}

	// --- object names ---

	public static void glGenTextures(int n, int[] textures, int offset) {
		genNames(n, textures, offset);
	}

	public static void glDeleteTextures(int n, int[] textures, int offset) {
	}

	public static void glGenBuffersARB(int n, int[] buffers, int offset) {
		genNames(n, buffers, offset);
	}

	public static void glGenFramebuffersEXT(int n, int[] framebuffers, int offset) {
		genNames(n, framebuffers, offset);
	}

	public static void glDeleteFramebuffersEXT(int n, int[] framebuffers, int offset) {
	}

	/** Forgets the buffers' sizes and memory; a target a deleted buffer was bound to has none. */
	public static void glDeleteBuffersARB(int n, int[] buffers, int offset) {
		for (int i = 0; i < n; i++) {
			Integer buffer = buffers[offset + i];
			bufferSizes.remove(buffer);
			jaclib.memory.heap.NativeHeapBuffer memory = bufferMemory.remove(buffer);
			if (memory != null) {
				free(memory);
			}
			boundBuffers.values().removeIf(buffer::equals);
		}
	}

	public static void glGenRenderbuffersEXT(int n, int[] renderbuffers, int offset) {
		genNames(n, renderbuffers, offset);
	}

	public static void glDeleteRenderbuffersEXT(int n, int[] renderbuffers, int offset) {
	}

	public static synchronized int glGenLists(int range) {
		// A range of 0 gives the next free name here, whereas OpenGL gives 0 for it.
		int base = nextName;
		nextName += range;
		return base;
	}

	public static int glGenProgramARB() {
		return newName();
	}

	// --- shaders and programs ---

	public static int glCreateShader(int type) {
		return newName();
	}

	public static void glShaderSource(int shader, String source) {
		shaderSources.put(shader, source);
	}

	public static void glCompileShader(int shader) {
		// Any source compiles here, even text that is not valid GLSL, which OpenGL would reject.
		if (shaderSources.get(shader) != null) {
			compiledShaders.add(shader);
		}
	}

	public static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
		if (pname == 35713) { // GL_COMPILE_STATUS
			params[offset] = compiledShaders.contains(shader) ? 1 : 0;
		} else if (pname == 35716) { // GL_INFO_LOG_LENGTH
			params[offset] = 0;
		}
	}

	public static void glGetShaderInfoLog(int shader, int maxLength, int[] length, int lengthOffset, byte[] log, int logOffset) {
		length[lengthOffset] = 0;
	}

	public static void glDeleteShader(int shader) {
		shaderSources.remove(shader);
		compiledShaders.remove(shader);
	}

	public static int glCreateProgram() {
		int program = newName();
		programShaders.put(program, new HashSet<>());
		return program;
	}

	public static void glAttachShader(int program, int shader) {
		Set<Integer> shaders = programShaders.get(program);
		if (shaders != null) {
			shaders.add(shader);
		}
	}

	public static void glDetachShader(int program, int shader) {
		Set<Integer> shaders = programShaders.get(program);
		if (shaders != null) {
			shaders.remove(shader);
		}
	}

	public static void glLinkProgram(int program) {
		Set<Integer> shaders = programShaders.get(program);
		if (shaders != null && compiledShaders.containsAll(shaders)) {
			linkedPrograms.add(program);
		} else {
			linkedPrograms.remove(program);
		}
	}

	public static void glGetProgramiv(int program, int pname, int[] params, int offset) {
		if (pname == 35714) { // GL_LINK_STATUS
			params[offset] = linkedPrograms.contains(program) ? 1 : 0;
		} else if (pname == 35716) { // GL_INFO_LOG_LENGTH
			params[offset] = 0;
		}
	}

	public static void glGetProgramInfoLog(int program, int maxLength, int[] length, int lengthOffset, byte[] log, int logOffset) {
		length[lengthOffset] = 0;
	}

	public static void glDeleteProgram(int program) {
		programShaders.remove(program);
		linkedPrograms.remove(program);
		uniformLocations.remove(program);
	}

	public static void glUseProgram(int program) {
	}

	public static int glGetUniformLocation(int program, String name) {
		if (!linkedPrograms.contains(program)) {
			return -1;
		}
		Map<String, Integer> locations = uniformLocations.computeIfAbsent(program, p -> new HashMap<>());
		// Any name gets a location here, numbered from 0 in the order first asked, whereas OpenGL
		// gives -1 for a name that is not an active uniform.
		return locations.computeIfAbsent(name, k -> locations.size());
	}

	public static void glBindProgramARB(int target, int program) {
	}

	public static void glProgramStringARB(int target, int format, String program) {
	}

	public static void glGetIntegerv(int pname, int[] params, int offset) {
		if (pname == 34379) { // GL_PROGRAM_ERROR_POSITION_ARB: no error
			params[offset] = -1;
		} else {
			// Every other query gives 0 here, even limits such as the largest texture size, for
			// which OpenGL never gives 0.
			params[offset] = 0;
		}
	}

	public static void glUniform1i(int location, int x) {
	}

	public static void glUniform1f(int location, float x) {
	}

	public static void glUniform2f(int location, float x, float y) {
	}

	public static void glUniform3f(int location, float x, float y, float z) {
	}

	public static void glUniform4f(int location, float x, float y, float z, float w) {
	}

	public static void glUniform2fv(int location, int count, float[] value, int offset) {
	}

	public static void glUniform3fv(int location, int count, float[] value, int offset) {
	}

	public static void glUniform4fv(int location, int count, float[] value, int offset) {
	}

	// --- buffers ---

	public static void glBindBufferARB(int target, int buffer) {
		boundBuffers.put(target, buffer);
	}

	private static void setBufferSize(int target, int size) {
		Integer buffer = boundBuffers.get(target);
		if (buffer != null && buffer != 0) {
			jaclib.memory.heap.NativeHeapBuffer old = bufferMemory.remove(buffer);
			if (old != null) {
				free(old);
			}
			bufferSizes.put(buffer, size);
		}
	}

	public static void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
		setBufferSize(target, size);
		if (data != null) {
			glBufferSubDataARBub(target, 0, size, data, offset);
		}
	}

	public static void glBufferDataARBa(int target, int size, long data, int usage) {
		setBufferSize(target, size);
		if (data != 0L) {
			glBufferSubDataARBa(target, 0, size, data);
		}
	}

	public static void glBufferSubDataARBub(int target, int offset, int size, byte[] data, int dataOffset) {
		if (offset < 0 || size <= 0 || offset + size > boundSize(target)) {
			return;
		}
		jaclib.memory.heap.NativeHeapBuffer memory = boundMemory(target);
		if (memory != null) {
			memory.w(data, dataOffset, offset, size);
		}
	}

	public static void glBufferSubDataARBa(int target, int offset, int size, long data) {
		if (offset < 0 || size <= 0 || data == 0L || offset + size > boundSize(target)) {
			return;
		}
		jaclib.memory.heap.NativeHeapBuffer memory = boundMemory(target);
		if (memory != null) {
			memory.h.copy(memory.getAddress() + offset, data, size);
		}
	}

	public static long glMapBufferARB(int target, int access) {
		jaclib.memory.heap.NativeHeapBuffer memory = boundMemory(target);
		return memory == null ? 0L : memory.getAddress();
	}

	public static boolean glUnmapBufferARB(int target) {
		Integer buffer = boundBuffers.get(target);
		// True whenever the bound buffer has memory, mapped or not, whereas OpenGL gives false for
		// a buffer that is not mapped.
		return buffer != null && bufferMemory.containsKey(buffer);
	}

	// --- textures ---

	public static void glActiveTexture(int texture) {
	}

	public static void glBindTexture(int target, int texture) {
	}

	public static void glTexParameteri(int target, int pname, int param) {
	}

	public static void glPixelStorei(int pname, int param) {
	}

	public static void glTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int format, int type, byte[] pixels, int offset) {
	}

	public static void glTexImage2Di(int target, int level, int internalFormat, int width, int height, int border, int format, int type, int[] pixels, int offset) {
	}

	public static void glTexImage2Df(int target, int level, int internalFormat, int width, int height, int border, int format, int type, float[] pixels, int offset) {
	}

	public static void glTexImage3Dub(int target, int level, int internalFormat, int width, int height, int depth, int border, int format, int type, byte[] pixels, int offset) {
	}

	public static void glGenerateMipmapEXT(int target) {
	}

	public static void glTexGeni(int coord, int pname, int param) {
	}

	// --- framebuffers ---

	public static void glBindFramebufferEXT(int target, int framebuffer) {
	}

	public static void glDrawBuffer(int mode) {
	}

	public static void glBindRenderbufferEXT(int target, int renderbuffer) {
	}

	public static void glFramebufferTexture2DEXT(int target, int attachment, int textarget, int texture, int level) {
	}

	public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbuffertarget, int renderbuffer) {
	}

	public static void glRenderbufferStorageEXT(int target, int internalFormat, int width, int height) {
	}

	public static void glRenderbufferStorageMultisampleEXT(int target, int samples, int internalFormat, int width, int height) {
	}

	public static int glCheckFramebufferStatusEXT(int target) {
		// Always complete, whatever is attached, whereas OpenGL checks the attachments.
		return 36053; // GL_FRAMEBUFFER_COMPLETE_EXT
	}

	public static void glBlitFramebufferEXT(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) {
	}

	// --- fixed function state and drawing ---

	public static void glEnable(int cap) {
	}

	public static void glDisable(int cap) {
	}

	public static void glMatrixMode(int mode) {
	}

	public static void glLoadIdentity() {
	}

	public static void glTranslatef(float x, float y, float z) {
	}

	public static void glRotatef(float angle, float x, float y, float z) {
	}

	public static void glScalef(float x, float y, float z) {
	}

	public static void glBegin(int mode) {
	}

	public static void glEnd() {
	}

	public static void glVertex2i(int x, int y) {
	}

	public static void glTexCoord2f(float s, float t) {
	}

	public static void glMultiTexCoord2f(int target, float s, float t) {
	}

	public static void glNewList(int list, int mode) {
	}

	public static void glEndList() {
	}

	public static void glCallList(int list) {
	}
}
