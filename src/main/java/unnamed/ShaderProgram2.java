/*
 * Links a set of compiled shaders into a GL program and wraps the program name. The four static
 * factories share one body: check every shader, create and link the program, and read the link
 * status. On failure they print the info log, detach the shaders, delete the program and return
 * null. The wrapper hands its name back through RenderContext.deleteProgramHandle, either from an
 * explicit delete call or from finalize, and the deleted flag keeps that from happening twice.
 */
package unnamed;

import jaggl.OpenGL;

public class ShaderProgram2
{
    final RenderContext context;
    /**
     * Index 0 receives the link status and index 1 the log length; all four factories share it.
     */
    static final int[] scratch = new int[2];
    final int programId;
    /**
     * Volatile, so a flag set by a delete call is visible to finalize, which the JVM runs on its
     * finalizer thread.
     */
    private volatile boolean deleted;

    /**
     * Returns null if any shader is null or has an id of zero or below; this happens before any GL
     * object exists, so that path has nothing to clean up. An empty array passes and links a
     * program with nothing attached.
     */
    static ShaderProgram2 createProgram(RenderContext context, Shader[] shaders) {
        for (int i = 0; i < shaders.length; ++i) {
            if (shaders[i] == null || shaders[i].shaderId <= 0) {
                return null;
            }
        }

        int program = OpenGL.glCreateProgram();
        for (int i = 0; i < shaders.length; ++i) {
            OpenGL.glAttachShader((int)program, (int)shaders[i].shaderId);
        }
        OpenGL.glLinkProgram((int)program);
        // 35714 = GL_LINK_STATUS, 35716 = GL_INFO_LOG_LENGTH
        OpenGL.glGetProgramiv((int)program, (int)35714, (int[])scratch, (int)0);
        // A status of 0 means the link failed.
        if (scratch[0] == 0) {
            OpenGL.glGetProgramiv((int)program, (int)35716, (int[])scratch, (int)1);
            // The reported length counts the terminating null, so 1 or less means the log is
            // empty.
            if (scratch[1] > 1) {
                byte[] log = new byte[scratch[1]];
                // The call writes the number of bytes it returned into scratch[1] and leaves
                // scratch[0] untouched.
                OpenGL.glGetProgramInfoLog((int)program, (int)scratch[1], (int[])scratch, (int)1, (byte[])log, (int)0);
                System.out.println(new String(log));
            }
            // scratch[0] still holds the link status here, since every call after it was read
            // wrote only index 1.
            if (scratch[0] == 0) {
                for (int i = 0; i < shaders.length; ++i) {
                    // Shaders are detached first so the program no longer references them when it
                    // is deleted.
                    OpenGL.glDetachShader((int)program, (int)shaders[i].shaderId);
                }
                OpenGL.glDeleteProgram((int)program);
                return null;
            }
        }

        // The shaders stay attached to the linked program; the constructor does not keep the
        // array.
        return new ShaderProgram2(context, program, shaders);
    }

        ShaderProgram2(RenderContext context, int programId, Shader[] shaders) {
        this.context = context;
        this.programId = programId;
    }

        @Override
        protected void finalize() throws Throwable {
        // Skips the handle release when a delete call already did it.
        if (!this.deleted) {
            this.context.deleteProgramHandle(this.programId);
        }
        super.finalize();
    }

    static ShaderProgram2 createProgramFromShaders(RenderContext context, Shader[] shaders) {
        for (int i = 0; i < shaders.length; ++i) {
            if (shaders[i] == null || shaders[i].shaderId <= 0) {
                return null;
            }
        }

        int program = OpenGL.glCreateProgram();
        for (int i = 0; i < shaders.length; ++i) {
            OpenGL.glAttachShader((int)program, (int)shaders[i].shaderId);
        }
        OpenGL.glLinkProgram((int)program);
        OpenGL.glGetProgramiv((int)program, (int)35714, (int[])scratch, (int)0);
        if (scratch[0] == 0) {
            OpenGL.glGetProgramiv((int)program, (int)35716, (int[])scratch, (int)1);
            if (scratch[1] > 1) {
                byte[] log = new byte[scratch[1]];
                OpenGL.glGetProgramInfoLog((int)program, (int)scratch[1], (int[])scratch, (int)1, (byte[])log, (int)0);
                System.out.println(new String(log));
            }
            if (scratch[0] == 0) {
                for (int i = 0; i < shaders.length; ++i) {
                    OpenGL.glDetachShader((int)program, (int)shaders[i].shaderId);
                }
                OpenGL.glDeleteProgram((int)program);
                return null;
            }
        }

        return new ShaderProgram2(context, program, shaders);
    }

