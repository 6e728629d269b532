/*
 * Wraps one compiled GLSL shader id owned by a RenderContext. The static compile methods create a
 * shader of the requested type, submit the source, compile it and query the result into a shared
 * two-slot scratch array. On failure they print the info log, delete the shader and return null;
 * otherwise they wrap the id. Release, either explicit or through finalize, hands the id back to
 * the context.
 */
package unnamed;

import jaggl.OpenGL;

public class Shader {
	final RenderContext context;
	static final int FRAGMENT_SHADER_TYPE = 35632;
	static final int VERTEX_SHADER_TYPE = 35633;
	final int shaderId;
	/**
	 * Slot 0 receives the status checked for failure and slot 1 the value that sizes the log
	 * buffer. The log query also writes its returned length into slot 0. Being static, the array
	 * is shared by every compile call.
	 */
	static final int[] statusScratch = new int[2];
	private volatile boolean released;

	Shader(final RenderContext context, final int shaderId, final int shaderType) {
		this.context = context;
		this.shaderId = shaderId;
	}

	@Override
	protected void finalize() throws Throwable {
		if (!this.released) {
			this.context.releaseShader(this.shaderId);
		}
		super.finalize();
	}

	/**
	 * Each release method hands the id back to the context once; a later release method or
	 * finalize then does nothing, so the id is never released twice.
	 */
	void releaseA() throws Throwable {
		if (!this.released) {
			this.released = true;
			this.context.releaseShader(this.shaderId);
		}
		super.finalize();
	}

	void releaseB() throws Throwable {
		if (!this.released) {
			this.released = true;
			this.context.releaseShader(this.shaderId);
		}
		super.finalize();
	}

	/**
	 * Returns null when compilation fails, so callers must check the result before use;
	 * compileSource repeats the same steps.
	 */
	static Shader compile(final RenderContext renderContext, final int shaderType, final String shaderSource) {//Compile Shader
		final int shaderId = OpenGL.glCreateShader(shaderType);
		OpenGL.glShaderSource(shaderId, shaderSource);
		OpenGL.glCompileShader(shaderId);
		OpenGL.glGetShaderiv(shaderId, 35713, Shader.statusScratch, 0);
		if (Shader.statusScratch[0] == 0) {
			boolean failed = false;
			if (Shader.statusScratch[0] == 0) {
				failed = true;
				System.out.println("");
			}
			OpenGL.glGetShaderiv(shaderId, 35716, Shader.statusScratch, 1);
			// Only a value above 1 allocates and prints the log. The array size is the same value
			// passed as the read limit, so the whole returned log fits.
			if (Shader.statusScratch[1] > 1) {
				final byte[] log = new byte[Shader.statusScratch[1]];
				OpenGL.glGetShaderInfoLog(shaderId, Shader.statusScratch[1], Shader.statusScratch, 0, log, 0);
				System.out.println(new String(log));
			}
			if (failed) {
				OpenGL.glDeleteShader(shaderId);
				return null;
			}
		}
		return new Shader(renderContext, shaderId, shaderType);
	}

	void releaseC() throws Throwable {
		if (!this.released) {
			this.released = true;
			this.context.releaseShader(this.shaderId);
		}
		super.finalize();
	}

	static Shader compileSource(final RenderContext renderContext, final int shaderType, final String shaderSource) {//Compile Shader II
		final int glCreateShader = OpenGL.glCreateShader(shaderType);
		OpenGL.glShaderSource(glCreateShader, shaderSource);
		OpenGL.glCompileShader(glCreateShader);
		OpenGL.glGetShaderiv(glCreateShader, 35713, Shader.statusScratch, 0);
		if (Shader.statusScratch[0] == 0) {
			boolean failed = false;
			if (Shader.statusScratch[0] == 0) {
				failed = true;
				System.out.println("");
			}
			OpenGL.glGetShaderiv(glCreateShader, 35716, Shader.statusScratch, 1);
			if (Shader.statusScratch[1] > 1) {
				final byte[] log = new byte[Shader.statusScratch[1]];
				OpenGL.glGetShaderInfoLog(glCreateShader, Shader.statusScratch[1], Shader.statusScratch, 0, log, 0);
				System.out.println(new String(log));
			}
			if (failed) {
				OpenGL.glDeleteShader(glCreateShader);
				return null;
			}
		}
		return new Shader(renderContext, glCreateShader, shaderType);
	}
}
