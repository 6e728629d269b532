/*
 * Compiles a vertex and a fragment shader from sources built in the constructor, links them into
 * one OpenGL program, and sets that program's uniforms through many small setter overrides. The
 * link code is repeated in isVisible, isActive and isReady; it does the work once, then finds this
 * handle's index in the ProgramContext and passes it to every registered ShaderParam. Scalar and
 * vector setters skip the GL call when per-location caches already hold the same values. Matrix
 * setters unpack into the shared matrixBuffer, and sampler setters bind a texture before pointing
 * the uniform at its unit.
 */
package unnamed;

import jaggl.OpenGL;

import java.util.HashMap;
import java.util.Map;

public class ShaderHandle extends Applet2 {
  /**
   * Returns true at once after a successful link; otherwise it compiles, links and registers the
   * program. A false result leaves linked unset, so a later call starts the whole sequence again.
   */
  @Override
  public boolean isVisible() {
    if (this.linked) {
      return true;
    }
    // The current-shader record is cleared because glUseProgram below changes the bound program
    // directly, without going through the context.
    this.context.currentShader = null;
    // A null source makes compileShaderSource return 0. The constructor leaves a source null when
    // its InterfaceDef field is null, so such a handle can never link.
    this.vertexShader = this.compileShaderSource(35633, this.vertexSource, this.tooltip);
    this.fragmentShader = this.compileShaderSource(35632, this.fragmentSource, this.fontName);
    // Both stages are needed. If only one compiled, it is deleted here so no shader object is left
    // without a program.
    if (this.vertexShader == 0 || this.fragmentShader == 0) {
      if (this.vertexShader != 0) {
        OpenGL.glDeleteShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        OpenGL.glDeleteShader(this.fragmentShader);
      }
      return false;
    }
    this.programId = OpenGL.glCreateProgram();
    if (this.vertexShader != 0) {
      OpenGL.glAttachShader(this.programId, this.vertexShader);
    }
    if (this.fragmentShader != 0) {
      OpenGL.glAttachShader(this.programId, this.fragmentShader);
    }
    OpenGL.glLinkProgram(this.programId);
    // Reads the link status into statusBuffer[0]. Zero means the link failed.
    OpenGL.glGetProgramiv(this.programId, 35714, statusBuffer, 0);
    // On link failure every object made in this call is detached and deleted, and all three
    // handles go back to 0. The start-style release methods then see nothing to release.
    if (statusBuffer[0] == 0) {
      if (this.vertexShader != 0) {
        OpenGL.glDetachShader(this.programId, this.vertexShader);
        OpenGL.glDeleteShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        OpenGL.glDetachShader(this.programId, this.fragmentShader);
        OpenGL.glDeleteShader(this.fragmentShader);
      }
      OpenGL.glDeleteProgram(this.programId);
      this.programId = 0;
      this.vertexShader = 0;
      this.fragmentShader = 0;
      return false;
    }
    OpenGL.glUseProgram(this.programId);
    // Finds this handle's position among the registry's children by identity (!=), not equals. The
    // first match wins.
    int n = -1;
    for (int i = 0; i < this.programRegistry.getChildCount(1943454212); ++i) {
      if (this.programRegistry.getChildAtIndex(i) != this) continue;
      n = i;
      break;
    }
    // If this handle is not a child of the registry, no parameter can be loaded for it. It reports
    // failure even though the program is already linked and bound.
    if (n == -1) {
      return false;
    }
    // Two separate registry lists are walked. Null slots are skipped, and each parameter present
    // gets this program's index through loadUniform.
    for (int i = 0; i < this.programRegistry.getVersionCounter((byte) 17); ++i) {
      ShaderParam shaderParam = this.programRegistry.getSpriteAt(i, 1376214768);
      if (shaderParam == null) continue;
      shaderParam.loadUniform(n);
    }
    for (int i = 0; i < this.programRegistry.getFieldCount((byte) 110); ++i) {
      ShaderParam shaderParam = this.programRegistry.getSpriteById(i, (byte) 103);
      if (shaderParam == null) continue;
      shaderParam.loadUniform(n);
    }
    // The sources are only needed for compiling, so they are dropped once the link succeeds.
    // Setting linked makes every later call return true at once.
    this.vertexSource = null;
    this.fragmentSource = null;
    this.linked = true;
    return true;
  }

