/*
 * Defines a set of numbered kinds as shared constant instances, some of them public and given
 * second names for the shader parameter kinds. The file also holds script handlers that work on a
 * ScriptFrame's integer slots. Each handler first moves objectCount, then reads its inputs from,
 * or writes its result to, slots counted from the new value. The handlers then update client and
 * other static state, send a packet built from the values, or project a world point for drawing.
 * The id field is stored multiplied by a constant, so any code that reads it must apply the
 * matching factor.
 */
package unnamed;

public class Opcode {

    static final Opcode OP_112 = new Opcode(112);
    static final Opcode OP_83 = new Opcode(83);
    static final Opcode OP_121 = new Opcode(121);
    /**
     * The only kind whose count ResourceStore decodes into the value ShaderParam keeps as key
     * (ShaderParam's count getters); every other kind keeps the default -1.
     */
    public static final Opcode INTEGER = new Opcode(23);
    static final Opcode OP_122 = new Opcode(122);
    static final Opcode OP_109 = new Opcode(109);
    static final Opcode OP_45 = new Opcode(45);
    static final Opcode OP_57 = new Opcode(57);
    static final Opcode OP_4 = new Opcode(4);
    static final Opcode OP_64 = new Opcode(64);
    static final Opcode OP_103 = new Opcode(103);
    static final Opcode OP_33 = new Opcode(33);
    static final Opcode OP_3 = new Opcode(3);
    static final Opcode OP_97 = new Opcode(97);
    static final Opcode OP_7 = new Opcode(7);
    static final Opcode OP_22 = new Opcode(22);
    static final Opcode OP_38 = new Opcode(38);
    public static final Opcode MATRIX4X4 = new Opcode(90);
    static final Opcode OP_80 = new Opcode(80);
    static final Opcode OP_6 = new Opcode(6);
    static final Opcode OP_75 = new Opcode(75);
    /**
     * Has no initializer here; the static block at the end of the class assigns it after every
     * field initializer above has run. Any initializer above that read OP_107 would therefore see
     * null.
     */
    static final Opcode OP_107;
    static final Opcode OP_100 = new Opcode(100);
    static final Opcode OP_60 = new Opcode(60);
    static final Opcode OP_48 = new Opcode(48);
    public static final Opcode OP_12 = new Opcode(12);
    static final Opcode OP_49 = new Opcode(49);
    public static final Opcode OP_41 = new Opcode(41);
    public static final Opcode OP_76 = new Opcode(76);
    static final Opcode OP_24 = new Opcode(24);
    static final Opcode OP_30 = new Opcode(30);
    static final Opcode OP_18 = new Opcode(18);
    static final Opcode OP_5 = new Opcode(5);
    static final Opcode OP_111 = new Opcode(111);
    static final Opcode OP_96 = new Opcode(96);
    static final Opcode OP_13 = new Opcode(13);
    static final Opcode OP_37 = new Opcode(37);
    static final Opcode OP_1 = new Opcode(1);
    static final Opcode OP_55 = new Opcode(55);
    static final Opcode OP_51 = new Opcode(51);
    static final Opcode OP_54 = new Opcode(54);
    public static final Opcode MATRIX2X4 = new Opcode(84);
    static final Opcode OP_36 = new Opcode(36);
    static final Opcode OP_79 = new Opcode(79);
    static final Opcode OP_106 = new Opcode(106);
    static final Opcode OP_21 = new Opcode(21);
    static final Opcode OP_29 = new Opcode(29);
    static final Opcode OP_72 = new Opcode(72);
    public static final Opcode OP_114 = new Opcode(114);
    static final Opcode OP_34 = new Opcode(34);
    static final Opcode OP_44 = new Opcode(44);
    static final Opcode OP_113 = new Opcode(113);
    static final Opcode OP_26 = new Opcode(26);
    static final Opcode OP_25 = new Opcode(25);
    static final Opcode OP_104 = new Opcode(104);
    static final Opcode OP_88 = new Opcode(88);
    static final Opcode OP_115 = new Opcode(115);
    static final Opcode OP_94 = new Opcode(94);
    static final Opcode OP_68 = new Opcode(68);
    static final Opcode OP_0 = new Opcode(0);
    static final Opcode OP_2 = new Opcode(2);
    static final Opcode OP_8 = new Opcode(8);
    static final Opcode OP_9 = new Opcode(9);
    static final Opcode OP_10 = new Opcode(10);
    static final Opcode OP_11 = new Opcode(11);
    static final Opcode OP_14 = new Opcode(14);
    static final Opcode OP_15 = new Opcode(15);
    static final Opcode OP_16 = new Opcode(16);
    static final Opcode OP_17 = new Opcode(17);
    static final Opcode OP_19 = new Opcode(19);
    static final Opcode OP_20 = new Opcode(20);
    static final Opcode OP_27 = new Opcode(27);
    static final Opcode OP_28 = new Opcode(28);
    static final Opcode OP_31 = new Opcode(31);
    static final Opcode OP_32 = new Opcode(32);
    static final Opcode OP_35 = new Opcode(35);
    static final Opcode OP_39 = new Opcode(39);
    static final Opcode OP_40 = new Opcode(40);
    static final Opcode OP_42 = new Opcode(42);
    static final Opcode OP_43 = new Opcode(43);
    static final Opcode OP_46 = new Opcode(46);
    static final Opcode OP_47 = new Opcode(47);
    static final Opcode OP_50 = new Opcode(50);
    static final Opcode OP_52 = new Opcode(52);
    static final Opcode OP_53 = new Opcode(53);
    static final Opcode OP_56 = new Opcode(56);
    static final Opcode OP_58 = new Opcode(58);
    static final Opcode OP_59 = new Opcode(59);
    static final Opcode OP_61 = new Opcode(61);
    static final Opcode OP_62 = new Opcode(62);
    static final Opcode OP_63 = new Opcode(63);
    static final Opcode OP_65 = new Opcode(65);
    static final Opcode OP_66 = new Opcode(66);
    static final Opcode OP_67 = new Opcode(67);
    public static final Opcode OP_69 = new Opcode(69);
    static final Opcode OP_70 = new Opcode(70);
    static final Opcode OP_71 = new Opcode(71);
    static final Opcode OP_73 = new Opcode(73);
    static final Opcode OP_74 = new Opcode(74);
    static final Opcode OP_77 = new Opcode(77);
    static final Opcode OP_78 = new Opcode(78);
    static final Opcode OP_81 = new Opcode(81);
    static final Opcode OP_82 = new Opcode(82);
    static final Opcode OP_85 = new Opcode(85);
    static final Opcode OP_86 = new Opcode(86);
    static final Opcode OP_87 = new Opcode(87);
    static final Opcode OP_89 = new Opcode(89);
    static final Opcode OP_91 = new Opcode(91);
    static final Opcode OP_92 = new Opcode(92);
    static final Opcode OP_93 = new Opcode(93);
    static final Opcode OP_95 = new Opcode(95);
    static final Opcode OP_98 = new Opcode(98);
    static final Opcode OP_99 = new Opcode(99);
    static final Opcode OP_101 = new Opcode(101);
    static final Opcode OP_102 = new Opcode(102);
    static final Opcode OP_105 = new Opcode(105);
    static final Opcode OP_108 = new Opcode(108);
    static final Opcode OP_110 = new Opcode(110);
    static final Opcode OP_116 = new Opcode(116);
    static final Opcode OP_117 = new Opcode(117);
    static final Opcode OP_118 = new Opcode(118);
    static final Opcode OP_119 = new Opcode(119);
    static final Opcode OP_120 = new Opcode(120);
    static final Opcode OP_123 = new Opcode(123);
    static final Opcode OP_124 = new Opcode(124);
    /*
     * The shader parameter kinds of one register (ShaderProgram's width switch gives exactly these
     * five public ids width one); no file shows which id is which kind.
     * CHOICE: ascending ids in the order the setters name the kinds. The GL twin ShaderHandle
     * names the vector kinds VEC2 to VEC4.
     */
    public static final Opcode FLOAT = OP_12, SCALAR = OP_41, FLOAT2 = OP_69, FLOAT3 = OP_76, FLOAT4 = OP_114;
    /**
     * These names alias the same three objects as FLOAT2, FLOAT3 and FLOAT4, so FLOAT2 == VEC2
     * holds and either name works in an identity test.
     */
    public static final Opcode VEC2 = FLOAT2, VEC3 = FLOAT3, VEC4 = FLOAT4;

