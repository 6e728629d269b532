/*
 * Keeps FloatIntSorter entries keyed by int id in a HashMap and creates them through a ByteCodec
 * factory. The three add methods behave alike: they return null with no change when the id exists,
 * otherwise look up an optional parent where -1 means none, pass that parent, possibly null, to
 * the factory, build the entry with this registry and the provider, and store it. The bulk methods
 * call update on every entry with a different int argument each, in HashMap order, which is not
 * fixed. Static helpers run script operations on ScriptFrame.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SpriteRegistry {

	Map entries;

	ByteCodec factory;

	/**
	 * Returns null when the id is not registered.
	 */
	public FloatIntSorter getEntry(int id) {
		return (FloatIntSorter) this.entries.get(Integer.valueOf(id));
	}

	public void tickAll(byte b) {
		try {
			Iterator iterator = this.entries.values().iterator();

			while (iterator.hasNext()) {
				FloatIntSorter sprite = (FloatIntSorter) iterator.next();

				sprite.update(-1684324028);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jd.n(" + ')');
		}

	}

	/**
	 * A parent id that is not registered leaves parent null, just as -1 does, so the entry is
	 * built without one.
	 */
	public FloatIntSorter addEntry(int id, int parentId, float scale, FloatProvider provider, byte b) {
		try {
			if (this.findEntry(id, (short) 6996) != null) {
				return null;
			} else {
				FloatIntSorter parent = null;

				if (parentId != -1) {
					parent = this.findEntry(parentId, (short) 15228);
				}

				Object value = this.factory.decodeValue(parent, -638335774);
				FloatIntSorter entry = new FloatIntSorter(id, scale, value, this, provider, parent);

				this.entries.put(Integer.valueOf(id), entry);
				return entry;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jd.h(" + ')');
		}
	}

	/**
	 * The short argument is not read; returns null for an unknown id.
	 */
	public FloatIntSorter findEntry(int id, short flag) {
		try {
			return (FloatIntSorter) this.entries.get(Integer.valueOf(id));
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jd.w(" + ')');
		}
	}

	public void refreshAll() {
		Iterator iterator = this.entries.values().iterator();

		while (iterator.hasNext()) {
			FloatIntSorter sprite = (FloatIntSorter) iterator.next();

			sprite.update(351486694);
		}

	}

	public void activateAll() {
		Iterator iterator = this.entries.values().iterator();

		while (iterator.hasNext()) {
			FloatIntSorter sprite = (FloatIntSorter) iterator.next();

			sprite.update(1187652052);
		}

	}

	public void deactivateAll() {
		Iterator iterator = this.entries.values().iterator();

		while (iterator.hasNext()) {
			FloatIntSorter sprite = (FloatIntSorter) iterator.next();

			sprite.update(150219093);
		}

	}

	/**
	 * Same steps as addEntry without the error wrapping.
	 */
	public FloatIntSorter insertEntry(int id, int parentId, float scale, FloatProvider provider) {
		if (this.findEntry(id, (short) 18022) != null) {
			return null;
		} else {
			FloatIntSorter parent = null;

			if (parentId != -1) {
				parent = this.findEntry(parentId, (short) -8081);
			}

			Object value = this.factory.decodeValue(parent, -209748141);
			FloatIntSorter entry = new FloatIntSorter(id, scale, value, this, provider, parent);

			this.entries.put(Integer.valueOf(id), entry);
			return entry;
		}
	}

	public FloatIntSorter lookupEntry(int id) {
		return (FloatIntSorter) this.entries.get(Integer.valueOf(id));
	}

	/**
	 * Same steps as addEntry without the error wrapping.
	 */
	public FloatIntSorter createEntry(int id, int parentId, float scale, FloatProvider provider) {
		if (this.findEntry(id, (short) -4993) != null) {
			return null;
		} else {
			FloatIntSorter parent = null;

			if (parentId != -1) {
				parent = this.findEntry(parentId, (short) -19684);
			}

			Object value = this.factory.decodeValue(parent, -833536079);

			FloatIntSorter entry = new FloatIntSorter(id, scale, value, this, provider, parent);

			this.entries.put(Integer.valueOf(id), entry);
			return entry;
		}
	}

	public void disposeAll() {
		Iterator iterator = this.entries.values().iterator();

		while (iterator.hasNext()) {
			FloatIntSorter sprite = (FloatIntSorter) iterator.next();

			sprite.update(2077198911);
		}

	}

	public SpriteRegistry(ByteCodec factory) {
		try {
			this.entries = new HashMap();
			this.factory = factory;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jd.<init>(" + ')');
		}
	}

	/**
	 * Picks readyList when frame.dirty is set, else pendingList, and passes its current region and
	 * file along.
	 */
	static final void applyViewState(ScriptFrame frame, byte b) {
		try {
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;

			RenderContext3.popStringToField(call.currentRegion, call.currentFile, frame, 2070039528);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jd.jn(" + ')');
		}
	}

	static final void pushObjectField(ScriptFrame frame, byte b) {
		try {
			// the stack counter is stored encoded: the first update pops, the second pushes
			int objectId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition def = DefinitionCache.getObjectById(objectId, -897853774);

			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.decorScale * 1523895443;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jd.sj(" + ')');
		}
	}

	static final void pushStringLookup(ScriptFrame frame, byte b) {
		try {
			// Pops a string from the objects stack through head and pushes the id the loader finds
			// for it onto the int stack.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.loader.findId((String) frame.objects[(frame.head -= 909341825) * -894383231], 1941298202);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jd.zv(" + ')');
		}
	}

}