    static ShaderProgram2 buildProgram(RenderContext context, Shader[] shaders) {
        for (int i = 0; i < shaders.length; ++i) {
            if (shaders[i] == null || shaders[i].shaderId <= 0) {
                return null;
            }
        }

        int program = OpenGL.glCreateProgram();
        for (int i = 0; i < shaders.length; ++i) {
            OpenGL.glAttachShader((int)program, (int)shaders[i].shaderId);
        }
        OpenGL.glLinkProgram((int)program);
        OpenGL.glGetProgramiv((int)program, (int)35714, (int[])scratch, (int)0);
        if (scratch[0] == 0) {
            OpenGL.glGetProgramiv((int)program, (int)35716, (int[])scratch, (int)1);
            if (scratch[1] > 1) {
                byte[] log = new byte[scratch[1]];
                OpenGL.glGetProgramInfoLog((int)program, (int)scratch[1], (int[])scratch, (int)1, (byte[])log, (int)0);
                System.out.println(new String(log));
            }
            if (scratch[0] == 0) {
                for (int i = 0; i < shaders.length; ++i) {
                    OpenGL.glDetachShader((int)program, (int)shaders[i].shaderId);
                }
                OpenGL.glDeleteProgram((int)program);
                return null;
            }
        }

        return new ShaderProgram2(context, program, shaders);
    }

    static ShaderProgram2 linkProgram(RenderContext context, Shader[] shaders) {
        for (int i = 0; i < shaders.length; ++i) {
            if (shaders[i] == null || shaders[i].shaderId <= 0) {
                return null;
            }
        }

        int program = OpenGL.glCreateProgram();
        for (int i = 0; i < shaders.length; ++i) {
            OpenGL.glAttachShader((int)program, (int)shaders[i].shaderId);
        }
        OpenGL.glLinkProgram((int)program);
        OpenGL.glGetProgramiv((int)program, (int)35714, (int[])scratch, (int)0);
        if (scratch[0] == 0) {
            OpenGL.glGetProgramiv((int)program, (int)35716, (int[])scratch, (int)1);
            if (scratch[1] > 1) {
                byte[] log = new byte[scratch[1]];
                OpenGL.glGetProgramInfoLog((int)program, (int)scratch[1], (int[])scratch, (int)1, (byte[])log, (int)0);
                System.out.println(new String(log));
            }
            if (scratch[0] == 0) {
                for (int i = 0; i < shaders.length; ++i) {
                    OpenGL.glDetachShader((int)program, (int)shaders[i].shaderId);
                }
                OpenGL.glDeleteProgram((int)program);
                return null;
            }
        }

        return new ShaderProgram2(context, program, shaders);
    }

    void deleteProgram() throws Throwable {
        // Setting the flag before the release keeps finalize, and any later delete call, from
        // passing the same id again.
        if (!this.deleted) {
            this.deleted = true;
            this.context.deleteProgramHandle(this.programId);
        }
        super.finalize();
    }

    void deleteProgramAlt() throws Throwable {
        if (!this.deleted) {
            this.deleted = true;
            this.context.deleteProgramHandle(this.programId);
        }
        super.finalize();
    }

    void deleteProgramCopy() throws Throwable {
        if (!this.deleted) {
            this.deleted = true;
            this.context.deleteProgramHandle(this.programId);
        }
        super.finalize();
    }
}
