package unnamed;

/**
 * The type of FieldReader.resourceHandle, DisplayMode.resourceHandle and ScriptOps9.resourceHandle,
 * statics that no file reads or writes (spread statics whose users are lost). No member of it is
 * called anywhere, so it has none.
 */
class ResourceHandle {
}
