/*
 * Manages pools of SoundPlayer objects keyed by ModeFlag and the background threads that serve
 * them. The constructor sizes each pool from the config, gives every player its own decoder, then
 * starts the load and update runners. reset, setCapacity and compact run one maintenance pass over
 * the pools, while createHandle, createAsyncHandle and openHandle claim an idle player under the
 * map's lock. flush and removeSlot stop everything, wait for every player to go idle, raise
 * stopping and join both threads, and sizeOf, computeHash and indexOf turn the time since the last
 * stamp into a rate.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds one array of SoundPlayer slots per ModeFlag, a SpriteRegistry shared by getPrimary,
 * getSecondary and getSlot, and two worker threads that the constructor starts.
 */
public class GameState extends ByteCodec {

    /**
     * Passed to every VorbisDecoder created for a slot.
     */
    static final float DEFAULT_SCALE = 2.0F;
    /** The local player. */
    static Npc defaultInstance;
    /**
     * Volatile, so the write made during shutdown is seen by other threads without locking; it
     * turns true only after all players are idle.
     */
    volatile boolean stopping;
    /**
     * Raw map from ModeFlag to a SoundPlayer array; the map object itself is the lock that the
     * handle and shutdown methods hold.
     */
    HashMap slots;
    Thread updateThread;
    SpriteRegistry controller;
    // Kept multiplied by a constant; the other constant converts it back
    long lastTime;
    Runnable updateTask;
    Runnable loadTask;
    Thread loadThread;
    public static SharedData shared;

    @Override
    public void writeBytes(Object o, byte[] arr, int off, int len) {
    }

    @Override
    public int sizeOf(Object o) {
        // sizeOf, computeHash and indexOf share lastTime, so a call to any one of them restarts the
        // interval for the others.
        long lt = MonotonicClock.currentTimeChecked(-270635168);
        // dt is the clock reading minus the decoded stamp, and 180000 divided by dt / 1000 gives
        // the rate: dt 1000 gives 180000 and dt 60000 gives 3000. A dt of 0 divides to Infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        long dt = lt - -8901479399057802713L * lastTime;
        float fdt = (float) dt / 1000.0F;
        int rate = (int) (180000.0F / fdt);
        lastTime = -8137046690524293737L * lt;
        return rate;
    }

    @Override
    public void setFlags(Object o, int flags) {
    }

    @Override
    public SpriteRegistry getPrimary() {
        return controller;
    }

    @Override
    public int computeHash(Object o, byte dummy) {
        try {
            long lt = MonotonicClock.currentTimeChecked(-270635168);
            long dt = lt - -8901479399057802713L * lastTime;
            float fdt = (float) dt / 1000.0F;
            int rate = (int) (180000.0F / fdt);
            lastTime = -8137046690524293737L * lt;
            return rate;
        } catch (RuntimeException e) {
            // A RuntimeException is rethrown as whatever ErrorReporter.wrap returns, labelled with
            // the method; setCapacity, removeSlot, openHandle, the constructor and both static
            // dispatchers wrap failures the same way.
            throw ErrorReporter.wrap(e, "aeb.c(" + ')');
        }
    }

    @Override
    public int indexOf(Object o) {
        // Same rate computation as sizeOf, without the exception wrapping.
        long lt = MonotonicClock.currentTimeChecked(-270635168);
        long dt = lt - -8901479399057802713L * lastTime;
        float fdt = (float) dt / 1000.0F;
        int rate = (int) (180000.0F / fdt);
        lastTime = -8137046690524293737L * lt;
        return rate;
    }

    @Override
    Object decodeValue(FloatIntSorter bufferKorper, int value) {
        return null;
    }

    @Override
    public void release(Object obj) {
    }

    @Override
    public SpriteRegistry getSlot(int index) {
        return controller;
    }

