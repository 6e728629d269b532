/*
 * Compiles assembly-style program text into a GL program object and ties that object's lifetime to
 * a Java wrapper. The three static factories are identical: each generates a name, binds it to the
 * given target, loads the source, checks the error position, and returns a wrapper only when
 * compilation succeeded. Deletion goes through the owning RenderContext, both from finalize and
 * from the three release methods.
 */
package unnamed;

import jaggl.OpenGL;

public class FragmentProgram
{
    final RenderContext context;
    static final int LENGTH_LIMIT_PARAM = 34336;
    final int programId;
    /**
     * Scratch slot shared by all factories, so element 0 must be read right after the query that
     * fills it.
     */
    static final int[] queryResult = new int[1];

        FragmentProgram(RenderContext context, int target, int programId) {
        this.context = context;
        this.programId = programId;
    }

        @Override
        protected void finalize() throws Throwable {
        // No flag records an earlier release, so each call here or in a release method passes
        // programId to the context again.
        this.context.deleteFragmentProgramId(this.programId);
        super.finalize();
    }

    static FragmentProgram loadFragmentProgram(RenderContext context, int target, String source) {
        int program = OpenGL.glGenProgramARB();
        OpenGL.glBindProgramARB((int)target, (int)program);
        // 34933 is GL_PROGRAM_FORMAT_ASCII_ARB, so source is read as ASCII program text.
        OpenGL.glProgramStringARB((int)target, (int)34933, (String)source);
        // -1 in the queried error position means the program compiled without errors
        OpenGL.glGetIntegerv((int)34379, (int[])queryResult, (int)0);
        if (queryResult[0] != -1) {
            // Unbinding on both paths leaves target with no program bound when the factory
            // returns.
            OpenGL.glBindProgramARB((int)target, (int)0);
            return null;
        }
        OpenGL.glBindProgramARB((int)target, (int)0);
        return new FragmentProgram(context, target, program);
    }

    void releaseProgram() throws Throwable {
        this.context.deleteFragmentProgramId(this.programId);
        super.finalize();
    }

    void releaseProgramAlt() throws Throwable {
        this.context.deleteFragmentProgramId(this.programId);
        super.finalize();
    }

    void releaseProgramCopy() throws Throwable {
        this.context.deleteFragmentProgramId(this.programId);
        super.finalize();
    }

    static FragmentProgram createFragmentProgram(RenderContext context, int target, String source) {
        int program = OpenGL.glGenProgramARB();
        OpenGL.glBindProgramARB((int)target, (int)program);
        OpenGL.glProgramStringARB((int)target, (int)34933, (String)source);
        OpenGL.glGetIntegerv((int)34379, (int[])queryResult, (int)0);
        if (queryResult[0] != -1) {
            OpenGL.glBindProgramARB((int)target, (int)0);
            return null;
        }
        OpenGL.glBindProgramARB((int)target, (int)0);
        return new FragmentProgram(context, target, program);
    }

    static FragmentProgram compileFragmentProgram(RenderContext context, int target, String source) {
        int program = OpenGL.glGenProgramARB();
        OpenGL.glBindProgramARB((int)target, (int)program);
        OpenGL.glProgramStringARB((int)target, (int)34933, (String)source);
        OpenGL.glGetIntegerv((int)34379, (int[])queryResult, (int)0);
        if (queryResult[0] != -1) {
            OpenGL.glBindProgramARB((int)target, (int)0);
            return null;
        }
        OpenGL.glBindProgramARB((int)target, (int)0);
        return new FragmentProgram(context, target, program);
    }
}