  /**
   * Sets a two-component uniform, skipping the GL call when the cached pair for this location
   * matches. Example: a first call with (1, 2) caches both and calls glUniform2f; a second
   * identical call does nothing.
   */
  @Override
  void drawSkewed(ShaderParam shaderParam, float f, float f2) {
    // The location comes from the parameter's UniformCache view. A location of -1 means the
    // program has no such uniform, so the call is a no-op.
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    // The caches are keyed only by location, so they are valid only for this program. Because NaN
    // never equals itself, a NaN component causes a re-upload every time.
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      // Only a parameter declared VEC2 may be set this way; any other kind throws
      // ParamTypeException.
      if (shaderParam.getKind(1873410893) != Opcode.VEC2) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform2f(n, f, f2);
    }
  }

  /**
   * Builds each stage's source text: one #define line per entry, followed by the loaded shader
   * text. This constructor assigns neither context nor programRegistry, and the link code reads
   * both.
   */
  ShaderHandle(RenderContext glContext, InterfaceDef interfaceDef) {
    this.vertexShader = 0;
    this.fragmentShader = 0;
    this.linked = false;
    // Per-slot table of 13 entries, set to -1 at the end of the constructor.
    this.slotIndices = new int[13];
    this.cachedX = new HashMap();
    this.cachedY = new HashMap();
    this.cachedZ = new HashMap();
    this.cachedW = new HashMap();
    this.cachedTextureUnits = new HashMap();
    this.label = interfaceDef.name;
    StringBuilder stringBuilder = new StringBuilder();
    // The vertex stage exists only when description is non-null; its value is also the name passed
    // to loadSource.
    if (interfaceDef.description != null) {
      this.tooltip = interfaceDef.description;
      if (interfaceDef.entries != null) {
        StringUtil[] entries = interfaceDef.entries;
        for (int i = 0; i < entries.length; ++i) {
          StringUtil entry = entries[i];
          // Example: an entry with name "LIGHTS" and description "4" adds the line "#define LIGHTS
          // 4", placed before the shader body.
          stringBuilder.append("#define " + entry.name + " " + entry.description + '\n');
        }
      }
      stringBuilder.append(new String(glContext.loadSource(this.tooltip)));
      this.vertexSource = stringBuilder.toString();
    }
    if (interfaceDef.tooltip != null) {
      this.fontName = interfaceDef.tooltip;
      // The builder is reused, so it must be cleared here. Otherwise the fragment source would
      // start with the whole vertex source.
      stringBuilder.setLength(0);
      if (interfaceDef.subEntries != null) {
        StringUtil[] subEntries = interfaceDef.subEntries;
        for (int i = 0; i < subEntries.length; ++i) {
          StringUtil entry = subEntries[i];
          stringBuilder.append("#define " + entry.name + " " + entry.description + '\n');
        }
      }
      // The fragment text is loaded by the tooltip name, which is also kept in fontName.
      stringBuilder.append(new String(glContext.loadSource(this.fontName)));
      this.fragmentSource = stringBuilder.toString();
    }
    // Marks every slot as unassigned.
    java.util.Arrays.fill(this.slotIndices, 0, this.slotIndices.length, -1);
  }

  /**
   * Four-component cached upload. All four cached values must be present and equal to skip the
   * call; otherwise all four are rewritten and the parameter must be VEC4.
   */
  @Override
  void drawEllipse(ShaderParam shaderParam, float f, float f2, float f3, float f4) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedZ.get(n) != null && this.cachedW.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2 && this.cachedZ.get(n).floatValue() == f3 && this.cachedW.get(n).floatValue() == f4)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      this.cachedZ.put(n, f3);
      this.cachedW.put(n, f4);
      if (shaderParam.getKind(-883817882) != Opcode.VEC4) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform4f(n, f, f2, f3, f4);
    }
  }

  /**
   * Writes straight to a caller-given location: no -1 check, no cache and no kind check.
   */
  @Override
  void setBlendRegion(int n, float f, float f2, float f3, float f4) {
    OpenGL.glUniform4f(n, f, f2, f3, f4);
  }

  /**
   * Releases the program and both shaders through the context rather than by direct GL deletes.
   * Zeroing the handles makes a second call a no-op.
   */
  @Override
  public void resume() {
    if (this.programId != 0) {
      this.context.releaseProgram(this.programId);
      if (this.vertexShader != 0) {
        this.context.releaseShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        this.context.releaseShader(this.fragmentShader);
      }
      this.programId = 0;
      this.vertexShader = 0;
      this.fragmentShader = 0;
    }
  }

  /**
   * Uploads a 2x4 matrix as four vec2 values (8 floats) unpacked into the shared matrixBuffer. The
   * assert on the parameter kind runs only when assertions are enabled.
   */
  @Override
  void drawMesh(ShaderParam shaderParam, DataBuffer dataBuffer) {
    assert (shaderParam.getKind(-638700407) == Opcode.MATRIX2X4);
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    OpenGL.glUniform2fv(n, 4, dataBuffer.toFloats4x2(matrixBuffer), 0);
  }

  /**
   * Raw vec4 upload to a given location, with no caching.
   */
  @Override
  void clipRegion(int n, float f, float f2, float f3, float f4) {
    OpenGL.glUniform4f(n, f, f2, f3, f4);
  }

  /**
   * Alias of start: releases the GL objects.
   */
  void clearState() {
    this.start();
  }

  /**
   * Binds a sampler to texture unit n and points the uniform at that unit. The uniform write is
   * skipped when the cache already holds n for this location.
   */
  @Override
  void drawText(ShaderParam shaderParam, int n, Sampler sampler) {
    int n2 = ((UniformCache)shaderParam).getMainLocation();
    if (n2 == -1) {
      return;
    }
    // A null sampler is replaced by the context's default texture, so the unit never stays
    // unbound.
    if (sampler == null) {
      sampler = this.context.defaultTexture;
    }
    // Units below the context's count go through the context's own unit selection and binding.
    // Higher units are bound directly with GL.
    if (n < this.context.textureUnitCount) {
      this.context.selectTextureUnit(n);
      this.context.bindTexture(sampler);
    } else {
      // 33984 is the OpenGL enum for texture unit 0, so unit n is 33984 + n; for example, unit 20
      // gives 34004. The sampler must be an AbstractTexture to supply its target and handle.
      OpenGL.glActiveTexture(33984 + n);
      OpenGL.glBindTexture(((AbstractTexture)((Object)sampler)).target, ((AbstractTexture)((Object)sampler)).handle);
    }
    // The cached Integer is unboxed for the == comparison, so the values are compared, not the
    // object identity.
    if (!(this.cachedTextureUnits.get(n2) != null && this.cachedTextureUnits.get(n2) == n)) {
      this.cachedTextureUnits.put(n2, n);
      OpenGL.glUniform1i(n2, n);
    }
  }

  /**
   * Same compile, link and register sequence as isVisible, with its own registry call arguments.
   */
  @Override
  public boolean isActive() {
    if (this.linked) {
      return true;
    }
    this.context.currentShader = null;
    this.vertexShader = this.compileShaderSource(35633, this.vertexSource, this.tooltip);
    this.fragmentShader = this.compileShaderSource(35632, this.fragmentSource, this.fontName);
    if (this.vertexShader == 0 || this.fragmentShader == 0) {
      if (this.vertexShader != 0) {
        OpenGL.glDeleteShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        OpenGL.glDeleteShader(this.fragmentShader);
      }
      return false;
    }
    this.programId = OpenGL.glCreateProgram();
    if (this.vertexShader != 0) {
      OpenGL.glAttachShader(this.programId, this.vertexShader);
    }
    if (this.fragmentShader != 0) {
      OpenGL.glAttachShader(this.programId, this.fragmentShader);
    }
    OpenGL.glLinkProgram(this.programId);
    OpenGL.glGetProgramiv(this.programId, 35714, statusBuffer, 0);
    if (statusBuffer[0] == 0) {
      if (this.vertexShader != 0) {
        OpenGL.glDetachShader(this.programId, this.vertexShader);
        OpenGL.glDeleteShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        OpenGL.glDetachShader(this.programId, this.fragmentShader);
        OpenGL.glDeleteShader(this.fragmentShader);
      }
      OpenGL.glDeleteProgram(this.programId);
      this.programId = 0;
      this.vertexShader = 0;
      this.fragmentShader = 0;
      return false;
    }
    OpenGL.glUseProgram(this.programId);
    int n = -1;
    for (int i = 0; i < this.programRegistry.getChildCount(1720737315); ++i) {
      if (this.programRegistry.getChildAtIndex(i) != this) continue;
      n = i;
      break;
    }
    if (n == -1) {
      return false;
    }
    for (int i = 0; i < this.programRegistry.getVersionCounter((byte) 4); ++i) {
      ShaderParam shaderParam = this.programRegistry.getSpriteAt(i, -86830511);
      if (shaderParam == null) continue;
      shaderParam.loadUniform(n);
    }
    for (int i = 0; i < this.programRegistry.getFieldCount((byte) 112); ++i) {
      ShaderParam shaderParam = this.programRegistry.getSpriteById(i, (byte) 66);
      if (shaderParam == null) continue;
      shaderParam.loadUniform(n);
    }
    this.vertexSource = null;
    this.fragmentSource = null;
    this.linked = true;
    return true;
  }

  /**
   * Single-float cached upload. Both FLOAT and SCALAR parameter kinds are accepted. It uses only
   * the cachedX map.
   */
  @Override
  void drawFaded(ShaderParam shaderParam, float f) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedX.get(n).floatValue() == f)) {
      this.cachedX.put(n, f);
      if (shaderParam.getKind(701865239) != Opcode.FLOAT && shaderParam.getKind(69258883) != Opcode.SCALAR) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform1f(n, f);
    }
  }

  /**
   * Uploads n vec4 values from the start of fArray, so the array needs at least 4*n floats. Arrays
   * are never cached.
   */
  @Override
  void drawFan(ShaderParam shaderParam, float[] fArray, int n) {
    int n2 = ((UniformCache)shaderParam).getMainLocation();
    if (n2 == -1) {
      return;
    }
    OpenGL.glUniform4fv(n2, n, fArray, 0);
  }

  /**
   * Uploads a 4x4 matrix as four vec4 values (16 floats) taken from the shared matrixBuffer.
   */
  @Override
  void drawImage(ShaderParam shaderParam, DataBuffer dataBuffer) {
    assert (shaderParam.getKind(1012390207) == Opcode.MATRIX4X4);
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    OpenGL.glUniform4fv(n, 4, dataBuffer.toFloats4x4(matrixBuffer), 0);
  }

  /**
   * Raw 2x4 matrix upload to a given location.
   */
  @Override
  void bindTarget(int n, DataBuffer dataBuffer) {
    OpenGL.glUniform2fv(n, 4, dataBuffer.toFloats4x2(matrixBuffer), 0);
  }

  /**
   * Binds the sampler to unit n2 through the context and points location n at it. There is no
   * null-sampler fallback and no cache.
   */
  @Override
  void setSize(int n, int n2, Sampler sampler) {
    this.context.selectTextureUnit(n2);
    this.context.bindTexture(sampler);
    OpenGL.glUniform1i(n, n2);
  }

  /**
   * Same cached single-float logic as drawFaded.
   */
  @Override
  void drawScaled(ShaderParam shaderParam, float f) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedX.get(n).floatValue() == f)) {
      this.cachedX.put(n, f);
      if (shaderParam.getKind(255607093) != Opcode.FLOAT && shaderParam.getKind(-237645247) != Opcode.SCALAR) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform1f(n, f);
    }
  }

  /**
   * Uploads a 3x3 matrix as three vec3 values (9 floats).
   */
  @Override
  void setTexture(int n, DataBuffer dataBuffer) {
    OpenGL.glUniform3fv(n, 3, dataBuffer.toFloats3x3(matrixBuffer), 0);
  }

  /**
   * 4x4 matrix upload, like drawImage.
   */
  @Override
  void drawLayer(ShaderParam shaderParam, DataBuffer dataBuffer) {
    assert (shaderParam.getKind(-1468799713) == Opcode.MATRIX4X4);
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    OpenGL.glUniform4fv(n, 4, dataBuffer.toFloats4x4(matrixBuffer), 0);
  }

  /**
   * Alias of start.
   */
  void resetState() {
    this.start();
  }

  /**
   * Alias of start.
   */
  void freeState() {
    this.start();
  }

  /**
   * Cached vec2 upload, like drawSkewed.
   */
  @Override
  void drawAligned(ShaderParam shaderParam, float f, float f2) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      if (shaderParam.getKind(1750433502) != Opcode.VEC2) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform2f(n, f, f2);
    }
  }

  /**
   * Releases any GL objects still held when the object is collected. After an earlier release
   * programId is 0, so this does nothing.
   */
  @Override
  protected void finalize() {
    this.start();
  }

  /**
   * Same sampler binding and unit caching as drawText.
   */
  @Override
  void drawString(ShaderParam shaderParam, int n, Sampler sampler) {
    int n2 = ((UniformCache)shaderParam).getMainLocation();
    if (n2 == -1) {
      return;
    }
    if (sampler == null) {
      sampler = this.context.defaultTexture;
    }
    if (n < this.context.textureUnitCount) {
      this.context.selectTextureUnit(n);
      this.context.bindTexture(sampler);
    } else {
      OpenGL.glActiveTexture(33984 + n);
      OpenGL.glBindTexture(((AbstractTexture)((Object)sampler)).target, ((AbstractTexture)((Object)sampler)).handle);
    }
    if (!(this.cachedTextureUnits.get(n2) != null && this.cachedTextureUnits.get(n2) == n)) {
      this.cachedTextureUnits.put(n2, n);
      OpenGL.glUniform1i(n2, n);
    }
  }

  /**
   * Raw vec4 array upload of n2 elements to a given location.
   */
  @Override
  void uploadIndices(int n, float[] fArray, int n2) {
    OpenGL.glUniform4fv(n, n2, fArray, 0);
  }

  /**
   * 4x4 matrix upload for a parameter asserted to be MATRIX4X4.
   */
  @Override
  void drawOutline(ShaderParam shaderParam, DataBuffer dataBuffer) {
    assert (shaderParam.getKind(1217834058) == Opcode.MATRIX4X4);
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    OpenGL.glUniform4fv(n, 4, dataBuffer.toFloats4x4(matrixBuffer), 0);
  }

  /**
   * 2x4 matrix upload, like drawMesh.
   */
  @Override
  void drawSprite(ShaderParam shaderParam, DataBuffer dataBuffer) {
    assert (shaderParam.getKind(1533011757) == Opcode.MATRIX2X4);
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    OpenGL.glUniform2fv(n, 4, dataBuffer.toFloats4x2(matrixBuffer), 0);
  }

  /**
   * Raw 2x4 matrix upload to a given location.
   */
  @Override
  void setMaterial(int n, DataBuffer dataBuffer) {
    OpenGL.glUniform2fv(n, 4, dataBuffer.toFloats4x2(matrixBuffer), 0);
  }

  // Returns 0 when there is no source or compilation fails.
  int compileShader(int n, String string, String string2) {
    if (string == null) {
      return 0;
    }
    int n2 = OpenGL.glCreateShader(n);
    OpenGL.glShaderSource(n2, string);
    OpenGL.glCompileShader(n2);
    // Reads the compile status into statusBuffer[0]. A failed shader is deleted so that callers
    // only ever see 0 as the failure value.
    OpenGL.glGetShaderiv(n2, 35713, statusBuffer, 0);
    if (statusBuffer[0] == 0) {
      OpenGL.glDeleteShader(n2);
      n2 = 0;
    }
    return n2;
  }

  // Returns 0 when there is no source or compilation fails.
  int compileShaderSource(int n, String string, String string2) {
    if (string == null) {
      return 0;
    }
    int n2 = OpenGL.glCreateShader(n);
    OpenGL.glShaderSource(n2, string);
    OpenGL.glCompileShader(n2);
    // Zero status means compilation failed; the shader is deleted and 0 is returned.
    OpenGL.glGetShaderiv(n2, 35713, statusBuffer, 0);
    if (statusBuffer[0] == 0) {
      OpenGL.glDeleteShader(n2);
      n2 = 0;
    }
    return n2;
  }

  /**
   * Raw 2x4 matrix upload to a given location.
   */
  @Override
  void bindBuffer(int n, DataBuffer dataBuffer) {
    OpenGL.glUniform2fv(n, 4, dataBuffer.toFloats4x2(matrixBuffer), 0);
  }

  /**
   * Raw vec3 upload to a given location.
   */
  @Override
  void offsetRegion(int n, float f, float f2, float f3) {
    OpenGL.glUniform3f(n, f, f2, f3);
  }

  /**
   * Raw 4x4 matrix upload to a given location.
   */
  @Override
  void bindSampler(int n, DataBuffer dataBuffer) {
    OpenGL.glUniform4fv(n, 4, dataBuffer.toFloats4x4(matrixBuffer), 0);
  }

  /**
   * Raw vec3 upload to a given location.
   */
  @Override
  void scaleRegion(int n, float f, float f2, float f3) {
    OpenGL.glUniform3f(n, f, f2, f3);
  }

  /**
   * Raw 4x4 matrix upload to a given location.
   */
  @Override
  void setFont(int n, DataBuffer dataBuffer) {
    OpenGL.glUniform4fv(n, 4, dataBuffer.toFloats4x4(matrixBuffer), 0);
  }

  /**
   * Raw 4x4 matrix upload to a given location.
   */
  @Override
  void bindShader(int n, DataBuffer dataBuffer) {
    OpenGL.glUniform4fv(n, 4, dataBuffer.toFloats4x4(matrixBuffer), 0);
  }

  /**
   * Raw 2x4 matrix upload to a given location.
   */
  @Override
  void bindFramebuffer(int n, DataBuffer dataBuffer) {
    OpenGL.glUniform2fv(n, 4, dataBuffer.toFloats4x2(matrixBuffer), 0);
  }

  /**
   * 2x4 matrix upload for a parameter asserted to be MATRIX2X4.
   */
  @Override
  void drawModel(ShaderParam shaderParam, DataBuffer dataBuffer) {
    assert (shaderParam.getKind(-1427709813) == Opcode.MATRIX2X4);
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    OpenGL.glUniform2fv(n, 4, dataBuffer.toFloats4x2(matrixBuffer), 0);
  }

  /**
   * Raw vec4 array upload of n2 elements.
   */
  @Override
  void uploadVertices(int n, float[] fArray, int n2) {
    OpenGL.glUniform4fv(n, n2, fArray, 0);
  }

  /**
   * Binds through the context and sets the sampler uniform, like setSize.
   */
  @Override
  void setCursor(int n, int n2, Sampler sampler) {
    this.context.selectTextureUnit(n2);
    this.context.bindTexture(sampler);
    OpenGL.glUniform1i(n, n2);
  }

  /**
   * Binds through the context and sets the sampler uniform, like setSize.
   */
  @Override
  void setPointer(int n, int n2, Sampler sampler) {
    this.context.selectTextureUnit(n2);
    this.context.bindTexture(sampler);
    OpenGL.glUniform1i(n, n2);
  }

  /**
   * Uncached vec4 array upload of n elements, skipped when the location is -1.
   */
  @Override
  void drawPoints(ShaderParam shaderParam, float[] fArray, int n) {
    int n2 = ((UniformCache)shaderParam).getMainLocation();
    if (n2 == -1) {
      return;
    }
    OpenGL.glUniform4fv(n2, n, fArray, 0);
  }

  /**
   * Cached vec4 upload, like drawEllipse.
   */
  @Override
  void drawGradient(ShaderParam shaderParam, float f, float f2, float f3, float f4) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedZ.get(n) != null && this.cachedW.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2 && this.cachedZ.get(n).floatValue() == f3 && this.cachedW.get(n).floatValue() == f4)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      this.cachedZ.put(n, f3);
      this.cachedW.put(n, f4);
      if (shaderParam.getKind(1083130467) != Opcode.VEC4) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform4f(n, f, f2, f3, f4);
    }
  }

  /**
   * Cached vec4 upload, like drawEllipse.
   */
  @Override
  void drawFrame(ShaderParam shaderParam, float f, float f2, float f3, float f4) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedZ.get(n) != null && this.cachedW.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2 && this.cachedZ.get(n).floatValue() == f3 && this.cachedW.get(n).floatValue() == f4)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      this.cachedZ.put(n, f3);
      this.cachedW.put(n, f4);
      if (shaderParam.getKind(237864891) != Opcode.VEC4) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform4f(n, f, f2, f3, f4);
    }
  }

  /**
   * Uncached vec4 array upload of n elements.
   */
  @Override
  void drawStrip(ShaderParam shaderParam, float[] fArray, int n) {
    int n2 = ((UniformCache)shaderParam).getMainLocation();
    if (n2 == -1) {
      return;
    }
    OpenGL.glUniform4fv(n2, n, fArray, 0);
  }

  /**
   * Raw vec3 upload to a given location.
   */
  @Override
  void transformPoint(int n, float f, float f2, float f3) {
    OpenGL.glUniform3f(n, f, f2, f3);
  }

  /**
   * Raw vec4 upload to a given location.
   */
  @Override
  void setViewport(int n, float f, float f2, float f3, float f4) {
    OpenGL.glUniform4f(n, f, f2, f3, f4);
  }

  /**
   * Raw 3x3 matrix upload (9 floats).
   */
  @Override
  void bindTexture(int n, DataBuffer dataBuffer) {
    OpenGL.glUniform3fv(n, 3, dataBuffer.toFloats3x3(matrixBuffer), 0);
  }

  /**
   * Cached vec2 upload, like drawSkewed.
   */
  @Override
  void drawPoint(ShaderParam shaderParam, float f, float f2) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      if (shaderParam.getKind(1688056414) != Opcode.VEC2) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform2f(n, f, f2);
    }
  }

  /**
   * Raw vec4 array upload of n2 elements.
   */
  @Override
  void fillPolygon(int n, float[] fArray, int n2) {
    OpenGL.glUniform4fv(n, n2, fArray, 0);
  }

  /**
   * Raw vec4 array upload of n2 elements.
   */
  @Override
  void uploadColours(int n, float[] fArray, int n2) {
    OpenGL.glUniform4fv(n, n2, fArray, 0);
  }

  /**
   * Same release as resume: does nothing when programId is already 0.
   */
  @Override
  public void stop() {
    if (this.programId != 0) {
      this.context.releaseProgram(this.programId);
      if (this.vertexShader != 0) {
        this.context.releaseShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        this.context.releaseShader(this.fragmentShader);
      }
      this.programId = 0;
      this.vertexShader = 0;
      this.fragmentShader = 0;
    }
  }

  /**
   * Same compile, link and register sequence as isVisible.
   */
  @Override
  public boolean isReady() {
    if (this.linked) {
      return true;
    }
    this.context.currentShader = null;
    this.vertexShader = this.compileShaderSource(35633, this.vertexSource, this.tooltip);
    this.fragmentShader = this.compileShaderSource(35632, this.fragmentSource, this.fontName);
    if (this.vertexShader == 0 || this.fragmentShader == 0) {
      if (this.vertexShader != 0) {
        OpenGL.glDeleteShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        OpenGL.glDeleteShader(this.fragmentShader);
      }
      return false;
    }
    this.programId = OpenGL.glCreateProgram();
    if (this.vertexShader != 0) {
      OpenGL.glAttachShader(this.programId, this.vertexShader);
    }
    if (this.fragmentShader != 0) {
      OpenGL.glAttachShader(this.programId, this.fragmentShader);
    }
    OpenGL.glLinkProgram(this.programId);
    OpenGL.glGetProgramiv(this.programId, 35714, statusBuffer, 0);
    if (statusBuffer[0] == 0) {
      if (this.vertexShader != 0) {
        OpenGL.glDetachShader(this.programId, this.vertexShader);
        OpenGL.glDeleteShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        OpenGL.glDetachShader(this.programId, this.fragmentShader);
        OpenGL.glDeleteShader(this.fragmentShader);
      }
      OpenGL.glDeleteProgram(this.programId);
      this.programId = 0;
      this.vertexShader = 0;
      this.fragmentShader = 0;
      return false;
    }
    OpenGL.glUseProgram(this.programId);
    int n = -1;
    for (int i = 0; i < this.programRegistry.getChildCount(2103669538); ++i) {
      if (this.programRegistry.getChildAtIndex(i) != this) continue;
      n = i;
      break;
    }
    if (n == -1) {
      return false;
    }
    for (int i = 0; i < this.programRegistry.getVersionCounter((byte) 40); ++i) {
      ShaderParam shaderParam = this.programRegistry.getSpriteAt(i, -1493609232);
      if (shaderParam == null) continue;
      shaderParam.loadUniform(n);
    }
    for (int i = 0; i < this.programRegistry.getFieldCount((byte) 113); ++i) {
      ShaderParam shaderParam = this.programRegistry.getSpriteById(i, (byte) 123);
      if (shaderParam == null) continue;
      shaderParam.loadUniform(n);
    }
    this.vertexSource = null;
    this.fragmentSource = null;
    this.linked = true;
    return true;
  }

  /**
   * Raw vec4 upload to a given location.
   */
  @Override
  void setScissor(int n, float f, float f2, float f3, float f4) {
    OpenGL.glUniform4f(n, f, f2, f3, f4);
  }

  /**
   * The release routine that clearState, resetState, freeState and finalize delegate to.
   */
  @Override
  public void start() {
    if (this.programId != 0) {
      this.context.releaseProgram(this.programId);
      if (this.vertexShader != 0) {
        this.context.releaseShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        this.context.releaseShader(this.fragmentShader);
      }
      this.programId = 0;
      this.vertexShader = 0;
      this.fragmentShader = 0;
    }
  }

  /**
   * Cached three-component upload. It checks and stores X, Y and Z and requires a VEC3 parameter.
   */
  @Override
  void drawBox(ShaderParam shaderParam, float f, float f2, float f3) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedZ.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2 && this.cachedZ.get(n).floatValue() == f3)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      this.cachedZ.put(n, f3);
      if (shaderParam.getKind(322905356) != Opcode.VEC3) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform3f(n, f, f2, f3);
    }
  }

  /**
   * Cached vec4 upload, like drawEllipse.
   */
  @Override
  void drawQuad(ShaderParam shaderParam, float f, float f2, float f3, float f4) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedZ.get(n) != null && this.cachedW.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2 && this.cachedZ.get(n).floatValue() == f3 && this.cachedW.get(n).floatValue() == f4)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      this.cachedZ.put(n, f3);
      this.cachedW.put(n, f4);
      if (shaderParam.getKind(-561577338) != Opcode.VEC4) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform4f(n, f, f2, f3, f4);
    }
  }

  /**
   * Cached vec2 upload, like drawSkewed.
   */
  @Override
  void drawTiled(ShaderParam shaderParam, float f, float f2) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      if (shaderParam.getKind(2065249521) != Opcode.VEC2) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform2f(n, f, f2);
    }
  }

  /**
   * Uncached vec4 array upload of n elements.
   */
  @Override
  void drawLines(ShaderParam shaderParam, float[] fArray, int n) {
    int n2 = ((UniformCache)shaderParam).getMainLocation();
    if (n2 == -1) {
      return;
    }
    OpenGL.glUniform4fv(n2, n, fArray, 0);
  }

  /**
   * Uncached vec4 array upload of n elements.
   */
  @Override
  void drawPolyline(ShaderParam shaderParam, float[] fArray, int n) {
    int n2 = ((UniformCache)shaderParam).getMainLocation();
    if (n2 == -1) {
      return;
    }
    OpenGL.glUniform4fv(n2, n, fArray, 0);
  }

  /**
   * Cached vec3 upload, like drawBox.
   */
  @Override
  void drawCircle(ShaderParam shaderParam, float f, float f2, float f3) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedZ.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2 && this.cachedZ.get(n).floatValue() == f3)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      this.cachedZ.put(n, f3);
      if (shaderParam.getKind(1475859237) != Opcode.VEC3) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform3f(n, f, f2, f3);
    }
  }

  /**
   * 4x4 matrix upload for a parameter asserted to be MATRIX4X4.
   */
  @Override
  void drawOverlay(ShaderParam shaderParam, DataBuffer dataBuffer) {
    assert (shaderParam.getKind(-1312468980) == Opcode.MATRIX4X4);
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    OpenGL.glUniform4fv(n, 4, dataBuffer.toFloats4x4(matrixBuffer), 0);
  }

  /**
   * Same sampler binding and unit caching as drawText.
   */
  @Override
  void drawGlyphs(ShaderParam shaderParam, int n, Sampler sampler) {
    int n2 = ((UniformCache)shaderParam).getMainLocation();
    if (n2 == -1) {
      return;
    }
    if (sampler == null) {
      sampler = this.context.defaultTexture;
    }
    if (n < this.context.textureUnitCount) {
      this.context.selectTextureUnit(n);
      this.context.bindTexture(sampler);
    } else {
      OpenGL.glActiveTexture(33984 + n);
      OpenGL.glBindTexture(((AbstractTexture)((Object)sampler)).target, ((AbstractTexture)((Object)sampler)).handle);
    }
    if (!(this.cachedTextureUnits.get(n2) != null && this.cachedTextureUnits.get(n2) == n)) {
      this.cachedTextureUnits.put(n2, n);
      OpenGL.glUniform1i(n2, n);
    }
  }

  /**
   * Runs the source-building constructor, then assigns the registry and context. The link path and
   * the sampler setters need both.
   */
  ShaderHandle(RenderContext glContext, ProgramContext programContext, InterfaceDef interfaceDef) {
    this(glContext, interfaceDef);
    this.programRegistry = programContext;
    this.context = glContext;
  }

  /**
   * Raw vec4 upload to a given location.
   */
  @Override
  void drawRectangle(int n, float f, float f2, float f3, float f4) {
    OpenGL.glUniform4f(n, f, f2, f3, f4);
  }

  /**
   * Same release as start.
   */
  @Override
  public void reset() {
    if (this.programId != 0) {
      this.context.releaseProgram(this.programId);
      if (this.vertexShader != 0) {
        this.context.releaseShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        this.context.releaseShader(this.fragmentShader);
      }
      this.programId = 0;
      this.vertexShader = 0;
      this.fragmentShader = 0;
    }
  }

  /**
   * Same release as start.
   */
  @Override
  public void pause() {
    if (this.programId != 0) {
      this.context.releaseProgram(this.programId);
      if (this.vertexShader != 0) {
        this.context.releaseShader(this.vertexShader);
      }
      if (this.fragmentShader != 0) {
        this.context.releaseShader(this.fragmentShader);
      }
      this.programId = 0;
      this.vertexShader = 0;
      this.fragmentShader = 0;
    }
  }

  /**
   * Cached vec2 upload, like drawSkewed.
   */
  @Override
  void drawOffset(ShaderParam shaderParam, float f, float f2) {
    int n = ((UniformCache)shaderParam).getMainLocation();
    if (n == -1) {
      return;
    }
    if (!(this.cachedX.get(n) != null && this.cachedY.get(n) != null && this.cachedX.get(n).floatValue() == f && this.cachedY.get(n).floatValue() == f2)) {
      this.cachedX.put(n, f);
      this.cachedY.put(n, f2);
      if (shaderParam.getKind(830030125) != Opcode.VEC2) {
        throw new ParamTypeException(shaderParam, "");
      }
      OpenGL.glUniform2f(n, f, f2);
    }
  }

  /**
   * Fragment shader object handle; 0 when it is not compiled or has been released.
   */
  int fragmentShader;

  /**
   * Assembled fragment source. It is null when the InterfaceDef had no fragment entry, and set to
   * null after a successful link.
   */
  String fragmentSource;

  /**
   * Last texture unit written to each sampler uniform location, used to skip repeated glUniform1i
   * calls.
   */
  final Map<Integer, Integer> cachedTextureUnits;

  int[] slotIndices;

  /**
   * Shared by all instances and overwritten by every matrix upload. GL reads only the first 8, 9
   * or 16 entries for the 2x4, 3x3 and 4x4 uploads.
   */
  static final float[] matrixBuffer = new float[16];

  /**
   * Last first-component value per uniform location. It serves scalar, vec2, vec3 and vec4 setters
   * alike.
   */
  final Map<Integer, Float> cachedX;

  /**
   * Equals the literal passed when compiling the vertex stage.
   */
  static final int vertexShaderType = 35633;

  /**
   * Equals the literal passed when compiling the fragment stage.
   */
  static final int fragmentShaderType = 35632;

  /**
   * Last third-component value per location, used by the vec3 and vec4 setters.
   */
  final Map<Integer, Float> cachedZ;

  /**
   * Render context used for shader bookkeeping, texture binding and releasing GL objects. Only the
   * three-argument constructor sets it.
   */
  RenderContext context;

  /**
   * Last fourth-component value per location, used only by the vec4 setters.
   */
  final Map<Integer, Float> cachedW;

  /**
   * Last second-component value per location, used by the vec2, vec3 and vec4 setters.
   */
  final Map<Integer, Float> cachedY;

  /**
   * Vertex shader object handle; 0 when it is not compiled or has been released.
   */
  int vertexShader;

  /**
   * Registry searched for this handle's index and for the parameters to load after linking.
   */
  ProgramContext programRegistry;

  /**
   * Linked program handle; 0 means there is nothing to release.
   */
  int programId;

  /**
   * Assembled vertex source, dropped after a successful link.
   */
  String vertexSource;

  /**
   * Static scratch for the compile and link status queries. Only element 0 is read.
   */
  static final int[] statusBuffer = new int[2];

  /**
   * Set only after a full successful link; once true, the link methods return true without doing
   * any GL work.
   */
  boolean linked;

  /**
   * Equals the literal length used for slotIndices.
   */
  static final int slotCount = 13;
}