    @Override
    public void reset() {
        if (null != controller) {
            // The registry ticks once per pass, ahead of any per-pool work.
            controller.tickAll((byte) -41);
        }
        for (ModeFlag iter : (Set<ModeFlag>) slots.keySet()) {
            SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) slots.get(iter);
            // Only pools whose flag has members unset are refreshed, and they are re-sorted only
            // when at least one player reports ready, so a pass with no ready player keeps the
            // current order.
            if (!iter.members) {
                boolean changed = false;
                for (int i = 0; i < slotList.length; i++) {
                    slotList[i].refresh((byte) 42);
                    boolean ready = slotList[i].isReady(530547799);
                    changed |= ready;
                }
                if (changed) {
                    Arrays.sort(slotList, new SortKeyComparator(this));
                }
            }
            int threashold = 3;
            boolean end = false;
            // Index length - 1 is read before any bound check, so each pool array must be
            // non-empty.
            int boundIndex = slotList.length - 1;
            // Walk back from the end while the gain is negative
            while (!end) {
                float slotGain = slotList[boundIndex].getGain(-1244746537);
                StateCode state = slotList[boundIndex].getStatus(-537012289);
                // A trailing player with negative gain is stopped only in ERROR, LOADING or READY
                // state; the first non-negative gain ends the walk, and boundIndex is still
                // decremented past that player.
                if (slotGain < 0.0F) {
                    if (state == StateCode.ERROR || StateCode.LOADING == state || StateCode.READY == state) {
                        slotList[boundIndex].stop(-558832833);
                    }
                } else {
                    end = true;
                }
                boundIndex--;
                if (boundIndex < 0) {
                    end = true;
                }
            }
            // The second pass covers what is left of the last three slots and stops only ERROR
            // players. With 8 slots and a non-negative gain at index 7, the walk leaves boundIndex
            // at 6 and this checks 6 and 5; if 7 and 6 were negative and 5 not, boundIndex ends at
            // 4 and nothing is checked.
            if (boundIndex >= slotList.length - threashold) {
                while (boundIndex >= slotList.length - threashold) {
                    if (slotList[boundIndex].getStatus(-1419291336) == StateCode.ERROR) {
                        slotList[boundIndex].stop(642495239);
                    }
                    boundIndex--;
                }
            }
        }
    }

    @Override
    public void setCapacity(int capacity) {
        // Runs the same maintenance pass as reset, with failures wrapped through ErrorReporter.
        try {
            if (null != controller) {
                controller.tickAll((byte) -71);
            }
            for (ModeFlag iter : (Set<ModeFlag>) slots.keySet()) {
                SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) slots.get(iter);
                if (!iter.members) {
                    boolean changed = false;
                    for (int i = 0; i < slotList.length; i++) {
                        slotList[i].refresh((byte) 7);
                        boolean ready = slotList[i].isReady(-591148328);
                        changed |= ready;
                    }
                    if (changed) {
                        Arrays.sort(slotList, new SortKeyComparator(this));
                    }
                }
                int threashold = 3;
                boolean end = false;
                int boundIndex = slotList.length - 1;
                while (!end) {
                    float slotGain = slotList[boundIndex].getGain(1634029613);
                    StateCode state = slotList[boundIndex].getStatus(-2015336220);
                    if (slotGain < 0.0F) {
                        if (state == StateCode.ERROR || StateCode.LOADING == state || StateCode.READY == state) {
                            slotList[boundIndex].stop(-82964545);
                        }
                    } else {
                        end = true;
                    }
                    boundIndex--;
                    if (boundIndex < 0) {
                        end = true;
                    }
                }
                if (boundIndex >= slotList.length - threashold) {
                    while (boundIndex >= slotList.length - threashold) {
                        if (slotList[boundIndex].getStatus(-307461518) == StateCode.ERROR) {
                            slotList[boundIndex].stop(-186947779);
                        }
                        boundIndex--;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeb.n(" + ')');
        }
    }

    @Override
    public SpriteRegistry getSecondary() {
        return controller;
    }

    static final void dispatchCommand(ScriptFrame frame, byte b) {
        try {
            // Hands the ready list's region to pushUpdate when the frame is dirty, otherwise the
            // pending list's region.
            EntityModelDefinition.pushUpdate((frame.dirty ? frame.readyList : frame.pendingList).currentRegion, frame, 799435877);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeb.ki(" + ')');
        }
    }

    @Override
    Object decodeRaw(FloatIntSorter bufferKorper) {
        return null;
    }

    @Override
    public Object createEntry(int capacity, int bitrate, SampleFormat sampleFmt, OutputMode channelMode, int numFrames, float duration) {
        // Returns a new plain Object on each call; none of the arguments is read.
        return new Object();
    }

    @Override
    public void removeSlot(int index) {
        try {
            // lookupSlots returns the live slots map, so locking it here excludes the handle
            // methods, which lock the same object.
            HashMap slotMap = lookupSlots(2126222435);
            boolean done = false;
            // Stop and release happen in one locked sweep, so no handle can be claimed between
            // them.
            synchronized (slotMap) {
                for (ModeFlag p : (Set<ModeFlag>) slotMap.keySet()) {
                    SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) slotMap.get(p);
                    for (int i = 0; i < slotList.length; i++) {
                        if (slotList[i].getStatus(-590879364) != StateCode.IDLE) {
                            slotList[i].stop(995611286);
                            slotList[i].release(-2147175527);
                        }
                    }
                }
            }
            // Polls until a full sweep finds every player IDLE, refreshing the others each round.
            // The sleepFor(10L) runs outside the lock so other threads can take it between sweeps,
            // and it also runs once after the final sweep.
            while (!done) {
                done = true;
                synchronized (slotMap) {
                    for (ModeFlag p : (Set<ModeFlag>) slotMap.keySet()) {
                        SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) slotMap.get(p);
                        for (int i = 0; i < slotList.length; i++) {
                            StateCode state = slotList[i].getStatus(-1093046503);
                            if (state != StateCode.IDLE) {
                                slotList[i].refresh((byte) 72);
                                done = false;
                            }
                        }
                    }
                }
                FallbackClock.sleepFor(10L);
            }
            // stopping is raised only once all players are idle, and the joins then wait for the
            // load thread and the update thread in that order; an interrupted join prints its
            // trace and moves on to the next join.
            stopping = true;
            try {
                loadThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                updateThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeb.j(" + ')');
        }
    }

    @Override
    public void flush() {
        // Same shutdown sequence as removeSlot, without the exception wrapping; when it returns
        // both worker threads have ended unless a join was interrupted.
        HashMap slotMap = lookupSlots(1031332328);
        boolean done = false;
        synchronized (slotMap) {
            for (ModeFlag p : (Set<ModeFlag>) slotMap.keySet()) {
                SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) slotMap.get(p);
                for (int i = 0; i < slotList.length; i++) {
                    if (slotList[i].getStatus(-770393011) != StateCode.IDLE) {
                        slotList[i].stop(-351807421);
                        slotList[i].release(-1845480159);
                    }
                }
            }
        }
        while (!done) {
            done = true;
            synchronized (slotMap) {
                for (ModeFlag p : (Set<ModeFlag>) slotMap.keySet()) {
                    SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) slotMap.get(p);
                    for (int i = 0; i < slotList.length; i++) {
                        StateCode state = slotList[i].getStatus(-2020023568);
                        if (state != StateCode.IDLE) {
                            slotList[i].refresh((byte) 77);
                            done = false;
                        }
                    }
                }
            }
            FallbackClock.sleepFor(10L);
        }
        stopping = true;
        try {
            loadThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            updateThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public GameState(ConfigStore cfg) {
        try {
            GameState.this.stopping = false;
            // The first stamp is taken at construction, so the first rate call measures from here.
            long ct = MonotonicClock.currentTimeChecked(-270635168);
            GameState.this.lastTime = -8137046690524293737L * ct;
            // Both runners receive this before the controller and slots are assigned, but neither
            // thread starts until every slot is filled.
            GameState.this.updateTask = new AsyncTaskRunner(GameState.this);
            GameState.this.loadTask = new WidgetState(GameState.this);
            GameState.this.controller = new SpriteRegistry(GameState.this);
            GameState.this.slots = new HashMap();
            // Each config entry gives the pool length for its flag; the value is unboxed, so a
            // null count throws NullPointerException, which is wrapped like any other
            // RuntimeException.
            for (ModeFlag p : (Set<ModeFlag>) cfg.defaultValues.keySet()) {
                int maxClients = (Integer) cfg.defaultValues.get(p);
                GameState.this.slots.put(p, new SoundPlayer[maxClients]);
            }
            for (ModeFlag p : (Set<ModeFlag>) GameState.this.slots.keySet()) {
                SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) GameState.this.slots.get(p);
                for (int i = 0; i < slotList.length; i++) {
                    // Every player owns its own decoder, set to signed 16-bit output.
                    StreamDecoder decoder = new VorbisDecoder(DEFAULT_SCALE);
                    decoder.setTarget(0, SampleFormat.SIGNED_16, OutputMode.INSTANCE, 2);
                    slotList[i] = new SoundPlayer(p, 32768, 3, decoder, GameState.this);
                }
            }
            GameState.this.loadThread = new Thread(GameState.this.loadTask);
            GameState.this.updateThread = new Thread(GameState.this.updateTask);
            // Both threads run at priority 1, Thread.MIN_PRIORITY.
            GameState.this.loadThread.setPriority(1);
            GameState.this.updateThread.setPriority(1);
            GameState.this.loadThread.start();
            GameState.this.updateThread.start();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeb.<init>(" + ')');
        }
    }

    @Override
    public Object createEntryWithId(int loadPriority, int loadId, SampleFormat sampleFmt, OutputMode channelMode, int numFrames, float duration, int count) {
        return new Object();
    }

    @Override
    public void discard(Object ent) {
    }

    /**
     * getSlotMap and currentSlots return the live map, not a copy; iterating it safely needs a
     * lock on the map, as flush does.
     */
    HashMap getSlotMap() {
        return slots;
    }

    HashMap currentSlots() {
        return slots;
    }

    @Override
    public void readBytes(Object o, byte[] arr, int off, int len) {
    }

    @Override
    public void writeBytesAt(Object o, byte[] arr, int off, int len, int flags) {
    }

    @Override
    public SoundPlayer createAsyncHandle(ModeFlag p) {
        // The IDLE check and the pause run under one lock on slots, the same lock flush and
        // removeSlot hold, so no shutdown sweep interleaves with a claim.
        synchronized (slots) {
            SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) slots.get(p);
            if (null == slotList) {
                return null;
            }
            SoundPlayer result = null;
            // Scans in array order and claims the first IDLE player; returns null when the flag
            // has no pool or no player is IDLE.
            for (int i = 0; i < slotList.length; i++) {
                SoundPlayer ch = slotList[i];
                StateCode state = ch.getStatus(-399172293);
                if (StateCode.IDLE == state) {
                    ch.pause(745445602);
                    result = ch;
                    break;
                }
            }
            return result;
        }
    }

    @Override
    public void compact() {
        // Same maintenance pass as reset and setCapacity.
        if (null != controller) {
            controller.tickAll((byte) 24);
        }
        for (ModeFlag iter : (Set<ModeFlag>) slots.keySet()) {
            SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) slots.get(iter);
            if (!iter.members) {
                boolean changed = false;
                for (int i = 0; i < slotList.length; i++) {
                    slotList[i].refresh((byte) 53);
                    boolean ready = slotList[i].isReady(475328297);
                    changed |= ready;
                }
                if (changed) {
                    Arrays.sort(slotList, new SortKeyComparator(this));
                }
            }
            int threashold = 3;
            boolean end = false;
            int boundIndex = slotList.length - 1;
            while (!end) {
                float slotGain = slotList[boundIndex].getGain(487078652);
                StateCode state = slotList[boundIndex].getStatus(-1862236686);
                if (slotGain < 0.0F) {
                    if (state == StateCode.ERROR || StateCode.LOADING == state || StateCode.READY == state) {
                        slotList[boundIndex].stop(-1298101368);
                    }
                } else {
                    end = true;
                }
                boundIndex--;
                if (boundIndex < 0) {
                    end = true;
                }
            }
            if (boundIndex >= slotList.length - threashold) {
                while (boundIndex >= slotList.length - threashold) {
                    if (slotList[boundIndex].getStatus(-1398317605) == StateCode.ERROR) {
                        slotList[boundIndex].stop(-1223594146);
                    }
                    boundIndex--;
                }
            }
        }
    }

    @Override
    public SoundPlayer createHandle(ModeFlag p) {
        // Same claim as createAsyncHandle.
        synchronized (slots) {
            SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) slots.get(p);
            if (null == slotList) {
                return null;
            }
            SoundPlayer result = null;
            for (int i = 0; i < slotList.length; i++) {
                SoundPlayer ch = slotList[i];
                StateCode state = ch.getStatus(-1207078359);
                if (StateCode.IDLE == state) {
                    ch.pause(1158956001);
                    result = ch;
                    break;
                }
            }
            return result;
        }
    }

    HashMap lookupSlots(int key) {
        try {
            return GameState.this.slots;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeb.a(" + ')');
        }
    }

    @Override
    public SoundPlayer openHandle(ModeFlag p, byte a) {
        // Claims like createHandle, with failures wrapped through ErrorReporter.
        try {
            synchronized (GameState.this.slots) {
                SoundPlayer[] slotList = (SoundPlayer[]) (SoundPlayer[]) GameState.this.slots.get(p);
                if (null == slotList) {
                    return null;
                } else {
                    SoundPlayer result = null;
                    for (int i = 0; i < slotList.length; i++) {
                        SoundPlayer ch = slotList[i];
                        StateCode state = ch.getStatus(-937255987);
                        if (StateCode.IDLE == state) {
                            ch.pause(709992910);
                            result = ch;
                            break;
                        }
                    }
                    return result;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeb.f(" + ')');
        }
    }

    static final void dispatchOpcode(ScriptFrame frame, int key) {
        try {
            // objectCount is updated before the product indexes flags, so the read uses the new
            // counter value and each call moves it once. The value read serves both as the object
            // id looked up in DefinitionCache and, through its high bits, as the pool index.
            int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // The high 16 bits of value select the ItemCountProvider.pool entry: 0x00030005 selects pool[3].
            SortOrder.storeStackValue(DefinitionCache.getObjectById(value, -897853774), ItemCountProvider.pool[value >> 16], frame, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "aeb.iz(" + ')');
        }
    }
}
