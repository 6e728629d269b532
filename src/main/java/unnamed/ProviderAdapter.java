/*
 * Adapts a FileSourceOwner to the FileProvider interface. All three read methods fetch the block
 * with the given id from the owner's stream through readBytesRange and return it unchanged. Only
 * readBlockFlagged wraps failures with ExceptionWrapper; the other two let them propagate. The
 * static helpers build a DisplayMode2 array or work on a ScriptFrame's int stack.
 */
package unnamed;

class ProviderAdapter implements FileProvider {
    // The owner's store is its stream (FileSourceOwner.getStream) and getBlock its by-id reader, readBytesRange (a group by id, SceneLoader2).
    final FileSourceOwner owner;

    ProviderAdapter(FileSourceOwner owner) {
        this.owner = owner;
    }

    @Override
    public byte[] readBlockFlagged(int id, byte dummy) {
        try {
            return this.owner.getStream((byte) 0).readBytesRange(id, -639091475);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "no.n(" + ')');
        }
    }

    /**
     * Same lookup as readBlockFlagged but without wrapping, so exceptions from the stream reach
     * the caller directly.
     */
    @Override
    public byte[] readBlock(int id) {
        return this.owner.getStream((byte) 0).readBytesRange(id, -639091475);
    }

    @Override
    public byte[] readBlockRaw(int id) {
        return this.owner.getStream((byte) 0).readBytesRange(id, -639091475);
    }

    /**
     * Builds a fresh three-element array on each call, ordered NONE, FULL, HALF.
     */
    public static DisplayMode2[] getValues(int dummy) {
        try {
            return new DisplayMode2[] { DisplayMode2.NONE, DisplayMode2.FULL, DisplayMode2.HALF };
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "no.n(" + ')');
        }
    }

    /**
     * The script frame is not used; the method only triggers EscapeUtil.sendRequest.
     */
    static final void flushPending(ScriptFrame script, byte dummy) {
        try {
            EscapeUtil.sendRequest(-1248483551);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "no.ys(" + ')');
        }
    }

    /**
     * Pushes the current status preference value unchanged.
     */
    static final void pushStatusFlag(ScriptFrame script, int dummy) {
        try {
            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.statusOption.getValue(-818530648);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "no.ase(" + ')');
        }
    }

    /**
     * Pops a component id and clears both child definition lists before marking the component
     * through WidgetUpdater.markDirty.
     */
    static final void clearWidgetState(ScriptFrame script, int dummy) {
        try {
            ObjectDefinition component = script.queue.loadedSequence.getSlot(script.flags[(script.objectCount -= -713281601) * 362790975], 1555798543);
            component.childDefsB = null;
            component.childDefs = null;
            WidgetUpdater.markDirty(component, -1667093382);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "no.ava(" + ')');
        }
    }

    /**
     * Pops a region index and pushes 1 when that header's kind is 5, otherwise 0. An index outside
     * regionHeaders raises an exception, which is wrapped.
     */
    static final void pushIsStateFive(ScriptFrame script, int dummy) {
        try {
            int index = script.flags[(script.objectCount -= -713281601) * 362790975];
            int state = client.regionHeaders[index].getKind((byte) -104);
            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = state == 5 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "no.aak(" + ')');
        }
    }
}
