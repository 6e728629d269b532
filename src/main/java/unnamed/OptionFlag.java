/*
 * Defines eleven option constants, each pairing a small integer with the set of UiManager
 * instances it applies to, plus a few static helpers that act on shared client state. The integer
 * is stored in encoded form in ordinalValue, and all four IntSource getters decode it the same
 * way. The flag queries all read one HashSet per constant, which only the constructor fills. The
 * static helpers pick a ScriptFrame list by its dirty flag, hand off to shared caches, reset
 * GameSession and client fields, or list ItemType2 constants. The constructors and static helpers
 * catch any RuntimeException and throw what ExceptionWrapper.wrap returns, together with a fixed
 * label.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Serves as an IntSource whose count, level, value and index are all the same decoded ordinal.
 * Instances are only the static constants below, because both constructors are package-private and
 * nothing else in this class creates one.
 */
public class OptionFlag implements IntSource {

    /**
     * Built with the two-argument constructor, so its set is empty and every flag query on it
     * returns false. Its ordinal is 4.
     */
    public static final OptionFlag NONE_FLAG = new OptionFlag("", 4);
    public static final OptionFlag CLASSIC_FLAG = new OptionFlag("", 3, new UiManager[]{UiManager.first});
    static final OptionFlag SPECIAL_FLAG = new OptionFlag("", 11, new UiManager[]{UiManager.first});
    /**
     * Membership across the constants: UiManager.first is in CLASSIC, SPECIAL, EXTENDED, ADVANCED,
     * BASIC, ROUTE, SIMPLE and BOUNDARY. UiManager.secondary is in EXTENDED, ADVANCED, SIMPLE,
     * MEMBER and GUEST. UiManager.defaultInstance is only in BASIC and ROUTE.
     */
    public static final OptionFlag EXTENDED_FLAG = new OptionFlag("", 5, new UiManager[]{UiManager.first, UiManager.secondary});
    static final OptionFlag ADVANCED_FLAG = new OptionFlag("", 8, new UiManager[]{UiManager.first, UiManager.secondary});
    /**
     * BASIC and ROUTE are the only constants carrying UiManager.defaultInstance, so a query for
     * that flag is true for these two alone.
     */
    public static final OptionFlag BASIC_FLAG = new OptionFlag("", 2, new UiManager[]{UiManager.first, UiManager.defaultInstance});
    static final OptionFlag ROUTE_FLAG = new OptionFlag("", 9, new UiManager[]{UiManager.first, UiManager.defaultInstance});
    public static final OptionFlag SIMPLE_FLAG = new OptionFlag("", 1, new UiManager[]{UiManager.first, UiManager.secondary});
    static final OptionFlag MEMBER_FLAG = new OptionFlag("", 6, new UiManager[]{UiManager.secondary});
    /**
     * GUEST holds ordinal 0, so its encoded field is 0 as well. isFlagSet(UiManager.secondary) on
     * it returns true, while isFlagSet(UiManager.first) returns false.
     */
    public static final OptionFlag GUEST_FLAG = new OptionFlag("", 0, new UiManager[]{UiManager.secondary});
    public static final OptionFlag BOUNDARY_FLAG = new OptionFlag("", 10, new UiManager[]{UiManager.first});

    static {
        // Static initializers run in textual order, so all eleven constants above are already
        // assigned when values builds its array here.
        values((byte) 25);
    }

    // Instance fields
    final Set flagSet;
    /**
     * Holds the ordinal times the constructor's factor, with int overflow wrapping modulo 2^32, so
     * the raw field is not the ordinal. For example, NONE_FLAG's 4 becomes 2548829924, which wraps
     * to -1746137372. Read it only through the getters.
     */
    final int ordinalValue;

    /**
     * Constructs an OptionFlag with no flags enabled.
     *
     * @param name    name, not stored
     * @param ordinal ordinal value
     */
    OptionFlag(String name, int ordinal) {
        try {
            // Each instance gets its own set, so no two constants share flag storage.
            flagSet = new HashSet();
            // Stored multiplied; the getters multiply by the inverse factor
            ordinalValue = (ordinal) * 637207481;
        } catch (RuntimeException ex) {
            // The only work here is creating the set and one multiplication. Any RuntimeException
            // is handed to ExceptionWrapper.wrap, and whatever it returns is thrown.
            throw ExceptionWrapper.wrap(ex, "vn.<init>(" + ')');
        }
    }

    /**
     * Constructs an OptionFlag with a list of flags.
     *
     * @param name    name, not stored
     * @param ordinal ordinal value
     * @param flags   array of flag values to attach
     */
    OptionFlag(String name, int ordinal, UiManager[] flags) {
        try {
            flagSet = new HashSet();
            ordinalValue = (ordinal) * 637207481;
            // Copies every array element into the set. A duplicate UiManager in the array
            // collapses to one entry, and the array order is not kept. A null array fails on
            // arr.length and goes through the wrapper below.
            UiManager[] arr = flags;
            for (int i = 0; i < arr.length; i++) {
                UiManager flag = arr[i];
                // Lookup later depends on UiManager's equals and hashCode, because HashSet
                // compares by them.
                flagSet.add(flag);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "vn.<init>(" + ')');
        }
    }

