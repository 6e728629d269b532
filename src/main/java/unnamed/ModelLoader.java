/*
 * Keeps a pooled object that matches caller-supplied definitions to SynthTrack entries and bones
 * to SourceTracker entries, advances them over time and fills a Hud scene from them. Each frame an
 * update method (animate or update2 to update6) runs syncNodes and then syncLinks2 against the
 * current arrays and stamps time. A tick method then either disposes the instance, when now is
 * more than 750 past that stamp, or steps every track by the time since the previous tick. render
 * and getRootRefreshed then refill root's scene. Instances come from acquire, which reuses one
 * from Engine2's pool or builds one, and init3 registers each in Engine2.entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ModelLoader {

	/**
	 * Returns root as last filled, without rebuilding its scene; getRootRefreshed rebuilds it
	 * first.
	 */
	public Hud getRoot() {
		return this.root;
	}

	/**
	 * Public entry to dispose; the instance stays disposed until init3 runs on it again.
	 */
	public void release() {
		this.dispose();
	}
	/**
	 * Stored by the setLayer methods.
	 */
	int layer;
	/**
	 * Allocated once by the constructor with 8192 entries; dispose returns each occupied entry to
	 * its pool and nulls it, and getRootRefreshed appends those with a world to root's scene.
	 */
	Particle[] slots;
	int slotCount;
	/**
	 * Set by each dispose variant; while true the update methods do nothing. Of the init methods,
	 * only init3 clears it.
	 */
	public boolean disposed = false;
	/**
	 * Last stamp from an update method, idle or setTime; tick disposes once now is more than 750
	 * past it.
	 */
	long time;
	/**
	 * The now of the latest successful tick, or start after init; tick derives elapsed from it and
	 * render hands it to tickVoices.
	 */
	long lastTime;
	/**
	 * When true the next tick first runs a warm-up pass; set by the init methods and markDirty,
	 * cleared by that tick.
	 */
	boolean dirty;
	/**
	 * Recomputed at the start of every tick, so freeze and unfreeze only last until then; its
	 * negation is passed to generateSamples.
	 */
	boolean frozen;
	boolean persistent;
	/**
	 * SourceTracker list kept in step with linkCount; the sync methods hold it at 16 entries or
	 * fewer when they add.
	 */
	List links;
	/**
	 * Scratch flags indexed by bone position and shared by all instances; each syncLinks call
	 * resets them first, so two such calls must not run at the same time.
	 */
	static boolean[] linkUsed;
	int linkCount;
	/**
	 * SynthTrack list kept in step with nodeCount; the sync methods add only while it holds fewer
	 * than 64 entries.
	 */
	List nodes;
	int nodeCount;
	/**
	 * Scratch flags indexed by definition position, shared by all instances and reset at the start
	 * of each syncNodes call.
	 */
	static boolean[] nodeUsed;
	/**
	 * Created once by the constructor and kept across reuse; render and getRootRefreshed clear its
	 * scene before refilling it.
	 */
	Hud root;

	/**
	 * Makes time and lastTime equal, so the first tick does not freeze, and sets dirty for the
	 * warm-up pass. Unlike init3, leaves disposed unchanged.
	 */
	void init(int start, boolean keep) {
		Engine2.entries.add(this);
		this.time = (long)start;
		this.lastTime = (long)start;
		this.dirty = true;
		this.persistent = keep;
	}

	public void freeze() {
		this.frozen = true;
	}

	// Reuses a pooled instance when one is free, otherwise creates a new one.
	public static ModelLoader acquire(int start, boolean keep) {
		ModelLoader loader;
		// A free instance exists when the pool's head and read position differ; the read position
		// then moves on by one and is masked so it wraps within the range set by Engine2.limit.
		if(Engine2.head * 1109874897 != 452710453 * Engine2.flags) {
			loader = Engine2.slots[452710453 * Engine2.flags];
			Engine2.flags = (Engine2.flags * 452710453 + 1 & ClientStateMachine.SMALL_LOW_MASKS[1628425741 * Engine2.limit]) * -7011811;
			// A reused instance keeps its root and slots array and is reset only through init3.
			loader.init3(start, keep);
		} else {
			// The constructor also ends in init3, so both paths leave the time fields in the same
			// state.
			loader = new ModelLoader(start, keep);
		}

		return loader;
	}

	/**
	 * Same teardown as dispose.
	 */
	void disposeFlag() {
		this.disposed = true;

		for(SourceTracker tracker : (List<SourceTracker>)links) {
			if(tracker.source.type * 229244929 == 1) {
				tracker.stop((byte)39);
			}
		}

		for(int index = 0; index < slots.length; index++) {
			if(slots[index] != null) {
				slots[index].returnToPool();
				slots[index] = null;
			}
		}

		slotCount = 0;
		nodes = new LinkedList();
		nodeCount = 0;
		links = new LinkedList();
		linkCount = 0;
	}

	/**
	 * Same reconciliation as syncLinks2, differing only in the byte arguments passed to the
	 * tracker calls.
	 */
	void syncLinks(Bone[] bones, boolean keep) {
		int index;
		for(index = 0; index < 16; ++index) {
			linkUsed[index] = false;
		}

		outer:
		for(Iterator trackers = this.links.iterator(); trackers.hasNext();) {
			SourceTracker tracker = (SourceTracker)trackers.next();
			if(bones != null) {
				for(index = 0; index < bones.length; ++index) {
					if(tracker.cell == bones[index] || tracker.cell == bones[index].child) {
						linkUsed[index] = true;
						tracker.refresh((byte)16);
						continue outer;
					}
				}
			}

			if(!keep) {
				tracker.stop((byte)43);
				trackers.remove();
				--linkCount;
				if(tracker.isStreaming(1870249537)) {
					tracker.stop((byte)19);
					Engine2.mode -= -828387881;
				}
			}
		}

		if(bones != null) {
			for(index = 0; index < bones.length && index != 16 && linkCount != 16; ++index) {
				if(!linkUsed[index]) {
					SourceTracker tracker = null;
					if(bones[index].getDefinition(1694229148).type * 229244929 == 1 && Engine2.mode * -975800857 < 32) {
						tracker = new SourceTracker(bones[index], this);
						Engine2.pool.insertNode(tracker, bones[index].offset * -1730919185);
						Engine2.mode -= 828387881;
					}

					if(tracker == null) {
						tracker = new SourceTracker(bones[index], this);
					}

					links.add(tracker);
					++linkCount;
					linkUsed[index] = true;
				}
			}
		}

	}

	// Returns false and disposes when no update arrived for more than 750 time units.
	boolean tick(RenderContext3 context, long now) {
		// frozen is true when an update stamped a time other than lastTime; e.g. lastTime 1000 and
		// animate at 1040 give frozen, while no update since the last tick gives not frozen.
		if(this.time != this.lastTime) {
			this.freeze();
		} else {
			this.unfreeze();
		}

		// Strictly greater: with time 1000, now 1750 still ticks and now 1751 disposes.
		if(now - this.time > 750L) {
			this.dispose();
			return false;
		} else {
			// Example: lastTime 1400 and now 1500 give elapsed 100; the first tick after init
			// measures from start.
			int elapsed = (int)(now - this.lastTime);
			SynthTrack track;
			// Warm-up pass: each track is stepped its settings' rate times with an elapsed of 1
			// before the normal step below. Clearing dirty makes this run once per init or
			// markDirty.
			if(this.dirty) {
				for(Iterator tracks = this.nodes.iterator(); tracks.hasNext();) {
					track = (SynthTrack)tracks.next();

					for(int step = 0; step < track.settings.rate * 1277883129; ++step) {
						track.generateSamples(context, now, 1, !this.frozen, 1711246761);
					}
				}

				this.dirty = false;
			}

			// Every listed track, including those syncNodes marked disabled, gets one step
			// covering the whole elapsed time.
			Iterator tracks = this.nodes.iterator();

			while(tracks.hasNext()) {
				track = (SynthTrack)tracks.next();
				track.generateSamples(context, now, elapsed, !this.frozen, -1530391393);
			}

			// Recorded last, so render and the next tick measure from this now; the disposing
			// branch leaves lastTime unchanged.
			this.lastTime = now;
			return true;
		}
	}

	/**
	 * Same steps as tick, differing only in the last argument passed to generateSamples.
	 */
	boolean tick2(RenderContext3 context, long now) {
		if(this.time != this.lastTime) {
			this.freeze();
		} else {
			this.unfreeze();
		}

		if(now - this.time > 750L) {
			this.dispose();
			return false;
		} else {
			int elapsed = (int)(now - this.lastTime);
			SynthTrack track;
			if(this.dirty) {
				for(Iterator tracks = this.nodes.iterator(); tracks.hasNext();) {
					track = (SynthTrack)tracks.next();

					for(int step = 0; step < track.settings.rate * 1277883129; ++step) {
						track.generateSamples(context, now, 1, !this.frozen, 81934057);
					}
				}

				this.dirty = false;
			}

			Iterator tracks = this.nodes.iterator();

			while(tracks.hasNext()) {
				track = (SynthTrack)tracks.next();
				track.generateSamples(context, now, elapsed, !this.frozen, 1586155459);
			}

			this.lastTime = now;
			return true;
		}
	}

	/**
	 * Same steps as tick, differing only in the last argument passed to generateSamples.
	 */
	boolean tick3(RenderContext3 context, long now) {
		if(this.time != this.lastTime) {
			this.freeze();
		} else {
			this.unfreeze();
		}

		if(now - this.time > 750L) {
			this.dispose();
			return false;
		} else {
			int elapsed = (int)(now - this.lastTime);
			SynthTrack track;
			if(this.dirty) {
				for(Iterator tracks = this.nodes.iterator(); tracks.hasNext();) {
					track = (SynthTrack)tracks.next();

					for(int step = 0; step < track.settings.rate * 1277883129; ++step) {
						track.generateSamples(context, now, 1, !this.frozen, -74082760);
					}
				}

				this.dirty = false;
			}

			Iterator tracks = this.nodes.iterator();

			while(tracks.hasNext()) {
				track = (SynthTrack)tracks.next();
				track.generateSamples(context, now, elapsed, !this.frozen, -1754616977);
			}

			this.lastTime = now;
			return true;
		}
	}

	/**
	 * Stamps time without syncing; this postpones tick's 750 limit and, unless it equals lastTime,
	 * makes the next tick freeze.
	 */
	public void idle(long time) {
		this.time = time;
	}

	void unfreeze() {
		this.frozen = false;
	}

	/**
	 * Sets disposed first so that update calls stop syncing. Only trackers whose source type test
	 * gives 1 are stopped; the rest are dropped with the list.
	 */
	void dispose() {
		this.disposed = true;

		for(SourceTracker tracker : (List<SourceTracker>)links) {
			if(tracker.source.type * 229244929 == 1) {
				tracker.stop((byte)119);
			}
		}

		// Each occupied slot goes back to its pool and is nulled, so a later getRootRefreshed
		// appends none of them.
		for(int index = 0; index < slots.length; ++index) {
			if(slots[index] != null) {
				slots[index].returnToPool();
				slots[index] = null;
			}
		}

		slotCount = 0;
		// Fresh lists replace the old ones instead of clearing them, and both counts drop to zero
		// to match.
		nodes = new LinkedList();
		nodeCount = 0;
		links = new LinkedList();
		linkCount = 0;
	}

	/**
	 * Does nothing once disposed. syncNodes runs before time is updated, so tracks it creates
	 * start at the previous stamp. The new stamp then keeps the next tick within its 750 limit.
	 */
	public void animate(RenderContext3 context, long time, SceneNode[] definitions, Bone[] bones, boolean keep) {
		if(!this.disposed) {
			this.syncNodes(context, definitions, keep);
			this.syncLinks2(bones, keep);
			this.time = time;
		}

	}

	/**
	 * Same teardown as dispose.
	 */
	void dispose2() {
		this.disposed = true;

		for(SourceTracker tracker : (List<SourceTracker>)links) {
			if(tracker.source.type * 229244929 == 1) {
				tracker.stop((byte)81);
			}
		}

		for(int index = 0; index < slots.length; ++index) {
			if(slots[index] != null) {
				slots[index].returnToPool();
				slots[index] = null;
			}
		}

		slotCount = 0;
		nodes = new LinkedList();
		nodeCount = 0;
		links = new LinkedList();
		linkCount = 0;
	}

	/**
	 * Same as animate.
	 */
	public void update2(RenderContext3 context, long time, SceneNode[] definitions, Bone[] bones, boolean keep) {
		if(!this.disposed) {
			this.syncNodes(context, definitions, keep);
			this.syncLinks2(bones, keep);
			this.time = time;
		}

	}

	/**
	 * Same as acquire.
	 */
	public static ModelLoader acquire2(int start, boolean keep) {
		ModelLoader loader;
		if(Engine2.head * 1109874897 != 452710453 * Engine2.flags) {
			loader = Engine2.slots[452710453 * Engine2.flags];
			Engine2.flags = (Engine2.flags * 452710453 + 1 & ClientStateMachine.SMALL_LOW_MASKS[1628425741 * Engine2.limit]) * -7011811;
			loader.init3(start, keep);
		} else {
			loader = new ModelLoader(start, keep);
		}

		return loader;
	}

	void syncNodes(RenderContext3 context, SceneNode[] definitions, boolean keep) {
		int index;
		// Clears the shared flags; definitions at index 64 or later are never added below.
		for(index = 0; index < 64; ++index) {
			nodeUsed[index] = false;
		}

		Iterator tracks = this.nodes.iterator();
		outer:
		while(tracks.hasNext()) {
			SynthTrack track = (SynthTrack)tracks.next();
			// A track matches a definition by reference, either the entry itself or its child. The
			// first match wins, so a definition listed twice gets a new track for its later copy.
			if(definitions != null) {
				for(index = 0; index < definitions.length; ++index) {
					if(track.definition == definitions[index] || track.definition == definitions[index].child) {
						nodeUsed[index] = true;
						track.syncState((byte)7);
						track.disabled = false;
						continue outer;
					}
				}
			}

			// Unmatched tracks stay untouched when keep is true. Otherwise a track with zero
			// workload is removed and any other is only disabled; a later sync removes it once its
			// workload reads 0.
			if(!keep) {
				if(track.workload * 1864742675 == 0) {
					tracks.remove();
					--nodeCount;
					continue;
				}

				track.disabled = true;
			}
		}

		SynthTrack created;
		if(definitions != null) {
			// Stops at definition index 64 or at 64 tracks, whichever comes first; e.g. 60 kept
			// tracks and 10 new definitions add only 4.
			for(index = 0; index < definitions.length && index != 64 && nodeCount != 64; ++index) {
				if(!nodeUsed[index]) {
					created = new SynthTrack(context, definitions[index], this, this.time);
					this.nodes.add(created);
					++this.nodeCount;
					nodeUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Makes the next tick run the warm-up pass again.
	 */
	public void markDirty() {
		this.dirty = true;
	}

	/**
	 * Rebuilds root's scene from scratch: occupied slots whose world is set are appended in slot
	 * order and the rest are skipped. Each call returns the same root object.
	 */
	public Hud getRootRefreshed() {
		this.root.scene.clearAll(1347231257);

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null && this.slots[index].world != null) {
				this.root.scene.addLast(this.slots[index], (short)255);
			}
		}

		return this.root;
	}

	/**
	 * Only the first argument is stored; the other four are ignored.
	 */
	public void setLayer(int layer, int unused1, int unused2, int unused3, int unused4) {
		this.layer = layer;
	}

	/**
	 * Clears root's scene, then lets each track, disabled ones included, act at lastTime; call it
	 * after tick to use that tick's now.
	 */
	void render(RegionRenderer renderer, RenderContext3 context) {
		this.root.scene.clearAll(1347231257);

		for(SynthTrack track : (List<SynthTrack>)nodes) {
			track.tickVoices(renderer, context, this.lastTime);
		}

	}

	/**
	 * Same object as getRoot.
	 */
	public Hud getNode() {
		return this.root;
	}

	/**
	 * Same as animate.
	 */
	public void update3(RenderContext3 context, long time, SceneNode[] definitions, Bone[] bones, boolean keep) {
		if(!this.disposed) {
			this.syncNodes(context, definitions, keep);
			this.syncLinks2(bones, keep);
			this.time = time;
		}

	}

	/**
	 * Same as markDirty.
	 */
	public void markDirty2() {
		this.dirty = true;
	}

	/**
	 * Same as freeze.
	 */
	public void freeze2() {
		this.frozen = true;
	}

	public void freeze3() {
		this.frozen = true;
	}

	/**
	 * Same as animate.
	 */
	public void update4(RenderContext3 context, long time, SceneNode[] definitions, Bone[] bones, boolean keep) {
		if(!this.disposed) {
			this.syncNodes(context, definitions, keep);
			this.syncLinks2(bones, keep);
			this.time = time;
		}

	}

	void unfreeze2() {
		this.frozen = false;
	}

	/**
	 * Same as idle.
	 */
	public void setTime2(long time) {
		this.time = time;
	}

	public void setTime3(long time) {
		this.time = time;
	}

	/**
	 * Same as animate.
	 */
	public void update5(RenderContext3 context, long time, SceneNode[] definitions, Bone[] bones, boolean keep) {
		if(!this.disposed) {
			this.syncNodes(context, definitions, keep);
			this.syncLinks2(bones, keep);
			this.time = time;
		}

	}

	/**
	 * Same as animate.
	 */
	public void update6(RenderContext3 context, long time, SceneNode[] definitions, Bone[] bones, boolean keep) {
		if(!this.disposed) {
			this.syncNodes(context, definitions, keep);
			this.syncLinks2(bones, keep);
			this.time = time;
		}

	}

	/**
	 * Same reconciliation as syncNodes, differing only in the byte passed to syncState.
	 */
	void syncNodes2(RenderContext3 context, SceneNode[] definitions, boolean keep) {
		int index;
		for(index = 0; index < 64; ++index) {
			nodeUsed[index] = false;
		}

		Iterator tracks = this.nodes.iterator();
		outer:
		while(tracks.hasNext()) {
			SynthTrack track = (SynthTrack)tracks.next();
			if(definitions != null) {
				for(index = 0; index < definitions.length; ++index) {
					if(track.definition == definitions[index] || track.definition == definitions[index].child) {
						nodeUsed[index] = true;
						track.syncState((byte)92);
						track.disabled = false;
						continue outer;
					}
				}
			}

			if(!keep) {
				if(track.workload * 1864742675 == 0) {
					tracks.remove();
					--nodeCount;
					continue;
				}

				track.disabled = true;
			}
		}

		SynthTrack created;
		if(definitions != null) {
			for(index = 0; index < definitions.length && index != 64 && nodeCount != 64; ++index) {
				if(!nodeUsed[index]) {
					created = new SynthTrack(context, definitions[index], this, this.time);
					this.nodes.add(created);
					++this.nodeCount;
					nodeUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Same reconciliation as syncNodes, differing only in the byte passed to syncState.
	 */
	void syncNodes3(RenderContext3 context, SceneNode[] definitions, boolean keep) {
		int index;
		for(index = 0; index < 64; ++index) {
			nodeUsed[index] = false;
		}

		Iterator tracks = this.nodes.iterator();
		outer:
		while(tracks.hasNext()) {
			SynthTrack track = (SynthTrack)tracks.next();
			if(definitions != null) {
				for(index = 0; index < definitions.length; ++index) {
					if(track.definition == definitions[index] || track.definition == definitions[index].child) {
						nodeUsed[index] = true;
						track.syncState((byte)16);
						track.disabled = false;
						continue outer;
					}
				}
			}

			if(!keep) {
				if(track.workload * 1864742675 == 0) {
					tracks.remove();
					--nodeCount;
					continue;
				}

				track.disabled = true;
			}
		}

		SynthTrack created;
		if(definitions != null) {
			for(index = 0; index < definitions.length && index != 64 && nodeCount != 64; ++index) {
				if(!nodeUsed[index]) {
					created = new SynthTrack(context, definitions[index], this, this.time);
					this.nodes.add(created);
					++this.nodeCount;
					nodeUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Same reconciliation as syncNodes, differing only in the byte passed to syncState.
	 */
	void syncNodes4(RenderContext3 context, SceneNode[] definitions, boolean keep) {
		int index;
		for(index = 0; index < 64; ++index) {
			nodeUsed[index] = false;
		}

		Iterator tracks = this.nodes.iterator();
		outer:
		while(tracks.hasNext()) {
			SynthTrack track = (SynthTrack)tracks.next();
			if(definitions != null) {
				for(index = 0; index < definitions.length; ++index) {
					if(track.definition == definitions[index] || track.definition == definitions[index].child) {
						nodeUsed[index] = true;
						track.syncState((byte)36);
						track.disabled = false;
						continue outer;
					}
				}
			}

			if(!keep) {
				if(track.workload * 1864742675 == 0) {
					tracks.remove();
					--nodeCount;
					continue;
				}

				track.disabled = true;
			}
		}

		SynthTrack created;
		if(definitions != null) {
			for(index = 0; index < definitions.length && index != 64 && nodeCount != 64; ++index) {
				if(!nodeUsed[index]) {
					created = new SynthTrack(context, definitions[index], this, this.time);
					this.nodes.add(created);
					++this.nodeCount;
					nodeUsed[index] = true;
				}
			}
		}

	}

	public Hud getRoot2() {
		return this.root;
	}

	/**
	 * Same rebuild as getRootRefreshed.
	 */
	public Hud getRootRefreshed2() {
		this.root.scene.clearAll(1347231257);

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null && this.slots[index].world != null) {
				this.root.scene.addLast(this.slots[index], (short)255);
			}
		}

		return this.root;
	}

	/**
	 * Same as init; leaves disposed unchanged.
	 */
	void init2(int start, boolean keep) {
		Engine2.entries.add(this);
		this.time = (long)start;
		this.lastTime = (long)start;
		this.dirty = true;
		this.persistent = keep;
	}

	/**
	 * Same teardown as dispose.
	 */
	void dispose3() {
		this.disposed = true;

		for(SourceTracker tracker : (List<SourceTracker>)links) {
			if(tracker.source.type * 229244929 == 1) {
				tracker.stop((byte)66);
			}
		}

		for(int index = 0; index < slots.length; ++index) {
			if(slots[index] != null) {
				slots[index].returnToPool();
				slots[index] = null;
			}
		}

		slotCount = 0;
		nodes = new LinkedList();
		nodeCount = 0;
		links = new LinkedList();
		linkCount = 0;
	}

	void syncLinks2(Bone[] bones, boolean keep) {
		int index;
		// Resets the shared flags; bones at index 16 or later never get a tracker below.
		for(index = 0; index < 16; ++index) {
			linkUsed[index] = false;
		}

		outer:
		for(Iterator trackers = this.links.iterator(); trackers.hasNext();) {
			SourceTracker tracker = (SourceTracker)trackers.next();
			// Matching mirrors syncNodes: a tracker matches by reference to the bone or to its
			// child, the first match wins, and a matched tracker is refreshed and kept.
			if(bones != null) {
				for(index = 0; index < bones.length; ++index) {
					if(tracker.cell == bones[index] || tracker.cell == bones[index].child) {
						linkUsed[index] = true;
						tracker.refresh((byte)16);
						continue outer;
					}
				}
			}

			// Unlike tracks, unmatched trackers are stopped and removed at once when keep is
			// false, whatever their state; with keep true they stay.
			if(!keep) {
				tracker.stop((byte)41);
				// Leaves the list as linkCount counts it (the walk goes through an iterator, as
				// syncNodes' does, so the tracker can be removed here).
				trackers.remove();
				--linkCount;
				// A streaming tracker is stopped a second time, and Engine2.mode moves back by the
				// same amount that a pooled creation below subtracts, so creations and removals
				// balance.
				if(tracker.isStreaming(1870249537)) {
					tracker.stop((byte)88);
					Engine2.mode -= -828387881;
				}
			}
		}

		if(bones != null) {
			// Stops at bone index 16 or at 16 trackers; e.g. 14 kept trackers leave room for 2 new
			// ones.
			for(index = 0; index < bones.length && index != 16 && linkCount != 16; ++index) {
				if(!linkUsed[index]) {
					SourceTracker tracker = null;
					// The tracker is also inserted into Engine2.pool, with a value taken from the
					// bone's offset, only when the bone's definition passes the type test and
					// Engine2.mode, as read here, is under 32.
					if(bones[index].getDefinition(1569767077).type * 229244929 == 1 && Engine2.mode * -975800857 < 32) {
						tracker = new SourceTracker(bones[index], this);
						Engine2.pool.insertNode(tracker, bones[index].offset * -1730919185);
						Engine2.mode -= 828387881;
					}

					// Otherwise the tracker is only listed here and is not inserted into the pool.
					if(tracker == null) {
						tracker = new SourceTracker(bones[index], this);
					}

					links.add(tracker);
					++linkCount;
					linkUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Same reconciliation as syncLinks2, differing only in the byte arguments passed to the
	 * tracker calls.
	 */
	void syncLinks3(Bone[] bones, boolean keep) {
		int index;
		for(index = 0; index < 16; ++index) {
			linkUsed[index] = false;
		}

		outer:
		for(Iterator trackers = this.links.iterator(); trackers.hasNext();) {
			SourceTracker tracker = (SourceTracker)trackers.next();
			if(bones != null) {
				for(index = 0; index < bones.length; ++index) {
					if(tracker.cell == bones[index] || tracker.cell == bones[index].child) {
						linkUsed[index] = true;
						tracker.refresh((byte)16);
						continue outer;
					}
				}
			}

			if(!keep) {
				tracker.stop((byte)108);
				trackers.remove();
				--linkCount;
				if(tracker.isStreaming(1870249537)) {
					tracker.stop((byte)80);
					Engine2.mode -= -828387881;
				}
			}
		}

		if(bones != null) {
			for(index = 0; index < bones.length && index != 16 && linkCount != 16; ++index) {
				if(!linkUsed[index]) {
					SourceTracker tracker = null;
					if(bones[index].getDefinition(1977199587).type * 229244929 == 1 && Engine2.mode * -975800857 < 32) {
						tracker = new SourceTracker(bones[index], this);
						Engine2.pool.insertNode(tracker, bones[index].offset * -1730919185);
						Engine2.mode -= 828387881;
					}

					if(tracker == null) {
						tracker = new SourceTracker(bones[index], this);
					}

					links.add(tracker);
					++linkCount;
					linkUsed[index] = true;
				}
			}
		}

	}

	public Hud getRoot3() {
		return this.root;
	}

	/**
	 * Same rebuild as getRootRefreshed.
	 */
	public Hud getRootRefreshed3() {
		this.root.scene.clearAll(1347231257);

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null && this.slots[index].world != null) {
				this.root.scene.addLast(this.slots[index], (short)255);
			}
		}

		return this.root;
	}

	/**
	 * The only init method that clears disposed; the constructor and both acquire methods use it.
	 */
	void init3(int start, boolean keep) {
		Engine2.entries.add(this);
		// A pooled instance comes back from dispose with disposed set; animate would skip it and
		// its owner would take another at once.
		this.disposed = false;
		this.time = (long)start;
		this.lastTime = (long)start;
		this.dirty = true;
		this.persistent = keep;
	}

	/**
	 * Same as setLayer.
	 */
	public void setLayer2(int layer, int unused1, int unused2, int unused3, int unused4) {
		this.layer = layer;
	}

	public void setLayer3(int layer, int unused1, int unused2, int unused3, int unused4) {
		this.layer = layer;
	}

	public void setLayer4(int layer, int unused1, int unused2, int unused3, int unused4) {
		this.layer = layer;
	}

	/**
	 * Same as render.
	 */
	void render2(RegionRenderer renderer, RenderContext3 context) {
		this.root.scene.clearAll(1347231257);

		for(SynthTrack track : (List<SynthTrack>)nodes) {
			track.tickVoices(renderer, context, this.lastTime);
		}

	}

	/**
	 * Same rebuild as getRootRefreshed.
	 */
	public Hud getRootRefreshed4() {
		this.root.scene.clearAll(1347231257);

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null && this.slots[index].world != null) {
				this.root.scene.addLast(this.slots[index], (short)255);
			}
		}

		return this.root;
	}

	/**
	 * Same as render.
	 */
	void render3(RegionRenderer renderer, RenderContext3 context) {
		this.root.scene.clearAll(1347231257);

		for(SynthTrack track : (List<SynthTrack>)nodes) {
			track.tickVoices(renderer, context, this.lastTime);
		}

	}

	public Hud getRoot4() {
		return this.root;
	}

	void render4(RegionRenderer renderer, RenderContext3 context) {
		this.root.scene.clearAll(1347231257);

		for(SynthTrack track : (List<SynthTrack>)nodes) {
			track.tickVoices(renderer, context, this.lastTime);
		}

	}

	/**
	 * Same rebuild as getRootRefreshed.
	 */
	public Hud getRootRefreshed5() {
		this.root.scene.clearAll(1347231257);

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null && this.slots[index].world != null) {
				this.root.scene.addLast(this.slots[index], (short)255);
			}
		}

		return this.root;
	}

	/**
	 * Same as render.
	 */
	void render5(RegionRenderer renderer, RenderContext3 context) {
		this.root.scene.clearAll(1347231257);

		for(SynthTrack track : (List<SynthTrack>)nodes) {
			track.tickVoices(renderer, context, this.lastTime);
		}

	}

	/**
	 * Allocates the parts kept across reuse, root and the 8192 slots, plus empty lists. init3 runs
	 * last and replaces the dirty and persistent values set here with true and keep.
	 */
	ModelLoader(int start, boolean keep) {
		this.frozen = false;
		this.slotCount = 0;
		this.nodes = new LinkedList();
		this.nodeCount = 0;
		this.links = new LinkedList();
		this.linkCount = 0;
		this.dirty = false;
		this.persistent = false;
		this.root = new Hud();
		this.slots = new Particle[8192];
		this.init3(start, keep);
	}

	static {
		// Sizes match the caps in the sync loops: 16 trackers and 64 tracks.
		linkUsed = new boolean[16];
		nodeUsed = new boolean[64];
	}
}