    /**
     * Holds the constructor argument multiplied by a constant. Two instances built with the same
     * number would have equal ids but still be distinct objects.
     */
    public final int id;

    Opcode(int id) {
        try {
            this.id = id * 975102231;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fz.<init>(").append(')').toString());
        }
    }

    /**
     * Hands the archive straight on to ObjectDefinition5.setResourceLoader; the int argument is
     * not read.
     */
    public static void setSource(Archive archive, int ignored) {
        try {
            ObjectDefinition5.setResourceLoader(archive);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fz.n(").append(')').toString());
        }
    }

    /**
     * Reads three values from the frame and stores them as the public chat mode, the secondary
     * filter and the tertiary filter. It then sends them as three bytes, in that same order, in a
     * kind111 packet built with the active connection's cipher.
     */
    static final void sendUpdatePacket(ScriptFrame frame, int ignored) {
        try {
            // objectCount moves first, so the three inputs sit at the new count and the two slots
            // after it.
            frame.objectCount -= -2139844803;

            client.publicChatMode = frame.flags[frame.objectCount * 362790975] * -1696219727;
            // Looks up the second value as a filter id. An id with no entry yields null, which the
            // check below replaces with Phase.START, so secondaryFilter is never null by the time
            // its code is written.
            FilterState.secondaryFilter = ArraySorting.findEntryById(frame.flags[frame.objectCount * 362790975 + 1], -2045670884);
            if (null == FilterState.secondaryFilter) {
                // Pick: the fallback is code 0 (START), the first of the values (IntFloatSorter.getTypes); no file names it.
                FilterState.secondaryFilter = Phase.START;
            }

            client.tertiaryFilter = frame.flags[frame.objectCount * 362790975 + 2] * 1050552941;
            // The connection is fetched only after all three statics are set, so those statics
            // keep their new values even if building or sending the packet fails.
            OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-672052723);
            OutgoingPacket packet = Category.createBuffer(RequestType.kind111, connection.cipher, (byte) 38);
            packet.buffer.writeByte(client.publicChatMode * -1427739823, -1380141214);
            // Sends the filter's code rather than the raw number from the frame, so an unknown id
            // goes out as the code of Phase.START.
            packet.buffer.writeByte(FilterState.secondaryFilter.code * 539402905, -189925203);
            packet.buffer.writeByte(client.tertiaryFilter * -746295451, 2043127811);
            connection.send(packet, 294891761);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fz.adm(").append(')').toString());
        }
    }

    /**
     * Moves objectCount to open one slot, then writes the code of the camera's current type into
     * the slot just below the new count.
     */
    static final void pushResult(ScriptFrame frame, int ignored) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptOpcodes.camera.getType((byte) 0).code * 2104895795;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fz.akc(").append(')').toString());
        }
    }

    /**
     * Reads six values: a source table and index, a step size and delay, and a target table and
     * index. Each table number must be below 2, and each index plus one must be below half that
     * table's length. A table of length 10 gives a half of 5, so it accepts indexes 0 to 3. A
     * failed check throws, but any field written before it keeps its new value. For example, a bad
     * target table still leaves fromTable, fromIndex, progress, stepSize and stepDelay changed.
     */
    static final void restoreState(ScriptFrame frame, int ignored) {
        try {
            frame.objectCount -= 15277690;
            int fromTable = frame.flags[frame.objectCount * 362790975];
            if (fromTable >= 2) {
                throw new RuntimeException();
            } else {
                client.fromTable = fromTable * 865001611;
                int fromIndex = frame.flags[frame.objectCount * 362790975 + 1];
                if (fromIndex + 1 >= client.pathTables[client.fromTable * -1796569309].length >> 1) {
                    throw new RuntimeException();
                } else {
                    client.fromIndex = fromIndex * 543264037;
                    // progress is reset whenever the source table and index pass their checks,
                    // before the target values are even read.
                    client.progress = 0;
                    client.stepSize = frame.flags[frame.objectCount * 362790975 + 2] * 2017032877;
                    client.stepDelay = frame.flags[frame.objectCount * 362790975 + 3] * 1551109947;
                    int toTable = frame.flags[frame.objectCount * 362790975 + 4];
                    if (toTable >= 2) {
                        throw new RuntimeException();
                    } else {
                        client.toTable = toTable * -1299645377;
                        int toIndex = frame.flags[frame.objectCount * 362790975 + 5];
                        if (toIndex + 1 >= client.pathTables[client.toTable * -727387201].length >> 1) {
                            throw new RuntimeException();
                        } else {
                            client.toIndex = toIndex * 537294543;
                            // These three shared statics are set only after both tables and both
                            // indexes pass, and they are set to fixed constants rather than to
                            // values from the frame.
                            CameraState.sharedCounter = -2037363007;
                            ScreenConfig.sharedThreshold = 1797616497;
                            ClientUpdater.tickDelta = 930144711;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fz.aii(").append(')').toString());
        }
    }

    /**
     * Projects a world point to screen coordinates in client.projectedPoint. Unless unclipped is
     * set, x and y must each lie from 512 to (size - 2) * 512 inclusive, using the scene's X and Z
     * sizes; a scene of size 104 allows 512 to 52224. A point outside that range gives (-1, -1),
     * and nothing is projected. The height used is the tile height at the point minus
     * heightOffset. The last argument is not read.
     */
    static final void drawSprite(int plane, int x, int y, int rotation, int heightOffset, boolean unclipped, boolean absolute, int ignored) {
        try {
            if (unclipped || !(x < 512) && !(y < 512) && !(x > (client.scene.getSizeX((byte) 80) - 2) * 512) && !(y > (client.scene.getSizeZ(1072297165) - 2) * 512)) {
                int height = ObjectDefinition.getTileHeight(x, y, plane, (byte) -19) - heightOffset;
                // Shifts a copy of the renderer transform along x, projects the point, and then
                // shifts back. This leaves the renderer as it was for later draws.
                client.rotationMatrix.copyFrom(PixelEncoder.defaultCodec.getTransform());
                client.rotationMatrix.translate(rotation, 0.0F, 0.0F);
                PixelEncoder.defaultCodec.setMatrix(client.rotationMatrix);
                // The unclipped flag also chooses the projection call, so a point that skipped the
                // bounds check goes through projectUnclipped.
                if (unclipped) {
                    PixelEncoder.defaultCodec.projectUnclipped(x, height, y, client.projectedPoint);
                } else {
                    PixelEncoder.defaultCodec.project(x, height, y, client.projectedPoint);
                }

                client.rotationMatrix.translate(-rotation, 0.0F, 0.0F);
                PixelEncoder.defaultCodec.setMatrix(client.rotationMatrix);
                // When absolute is false, the viewport offsets are subtracted so the result is
                // relative to the viewport's origin.
                if (!absolute) {
                    client.projectedPoint[0] -= (float) (-1699852951 * client.viewportX);
                    client.projectedPoint[1] -= (float) (client.viewportOffsetY * 211698387);
                }
            } else {
                // Both coordinates are set to -1 as the marker for a point that was not projected.
                float[] point = client.projectedPoint;
                client.projectedPoint[1] = -1.0F;
                point[0] = -1.0F;
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fz.jb(").append(')').toString());
        }
    }

    /**
     * Returns true whenever the login state, read back through its factor, is non-zero; the
     * argument is not read.
     */
    public static final boolean isEnabled(int ignored) {
        try {
            return -610332685 * IntObjectSorter.loginState != 0;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fz.f(").append(')').toString());
        }
    }

    static {
        OP_107 = new Opcode(107);
    }
}