    @Override
    public int getCount() {
        // The multiplication reverses the encoding: 637207481 times -1113058679 is congruent to 1
        // modulo 2^32. So NONE_FLAG's stored -1746137372 decodes back to 4.
        return ordinalValue * -1113058679;
    }

    @Override
    public int getLevel() {
        // Gives exactly the same result as getCount and getValue, because all three apply the same
        // factor to the same field.
        return ordinalValue * -1113058679;
    }

    @Override
    public int getValue() {
        return ordinalValue * -1113058679;
    }

    @Override
    public int getIndex(byte dummy) {
        try {
            // Decodes the same way as the other three getters. The byte argument is not read.
            return ordinalValue * -1113058679;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "vn.h(" + ')');
        }
    }

    /**
     * Checks whether this option flag contains a given UiManager flag.
     *
     * @param flag the UiManager flag to check
     * @param dummy unused
     * @return true if the flag is set
     */
    public boolean hasFlag(UiManager flag, int dummy) {
        try {
            // Membership in the set filled by the constructor. It is the only one of the four flag
            // queries that routes failures through ExceptionWrapper. The int argument is not read.
            return flagSet.contains(flag);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "vn.f(" + ')');
        }
    }

    /**
     * Checks whether this option flag contains a given UiManager flag.
     *
     * @param flag the UiManager flag to check
     * @return true if the flag is set
     */
    public boolean isFlagSet(UiManager flag) {
        // Gives the same answer as hasFlag and the two methods below, without the exception
        // wrapping.
        return flagSet.contains(flag);
    }

    /**
     * Checks whether this option flag includes a specific UiManager flag.
     *
     * @param flag the UiManager flag to check
     * @return true if the flag is present
     */
    public boolean containsFlag(UiManager flag) {
        // Reads the same set as isFlagSet, so the two can be used interchangeably.
        return flagSet.contains(flag);
    }

    /**
     * Checks whether this option flag includes a specific UiManager flag.
     *
     * @param flag the UiManager flag to check
     * @return true if the flag is present
     */
    public boolean includesFlag(UiManager flag) {
        // A further identical membership check on flagSet.
        return flagSet.contains(flag);
    }

    public static OptionFlag[] values(byte dummy) {
        try {
            // Builds a new array on each call, so a caller that changes it affects no other
            // caller. The array position does not match the ordinal: index 0 is BOUNDARY_FLAG,
            // whose ordinal is 10. Find a constant by ordinal through getIndex, not by array
            // position.
            return new OptionFlag[]{
                    BOUNDARY_FLAG, ROUTE_FLAG, MEMBER_FLAG, SPECIAL_FLAG, ADVANCED_FLAG,
                    CLASSIC_FLAG, EXTENDED_FLAG, GUEST_FLAG, NONE_FLAG, BASIC_FLAG, SIMPLE_FLAG
            };
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "vn.n(" + ')');
        }
    }

    /**
     * Reads frame.dirty and one of frame's lists, so frame must be non-null. A null frame raises a
     * NullPointerException inside the try, which the wrapper then rethrows.
     */
    static final void sendPacket(ScriptFrame frame, int dummy) {
        try {
            // Route to either pending or ready list and dispatch
            ScriptState scriptCall = frame.dirty ? frame.readyList : frame.pendingList;
            // The region and file come from whichever list the dirty flag selected. If the flag
            // changes between calls, a later call sends the same frame to a different target.
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "vn.nc(" + ')');
        }
    }

    /**
     * Hands off to NameTag.SLOT_9 with a fixed argument and reads nothing from frame.
     */
    static final void resetLock(ScriptFrame frame, short dummy) {
        try {
            NameTag.SLOT_9.runNoArgs(-821822079);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "vn.aik(" + ')');
        }
    }

    static final void dispatchPacket(ScriptFrame frame, int dummy) {
        try {
            // frame.dirty true selects readyList, and false selects pendingList. This is the same
            // choice sendPacket makes, so the two stay consistent only while both test the flag
            // the same way round.
            ScriptState scriptCall = frame.dirty ? frame.readyList : frame.pendingList;
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "vn.fq(" + ')');
        }
    }

    public static void flushBuffers(int dummy) {
        try {
            // Delegates to the shared ObjectDefinition5 cache. If that field is null, the
            // resulting NullPointerException goes through the wrapper.
            ObjectDefinition5.cache.flush(-1901499481);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "vn.f(" + ')');
        }
    }

    public static void resetState(int dummy) {
        try {
            // The pool and tracker are cleared before the arrays are dropped below. If either
            // clear throws, none of the later fields change, and the reset is left partial when
            // the wrapped exception propagates.
            GameSession.bufferPool.clear((byte) 14);
            GameSession.tracker.clearNodes((short) 11);
            // After this point these arrays and ChunkCache.tasks are null. Code that runs after a
            // reset must handle null or rebuild them before use.
            GameSession.chunkArray = null;
            GameSession.regionArray = null;
            GameSession.objectArray = null;
            GameSession.spriteArray = null;
            ChunkCache.tasks = null;
            // seedA, resetCounter and frameTick return to fixed constants rather than to zero. Any
            // code that compares against their start values must use these same numbers.
            GameSession.seedA = 1143308885;
            GameSession.zoomDivisor = 0;
            GameSession.zoomBase = 0;
            GameSession.activeScene = null;
            GameSession.resetCounter = 902100303;
            GameSession.frameTick = 416754223;
            // The client zoom and scale fields are restored only when an earlier save set
            // stateSaved.
            if (GameSession.stateSaved) {
                client.zoomLow = SavedClientState.counter;
                client.zoomHigh = SavedClientState2.sequence;
                client.scaleLow = GameSession.savedUz;
                client.scaleHigh = GameSession.savedUp;
                // Clearing the flag makes the restore happen once per save: a second resetState
                // with no save in between leaves the client fields as the first call left them.
                GameSession.stateSaved = false;
            }
        } catch (RuntimeException ex) {
            // Reached only if a step above threw. Steps before the failing one have already taken
            // effect.
            throw ExceptionWrapper.wrap(ex, "vn.w(" + ')');
        }
    }

    public static ItemType2[] allEntries(int dummy) {
        try {
            // Returns a new array each call, in exactly the order written here. Callers that index
            // into it depend on this order, so inserting an entry in the middle shifts the index
            // of every later entry.
            return new ItemType2[]{
                    ItemType2.u, ItemType2.abg, ItemType2.aaz, ItemType2.afs, ItemType2.ny, ItemType2.afp, ItemType2.hk, ItemType2.ado, ItemType2.ck, ItemType2.ej,
                    ItemType2.zl, ItemType2.ii, ItemType2.abj, ItemType2.aau, ItemType2.aey, ItemType2.aje, ItemType2.tt, ItemType2.uw, ItemType2.ahs, ItemType2.aiu,
                    ItemType2.ul, ItemType2.qq, ItemType2.apa, ItemType2.afr, ItemType2.aao, ItemType2.akc, ItemType2.agn, ItemType2.app, ItemType2.ec, ItemType2.aqw,
                    ItemType2.wz, ItemType2.ua, ItemType2.yx, ItemType2.agj, ItemType2.ir, ItemType2.jk, ItemType2.aoz, ItemType2.acl, ItemType2.ng, ItemType2.q,
                    ItemType2.vh, ItemType2.wq, ItemType2.sz, ItemType2.lz, ItemType2.sw, ItemType2.ei_2, ItemType2.s, ItemType2.uv, ItemType2.agk, ItemType2.y,
                    ItemType2.afg, ItemType2.adc, ItemType2.aob, ItemType2.ail, ItemType2.nq, ItemType2.pi, ItemType2.oy, ItemType2.zv, ItemType2.aqy, ItemType2.amd,
                    ItemType2.abp, ItemType2.zs, ItemType2.pr, ItemType2.aku, ItemType2.akf, ItemType2.oa, ItemType2.fl, ItemType2.jf, ItemType2.amh, ItemType2.aek,
                    ItemType2.bx, ItemType2.cu, ItemType2.bj, ItemType2.alg, ItemType2.aeu, ItemType2.ds, ItemType2.aaj, ItemType2.anb, ItemType2.km, ItemType2.gi,
                    ItemType2.nc, ItemType2.aio, ItemType2.aat, ItemType2.afn, ItemType2.lt, ItemType2.ago, ItemType2.aos, ItemType2.jj, ItemType2.hf, ItemType2.TYPE_V,
                    ItemType2.vf, ItemType2.amr, ItemType2.vu, ItemType2.afd, ItemType2.gh, ItemType2.oz, ItemType2.eo, ItemType2.vv, ItemType2.dj, ItemType2.bw,
                    ItemType2.cb, ItemType2.aag, ItemType2.ba, ItemType2.alm, ItemType2.aih, ItemType2.acx, ItemType2.vl, ItemType2.ns, ItemType2.lc, ItemType2.ih,
                    ItemType2.adg, ItemType2.amo, ItemType2.hg, ItemType2.ajp, ItemType2.rs, ItemType2.aeq, ItemType2.aib, ItemType2.nb, ItemType2.cr, ItemType2.hd,
                    ItemType2.eq, ItemType2.aho, ItemType2.ajc, ItemType2.acz, ItemType2.nx, ItemType2.lh, ItemType2.bi, ItemType2.ft, ItemType2.di, ItemType2.vy,
                    ItemType2.abz, ItemType2.ai, ItemType2.aeo, ItemType2.dv, ItemType2.kj, ItemType2.xz, ItemType2.acq, ItemType2.nr, ItemType2.ma, ItemType2.qp,
                    ItemType2.aow, ItemType2.ms, ItemType2.apl, ItemType2.wt, ItemType2.lm, ItemType2.ajl, ItemType2.hb, ItemType2.rb, ItemType2.p, ItemType2.vr,
                    ItemType2.um, ItemType2.ahq, ItemType2.so, ItemType2.op, ItemType2.TYPE_C, ItemType2.fk, ItemType2.wy, ItemType2.agv, ItemType2.ahx, ItemType2.nj,
                    ItemType2.uc, ItemType2.afy, ItemType2.gc, ItemType2.rx, ItemType2.abd, ItemType2.ay, ItemType2.adq, ItemType2.bz, ItemType2.alw, ItemType2.ape,
                    ItemType2.ahm, ItemType2.abc, ItemType2.vq, ItemType2.ajz, ItemType2.aqs, ItemType2.aox, ItemType2.ss, ItemType2.zk, ItemType2.ang, ItemType2.qd,
                    ItemType2.ala, ItemType2.amt, ItemType2.za, ItemType2.fv, ItemType2.yd, ItemType2.vd, ItemType2.fc, ItemType2.akl, ItemType2.te, ItemType2.uk,
                    ItemType2.le, ItemType2.iw, ItemType2.aee, ItemType2.mq, ItemType2.nz, ItemType2.dt, ItemType2.amc, ItemType2.wn, ItemType2.ahv, ItemType2.xv,
                    ItemType2.acw, ItemType2.aai, ItemType2.im, ItemType2.ri, ItemType2.ahh, ItemType2.tu, ItemType2.uq, ItemType2.anp, ItemType2.amx, ItemType2.mj,
                    ItemType2.vb, ItemType2.ams, ItemType2.af, ItemType2.qc, ItemType2.hc, ItemType2.mk, ItemType2.nu, ItemType2.agy, ItemType2.ho, ItemType2.adl,
                    ItemType2.TYPE_Z, ItemType2.x, ItemType2.rc, ItemType2.xr, ItemType2.ga, ItemType2.lf, ItemType2.agi, ItemType2.xx, ItemType2.aga, ItemType2.as,
                    ItemType2.dr, ItemType2.rt, ItemType2.xp_2, ItemType2.ur, ItemType2.ge, ItemType2.apb, ItemType2.afj, ItemType2.arj, ItemType2.jm, ItemType2.ahg,
                    ItemType2.zo, ItemType2.fq, ItemType2.aak, ItemType2.alr, ItemType2.gs, ItemType2.api, ItemType2.aiq, ItemType2.abm, ItemType2.ot, ItemType2.qv,
                    ItemType2.apw, ItemType2.on, ItemType2.age, ItemType2.ank, ItemType2.hl, ItemType2.TYPE_W, ItemType2.abr, ItemType2.nw, ItemType2.amf, ItemType2.al,
                    ItemType2.aqg, ItemType2.ahp, ItemType2.ajd, ItemType2.abi, ItemType2.aju, ItemType2.aci, ItemType2.aol, ItemType2.om, ItemType2.aqu, ItemType2.ud,
                    ItemType2.dw, ItemType2.ama, ItemType2.ac, ItemType2.ct, ItemType2.ld, ItemType2.kt, ItemType2.jg, ItemType2.ju, ItemType2.abe, ItemType2.gx,
                    ItemType2.ll, ItemType2.xf, ItemType2.hi, ItemType2.aph, ItemType2.ali, ItemType2.yg, ItemType2.aqp, ItemType2.jn, ItemType2.acv, ItemType2.alo,
                    ItemType2.ue, ItemType2.ada, ItemType2.d, ItemType2.mg, ItemType2.sk, ItemType2.og, ItemType2.dl, ItemType2.amq, ItemType2.aqe, ItemType2.nt,
                    ItemType2.ea, ItemType2.aom, ItemType2.afu, ItemType2.kl, ItemType2.xa, ItemType2.jw, ItemType2.xm, ItemType2.adk, ItemType2.ahi, ItemType2.agc,
                    ItemType2.akz, ItemType2.aea, ItemType2.afi, ItemType2.br, ItemType2.yr, ItemType2.akn, ItemType2.sg, ItemType2.zp, ItemType2.by, ItemType2.cd,
                    ItemType2.ki, ItemType2.uf, ItemType2.na, ItemType2.alp, ItemType2.fa, ItemType2.zn, ItemType2.ww, ItemType2.jd, ItemType2.aae, ItemType2.at,
                    ItemType2.zw, ItemType2.pk, ItemType2.qa, ItemType2.jv, ItemType2.aay, ItemType2.gv, ItemType2.ug, ItemType2.yi, ItemType2.lo, ItemType2.pc,
                    ItemType2.acc, ItemType2.mf, ItemType2.rk, ItemType2.adp, ItemType2.akv, ItemType2.apd, ItemType2.hq, ItemType2.kg, ItemType2.aie, ItemType2.ek,
                    ItemType2.do__2, ItemType2.xd, ItemType2.akh, ItemType2.wk, ItemType2.ps, ItemType2.kk, ItemType2.pn, ItemType2.bt, ItemType2.oe, ItemType2.yh,
                    ItemType2.afo, ItemType2.gz, ItemType2.gj, ItemType2.add, ItemType2.ni, ItemType2.aa, ItemType2.hp, ItemType2.rv, ItemType2.jp, ItemType2.arx,
                    ItemType2.o, ItemType2.apo, ItemType2.dq, ItemType2.alv, ItemType2.adx, ItemType2.aod, ItemType2.aip, ItemType2.acr, ItemType2.vg_2, ItemType2.apx,
                    ItemType2.afe, ItemType2.acb, ItemType2.ln, ItemType2.px, ItemType2.tb, ItemType2.ajf, ItemType2.apr, ItemType2.lg, ItemType2.acs, ItemType2.agg,
                    ItemType2.pb, ItemType2.and, ItemType2.bo, ItemType2.aml, ItemType2.xh, ItemType2.aok, ItemType2.cg, ItemType2.cm, ItemType2.pu, ItemType2.aqn,
                    ItemType2.el, ItemType2.abx, ItemType2.md, ItemType2.ade, ItemType2.agp, ItemType2.bf, ItemType2.ik, ItemType2.aaq, ItemType2.ahr, ItemType2.anh,
                    ItemType2.vn_2, ItemType2.tw, ItemType2.bc, ItemType2.fd, ItemType2.abt, ItemType2.ain, ItemType2.aep, ItemType2.pa, ItemType2.abf, ItemType2.aei,
                    ItemType2.alz, ItemType2.ry, ItemType2.aiv, ItemType2.agb, ItemType2.apy, ItemType2.aki, ItemType2.tp, ItemType2.vw, ItemType2.xq, ItemType2.gn,
                    ItemType2.zc, ItemType2.aor, ItemType2.sc, ItemType2.uy, ItemType2.gw, ItemType2.ana, ItemType2.ke, ItemType2.anz, ItemType2.ani, ItemType2.iv,
                    ItemType2.bl, ItemType2.qn, ItemType2.aim, ItemType2.anj, ItemType2.aah, ItemType2.np, ItemType2.aqz, ItemType2.m, ItemType2.nv, ItemType2.gp,
                    ItemType2.mu, ItemType2.wr, ItemType2.bs, ItemType2.dx, ItemType2.i, ItemType2.yl, ItemType2.amy, ItemType2.ku, ItemType2.rw, ItemType2.yz,
                    ItemType2.av, ItemType2.hw, ItemType2.mm, ItemType2.xj, ItemType2.ef, ItemType2.lr, ItemType2.aon, ItemType2.up, ItemType2.bu, ItemType2.qb,
                    ItemType2.aoh, ItemType2.aw, ItemType2.ahf, ItemType2.zq, ItemType2.aly, ItemType2.aqm, ItemType2.aax, ItemType2.ha, ItemType2.zg, ItemType2.rr,
                    ItemType2.je, ItemType2.jo, ItemType2.ajy, ItemType2.bv, ItemType2.ez, ItemType2.aht, ItemType2.ags, ItemType2.apj, ItemType2.xu, ItemType2.yo,
                    ItemType2.yn, ItemType2.mr, ItemType2.tx, ItemType2.abq, ItemType2.yw, ItemType2.amb, ItemType2.acd, ItemType2.ev, ItemType2.abv, ItemType2.if__2,
                    ItemType2.kq, ItemType2.yq, ItemType2.afw, ItemType2.fz, ItemType2.aic, ItemType2.es, ItemType2.aja, ItemType2.ahd, ItemType2.ahz, ItemType2.qh,
                    ItemType2.ro, ItemType2.aii, ItemType2.tg, ItemType2.k, ItemType2.anl, ItemType2.kd, ItemType2.cp, ItemType2.aaw, ItemType2.als, ItemType2.acj,
                    ItemType2.vm, ItemType2.cl, ItemType2.aoe, ItemType2.ahb, ItemType2.jc, ItemType2.ajv, ItemType2.uj, ItemType2.yk, ItemType2.agu, ItemType2.agr,
                    ItemType2.ale, ItemType2.go, ItemType2.abs, ItemType2.ic, ItemType2.wg, ItemType2.pe, ItemType2.aif, ItemType2.ajs, ItemType2.apm, ItemType2.apq,
                    ItemType2.j, ItemType2.dz, ItemType2.TYPE_H, ItemType2.r, ItemType2.oo, ItemType2.js, ItemType2.afc, ItemType2.ne, ItemType2.tn, ItemType2.afk,
                    ItemType2.rn, ItemType2.cs, ItemType2.ajx, ItemType2.abl, ItemType2.aix, ItemType2.alu, ItemType2.abn, ItemType2.fr, ItemType2.ya, ItemType2.akw,
                    ItemType2.adh, ItemType2.fu, ItemType2.ad, ItemType2.adz, ItemType2.ap, ItemType2.aav, ItemType2.afv, ItemType2.hy, ItemType2.END_OP, ItemType2.em,
                    ItemType2.jl, ItemType2.afz, ItemType2.se, ItemType2.qs, ItemType2.qj, ItemType2.tr, ItemType2.ace, ItemType2.agl, ItemType2.afh, ItemType2.pd,
                    ItemType2.akt, ItemType2.df, ItemType2.aqo, ItemType2.am, ItemType2.vc, ItemType2.lq, ItemType2.aog, ItemType2.aal, ItemType2.ami, ItemType2.bn,
                    ItemType2.apu, ItemType2.aeh, ItemType2.cz, ItemType2.vi, ItemType2.gd, ItemType2.hx, ItemType2.abo, ItemType2.ane, ItemType2.oh, ItemType2.qr,
                    ItemType2.anf, ItemType2.os, ItemType2.aoq, ItemType2.et, ItemType2.aot, ItemType2.ajg, ItemType2.apn, ItemType2.he, ItemType2.aid, ItemType2.ed,
                    ItemType2.aec, ItemType2.apc, ItemType2.pg, ItemType2.aer, ItemType2.anx, ItemType2.aik, ItemType2.anc, ItemType2.wh, ItemType2.gt, ItemType2.xy,
                    ItemType2.cf, ItemType2.cj, ItemType2.acf, ItemType2.aby, ItemType2.ans, ItemType2.aps, ItemType2.agf, ItemType2.er, ItemType2.jr, ItemType2.amk,
                    ItemType2.akk, ItemType2.vx, ItemType2.rp, ItemType2.uh, ItemType2.sl, ItemType2.abw, ItemType2.gr, ItemType2.oc, ItemType2.jq, ItemType2.pf,
                    ItemType2.cw, ItemType2.ve, ItemType2.zt, ItemType2.adb, ItemType2.ajr, ItemType2.in, ItemType2.tl, ItemType2.au, ItemType2.cq, ItemType2.ao,
                    ItemType2.abb, ItemType2.wm, ItemType2.ty, ItemType2.ann, ItemType2.vk, ItemType2.ame, ItemType2.afq, ItemType2.pt, ItemType2.ol, ItemType2.ip,
                    ItemType2.iq, ItemType2.anu, ItemType2.wc, ItemType2.wa, ItemType2.fn, ItemType2.adm, ItemType2.to, ItemType2.aff, ItemType2.ahw, ItemType2.xw,
                    ItemType2.rl, ItemType2.zi, ItemType2.aql, ItemType2.hv, ItemType2.ajb, ItemType2.xc, ItemType2.abk, ItemType2.akj, ItemType2.vp, ItemType2.hm,
                    ItemType2.ajn, ItemType2.aqb, ItemType2.ti, ItemType2.qz, ItemType2.adr, ItemType2.acu, ItemType2.iu, ItemType2.fw, ItemType2.zr, ItemType2.agz,
                    ItemType2.hn, ItemType2.da, ItemType2.dp, ItemType2.ce, ItemType2.ae, ItemType2.st, ItemType2.qi, ItemType2.aed, ItemType2.lx, ItemType2.hh,
                    ItemType2.py, ItemType2.ws, ItemType2.li, ItemType2.apv, ItemType2.adv, ItemType2.bd, ItemType2.aeg, ItemType2.gb, ItemType2.aoo, ItemType2.jy,
                    ItemType2.aln, ItemType2.aks, ItemType2.hj, ItemType2.mz, ItemType2.amm, ItemType2.pq, ItemType2.aka, ItemType2.uu, ItemType2.ahe, ItemType2.amz,
                    ItemType2.DEFAULT_LARGE, ItemType2.vt, ItemType2.aab, ItemType2.bh, ItemType2.or, ItemType2.g, ItemType2.hs, ItemType2.xl, ItemType2.mv, ItemType2.ql,
                    ItemType2.ts, ItemType2.aca, ItemType2.ml_2, ItemType2.ex, ItemType2.aet, ItemType2.sq, ItemType2.aew, ItemType2.aqx, ItemType2.qt, ItemType2.qk,
                    ItemType2.aij, ItemType2.ze, ItemType2.en_2, ItemType2.nl, ItemType2.agq, ItemType2.anw, ItemType2.bk, ItemType2.yu, ItemType2.wo, ItemType2.oj,
                    ItemType2.rq, ItemType2.rg, ItemType2.sd, ItemType2.mw, ItemType2.mp, ItemType2.bp, ItemType2.sf, ItemType2.ahu, ItemType2.lw, ItemType2.alc,
                    ItemType2.ake, ItemType2.zd, ItemType2.lv, ItemType2.dh_2, ItemType2.pv, ItemType2.me, ItemType2.hu, ItemType2.ut, ItemType2.kn, ItemType2.acp,
                    ItemType2.acg, ItemType2.sy, ItemType2.fm, ItemType2.sh, ItemType2.zz, ItemType2.sr, ItemType2.tc, ItemType2.jt, ItemType2.aji, ItemType2.l,
                    ItemType2.amp, ItemType2.ou, ItemType2.ep, ItemType2.gm, ItemType2.pj, ItemType2.sn, ItemType2.nd, ItemType2.anm, ItemType2.anr, ItemType2.act,
                    ItemType2.dy, ItemType2.amw, ItemType2.qe, ItemType2.ov, ItemType2.fe, ItemType2.vs, ItemType2.aem, ItemType2.zx, ItemType2.kp, ItemType2.we,
                    ItemType2.aft, ItemType2.qx, ItemType2.aen, ItemType2.si, ItemType2.ais, ItemType2.wf, ItemType2.kw, ItemType2.va_2, ItemType2.us, ItemType2.ahl,
                    ItemType2.cn, ItemType2.ax, ItemType2.adn, ItemType2.aam, ItemType2.ky, ItemType2.abu, ItemType2.lp, ItemType2.yt, ItemType2.db, ItemType2.rh,
                    ItemType2.ads, ItemType2.po, ItemType2.cc, ItemType2.aco, ItemType2.ahj, ItemType2.rj, ItemType2.afx, ItemType2.iy, ItemType2.mc, ItemType2.oq,
                    ItemType2.qu, ItemType2.ano, ItemType2.alb, ItemType2.akm, ItemType2.aev, ItemType2.ja, ItemType2.zf, ItemType2.yc, ItemType2.apz, ItemType2.co,
                    ItemType2.oi, ItemType2.akr, ItemType2.aky, ItemType2.wp, ItemType2.ix, ItemType2.iz, ItemType2.bq, ItemType2.aaa, ItemType2.ady, ItemType2.aar,
                    ItemType2.tm, ItemType2.is, ItemType2.aiy, ItemType2.alq, ItemType2.ks, ItemType2.aqr, ItemType2.amu, ItemType2.ta, ItemType2.ru, ItemType2.yp,
                    ItemType2.aqc, ItemType2.aig, ItemType2.ji, ItemType2.ux, ItemType2.re, ItemType2.abh, ItemType2.il, ItemType2.ij, ItemType2.qm, ItemType2.sp,
                    ItemType2.gu, ItemType2.gf, ItemType2.jz, ItemType2.aeb, ItemType2.tz, ItemType2.eu, ItemType2.acy, ItemType2.kb, ItemType2.ajm, ItemType2.aac,
                    ItemType2.aba, ItemType2.alk, ItemType2.bm, ItemType2.nm, ItemType2.afl, ItemType2.aoc, ItemType2.yb, ItemType2.ok, ItemType2.fb, ItemType2.akx,
                    ItemType2.jx, ItemType2.sj, ItemType2.alt, ItemType2.ka, ItemType2.xg, ItemType2.ant, ItemType2.mh, ItemType2.ar, ItemType2.xn, ItemType2.yy,
                    ItemType2.yj, ItemType2.az, ItemType2.wl, ItemType2.ajo, ItemType2.ly, ItemType2.aas, ItemType2.aoj, ItemType2.ack, ItemType2.afb, ItemType2.amj,
                    ItemType2.qy, ItemType2.aop, ItemType2.aj, ItemType2.xs, ItemType2.aes, ItemType2.sb, ItemType2.akq, ItemType2.ca, ItemType2.gl, ItemType2.td,
                    ItemType2.od, ItemType2.wv, ItemType2.agt, ItemType2.xe, ItemType2.akg, ItemType2.aqt, ItemType2.eg, ItemType2.agh, ItemType2.eb, ItemType2.all,
                    ItemType2.mb, ItemType2.aqv, ItemType2.wi, ItemType2.xk, ItemType2.ym, ItemType2.cx, ItemType2.tv, ItemType2.adu, ItemType2.lb, ItemType2.fy,
                    ItemType2.aqa, ItemType2.vo, ItemType2.akd, ItemType2.tq, ItemType2.aiz, ItemType2.ag, ItemType2.bg, ItemType2.of, ItemType2.vz, ItemType2.kh,
                    ItemType2.aof, ItemType2.ci, ItemType2.xt, ItemType2.no, ItemType2.yv, ItemType2.t, ItemType2.kc, ItemType2.ey, ItemType2.qg, ItemType2.rf,
                    ItemType2.hz, ItemType2.su, ItemType2.ajk, ItemType2.gq, ItemType2.ah, ItemType2.air, ItemType2.aha, ItemType2.tj, ItemType2.aqi, ItemType2.wu,
                    ItemType2.fi, ItemType2.aex, ItemType2.sm, ItemType2.hr, ItemType2.pw, ItemType2.aou, ItemType2.wx, ItemType2.afm, ItemType2.aiw, ItemType2.gg,
                    ItemType2.aoa, ItemType2.zy, ItemType2.aap, ItemType2.lj, ItemType2.uz, ItemType2.ia, ItemType2.dg, ItemType2.ib, ItemType2.ub, ItemType2.aov,
                    ItemType2.dn, ItemType2.it, ItemType2.aad, ItemType2.aez, ItemType2.anq, ItemType2.zb, ItemType2.aqj, ItemType2.amv, ItemType2.adf, ItemType2.aan,
                    ItemType2.alx, ItemType2.ew, ItemType2.aqd, ItemType2.ra, ItemType2.aoy, ItemType2.ko, ItemType2.ahy, ItemType2.tk, ItemType2.dc, ItemType2.bb,
                    ItemType2.ee, ItemType2.ait, ItemType2.wb, ItemType2.nf, ItemType2.ako, ItemType2.th, ItemType2.ald, ItemType2.zm, ItemType2.du, ItemType2.ach,
                    ItemType2.adi, ItemType2.akb, ItemType2.io, ItemType2.pz, ItemType2.fp, ItemType2.aoi, ItemType2.lu, ItemType2.ye, ItemType2.be, ItemType2.apg,
                    ItemType2.rz, ItemType2.aef, ItemType2.xo, ItemType2.rm, ItemType2.ajq, ItemType2.agd, ItemType2.dd, ItemType2.alf, ItemType2.fo, ItemType2.aqk,
                    ItemType2.ls, ItemType2.cy, ItemType2.aqh, ItemType2.ow, ItemType2.e, ItemType2.cv, ItemType2.sv, ItemType2.yf, ItemType2.pm, ItemType2.fh,
                    ItemType2.lk, ItemType2.kz, ItemType2.ys, ItemType2.ajt, ItemType2.aia, ItemType2.aq, ItemType2.ox, ItemType2.de, ItemType2.zh, ItemType2.aqf,
                    ItemType2.apk, ItemType2.la, ItemType2.ab, ItemType2.ui, ItemType2.apt, ItemType2.un, ItemType2.nh, ItemType2.aqq, ItemType2.ak, ItemType2.jh,
                    ItemType2.qw, ItemType2.a, ItemType2.vj, ItemType2.adw, ItemType2.wd, ItemType2.apf, ItemType2.zu, ItemType2.anv, ItemType2.afa, ItemType2.jb,
                    ItemType2.ajh, ItemType2.gk, ItemType2.agm, ItemType2.kf, ItemType2.nk_2, ItemType2.wj, ItemType2.any, ItemType2.ig, ItemType2.dk, ItemType2.uo,
                    ItemType2.pp, ItemType2.agx, ItemType2.ff, ItemType2.akp, ItemType2.adj, ItemType2.sa, ItemType2.ahk, ItemType2.zj, ItemType2.acm, ItemType2.kx,
                    ItemType2.agw, ItemType2.ars, ItemType2.fj, ItemType2.amg, ItemType2.kv, ItemType2.aej, ItemType2.ht, ItemType2.ie, ItemType2.qf, ItemType2.b,
                    ItemType2.xb, ItemType2.my, ItemType2.mt, ItemType2.gy, ItemType2.mn, ItemType2.fg, ItemType2.eh, ItemType2.amn, ItemType2.ajj, ItemType2.ahn,
                    ItemType2.an, ItemType2.kr, ItemType2.fs, ItemType2.mx, ItemType2.rd, ItemType2.xi, ItemType2.aaf, ItemType2.id, ItemType2.acn, ItemType2.pl,
                    ItemType2.alh, ItemType2.tf, ItemType2.mi, ItemType2.ob, ItemType2.mo, ItemType2.ch, ItemType2.qo, ItemType2.adt, ItemType2.TYPE_F, ItemType2.ael,
                    ItemType2.dm, ItemType2.ahc, ItemType2.sx, ItemType2.nn, ItemType2.fx, ItemType2.ph, ItemType2.alj
            };
        } catch (RuntimeException ex) {
            // Same handling as the other helpers: the caught RuntimeException goes to
            // ExceptionWrapper.wrap with a fixed label, and its result is thrown.
            throw ExceptionWrapper.wrap(ex, "vn.n(" + ')');
        }
    }
}
