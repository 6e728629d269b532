package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionCache {

    static LinkList members;

    static {
        ReflectionCache.members = new LinkList();
    }

    public static void resetCache() {
        ReflectionCache.members = new LinkList();
    }

    public static void clearCache() {
        ReflectionCache.members = new LinkList();
    }

    public static boolean isCached() {
        final ScriptMemberTable table = (ScriptMemberTable) ReflectionCache.members.firstNode((byte) -119);
        return null != table;
    }

    ReflectionCache() throws Throwable {
        try {
            throw new Error();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yv.<init>(" + ')');
        }
    }

    public static void flushCache() {
        ReflectionCache.members = new LinkList();
    }

    public static void purgeCache() {
        ReflectionCache.members = new LinkList();
    }

    static Class classForName(String className) throws ClassNotFoundException {
        if (className.equals("B")) {
            return Byte.TYPE;
        }
        if (className.equals("I")) {
            return Integer.TYPE;
        }
        if (className.equals("S")) {
            return Short.TYPE;
        }
        if (className.equals("J")) {
            return Long.TYPE;
        }
        if (className.equals("Z")) {
            return Boolean.TYPE;
        }
        if (className.equals("F")) {
            return Float.TYPE;
        }
        if (className.equals("D")) {
            return Double.TYPE;
        }
        if (className.equals("C")) {
            return Character.TYPE;
        }
        if (className.equals("void")) {
            return Void.TYPE;
        }
        return Class.forName(className);
    }

    private static Object readArgument(final byte[] data, final Class expected) throws IOException, ClassNotFoundException {
        final Class target = expected.isPrimitive() ? Array.get(Array.newInstance(expected, 1), 0).getClass() : expected;
        final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
            @Override
            protected Class<?> resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                final Class<?> type = super.resolveClass(desc);
                if (!target.isAssignableFrom(type) && !type.isAssignableFrom(target)) {
                    throw new InvalidClassException(desc.getName());
                }
                // An Object or interface parameter relates to every class, so it takes java.lang's alone.
                if ((target == Object.class || target.isInterface()) && !"java.lang".equals(type.getPackageName())) {
                    throw new InvalidClassException(desc.getName());
                }
                return type;
            }
        };
        return in.readObject();
    }

    public static boolean isLoaded() {
        final ScriptMemberTable table = (ScriptMemberTable) ReflectionCache.members.firstNode((byte) -82);
        return null != table;
    }

    public static void writeFieldValues(final BitBuffer buffer) {
        final ScriptMemberTable table = (ScriptMemberTable) ReflectionCache.members.firstNode((byte) (-80 + 65));
        if (table == null) {
            return;
        }
        final int off = buffer.position * 457405365;
        buffer.writeInt(-1235643067 * table.methodCount, -1125459105);
        for (int index = 0; index < 252508011 * table.fieldCount; ++index) {
            if (table.methodIndices[index] != 0) {
                buffer.writeByte(table.methodIndices[index], 756710859);
            }
            else {
                try {
                    final int type = table.values[index];
                    if (0 == type) {
                        final int value = table.fields[index].getInt(null);
                        buffer.writeByte(0, -615977710);
                        buffer.writeInt(value, -1995999444);
                    }
                    else if (type == 1) {
                        table.fields[index].setInt(null, table.fieldIndices[index]);
                        buffer.writeByte(0, 1897477167);
                    }
                    else if (type == 2) {
                        final int modifiers = table.fields[index].getModifiers();
                        buffer.writeByte(0, -1614557718);
                        buffer.writeInt(modifiers, -817979821);
                    }
                    if (3 == type) {
                        final Method method = table.methods[index];
                        final byte[][] bufs = table.byteTables[index];
                        final Object[] args = new Object[bufs.length];
                        final Class[] argTypes = method.getParameterTypes();
                        for (int argIndex = 0; argIndex < bufs.length; ++argIndex) {
                            args[argIndex] = readArgument(bufs[argIndex], argTypes[argIndex]);
                        }
                        final Object result = method.invoke(null, args);
                        if (result == null) {
                            buffer.writeByte(0, -590897630);
                        }
                        else if (result instanceof Number) {
                            buffer.writeByte(1, 84049584);
                            buffer.writeLong64Alt(((Number) result).longValue());
                        }
                        else if (result instanceof String) {
                            buffer.writeByte(2, 1605389915);
                            buffer.writeString((String) result, (byte) 112);
                        }
                        else {
                            buffer.writeByte(4, 1330168288);
                        }
                    }
                    else if (type == 4) {
                        final int modifiers = table.methods[index].getModifiers();
                        buffer.writeByte(0, -1302362609);
                        buffer.writeInt(modifiers, -1972587224);
                    }
                }
                catch (ClassNotFoundException e) {
                    buffer.writeByte(-10, -463505674);
                }
                catch (InvalidClassException e2) {
                    buffer.writeByte(-11, 536642665);
                }
                catch (StreamCorruptedException e3) {
                    buffer.writeByte(-12, 286717717);
                }
                catch (OptionalDataException e4) {
                    buffer.writeByte(-13, -120106150);
                }
                catch (IllegalAccessException e5) {
                    buffer.writeByte(-14, -66652862);
                }
                catch (IllegalArgumentException e6) {
                    buffer.writeByte(-15, -1035613798);
                }
                catch (InvocationTargetException e7) {
                    buffer.writeByte(-16, 1474828924);
                }
                catch (SecurityException e8) {
                    buffer.writeByte(-17, -1915175389);
                }
                catch (IOException e9) {
                    buffer.writeByte(-18, 626872272);
                }
                catch (NullPointerException e10) {
                    buffer.writeByte(-19, -1226228457);
                }
                catch (Exception e11) {
                    buffer.writeByte(-20, 1525220771);
                }
                catch (Throwable t) {
                    buffer.writeByte(-21, 191356705);
                }
            }
        }
        buffer.crcRange(off, 1470229390);
        table.unlink((byte) 117);
    }

    public static void writeMethodValues(final BitBuffer buffer) {
        final ScriptMemberTable table = (ScriptMemberTable) ReflectionCache.members.firstNode((byte) -15);
        if (table == null) {
            return;
        }
        final int off = buffer.position * 457405365;
        buffer.writeInt(-1235643067 * table.methodCount, -974465241);
        for (int index = 0; index < 252508011 * table.fieldCount; ++index) {
            if (table.methodIndices[index] != 0) {
                buffer.writeByte(table.methodIndices[index], -1778753273);
            }
            else {
                try {
                    final int type = table.values[index];
                    if (0 == type) {
                        final int value = table.fields[index].getInt(null);
                        buffer.writeByte(0, -1371611585);
                        buffer.writeInt(value, -160304005);
                    }
                    else if (type == 1) {
                        table.fields[index].setInt(null, table.fieldIndices[index]);
                        buffer.writeByte(0, -473277390);
                    }
                    else if (type == 2) {
                        final int modifiers = table.fields[index].getModifiers();
                        buffer.writeByte(0, -1568919676);
                        buffer.writeInt(modifiers, -1357428467);
                    }
                    if (3 == type) {
                        final Method method = table.methods[index];
                        final byte[][] bufs = table.byteTables[index];
                        final Object[] args = new Object[bufs.length];
                        final Class[] argTypes = method.getParameterTypes();
                        for (int argIndex = 0; argIndex < bufs.length; ++argIndex) {
                            args[argIndex] = readArgument(bufs[argIndex], argTypes[argIndex]);
                        }
                        final Object result = method.invoke(null, args);
                        if (result == null) {
                            buffer.writeByte(0, -1515605638);
                        }
                        else if (result instanceof Number) {
                            buffer.writeByte(1, 931874184);
                            buffer.writeLong64Alt(((Number) result).longValue());
                        }
                        else if (result instanceof String) {
                            buffer.writeByte(2, -207914350);
                            buffer.writeString((String) result, (byte) 112);
                        }
                        else {
                            buffer.writeByte(4, 1593020685);
                        }
                    }
                    else if (type == 4) {
                        final int modifiers = table.methods[index].getModifiers();
                        buffer.writeByte(0, -1235186422);
                        buffer.writeInt(modifiers, -619443157);
                    }
                }
                catch (ClassNotFoundException e) {
                    buffer.writeByte(-10, 317216263);
                }
                catch (InvalidClassException e2) {
                    buffer.writeByte(-11, 1518466071);
                }
                catch (StreamCorruptedException e3) {
                    buffer.writeByte(-12, 712736815);
                }
                catch (OptionalDataException e4) {
                    buffer.writeByte(-13, -378044737);
                }
                catch (IllegalAccessException e5) {
                    buffer.writeByte(-14, -649491935);
                }
                catch (IllegalArgumentException e6) {
                    buffer.writeByte(-15, -180301875);
                }
                catch (InvocationTargetException e7) {
                    buffer.writeByte(-16, -328122353);
                }
                catch (SecurityException e8) {
                    buffer.writeByte(-17, -204652052);
                }
                catch (IOException e9) {
                    buffer.writeByte(-18, -1454358374);
                }
                catch (NullPointerException e10) {
                    buffer.writeByte(-19, 1797701780);
                }
                catch (Exception e11) {
                    buffer.writeByte(-20, -1225172440);
                }
                catch (Throwable t) {
                    buffer.writeByte(-21, 931264631);
                }
            }
        }
        buffer.crcRange(off, 1142817991);
        table.unlink((byte) 74);
    }

    public static void writeLinkedValues(final BitBuffer buffer) {
        final ScriptMemberTable table = (ScriptMemberTable) ReflectionCache.members.firstNode((byte) -68);
        if (table == null) {
            return;
        }
        final int off = buffer.position * 457405365;
        buffer.writeInt(-1235643067 * table.methodCount, -670945022);
        for (int index = 0; index < 252508011 * table.fieldCount; ++index) {
            if (table.methodIndices[index] != 0) {
                buffer.writeByte(table.methodIndices[index], -450557851);
            }
            else {
                try {
                    final int type = table.values[index];
                    if (0 == type) {
                        final int value = table.fields[index].getInt(null);
                        buffer.writeByte(0, -307153990);
                        buffer.writeInt(value, -941429351);
                    }
                    else if (type == 1) {
                        table.fields[index].setInt(null, table.fieldIndices[index]);
                        buffer.writeByte(0, 1643858864);
                    }
                    else if (type == 2) {
                        final int modifiers = table.fields[index].getModifiers();
                        buffer.writeByte(0, -896477327);
                        buffer.writeInt(modifiers, -2073926927);
                    }
                    if (3 == type) {
                        final Method method = table.methods[index];
                        final byte[][] bufs = table.byteTables[index];
                        final Object[] args = new Object[bufs.length];
                        final Class[] argTypes = method.getParameterTypes();
                        for (int argIndex = 0; argIndex < bufs.length; ++argIndex) {
                            args[argIndex] = readArgument(bufs[argIndex], argTypes[argIndex]);
                        }
                        final Object result = method.invoke(null, args);
                        if (result == null) {
                            buffer.writeByte(0, -1691915787);
                        }
                        else if (result instanceof Number) {
                            buffer.writeByte(1, 1941459527);
                            buffer.writeLong64Alt(((Number) result).longValue());
                        }
                        else if (result instanceof String) {
                            buffer.writeByte(2, 1180775749);
                            buffer.writeString((String) result, (byte) 112);
                        }
                        else {
                            buffer.writeByte(4, 1314714047);
                        }
                    }
                    else if (type == 4) {
                        final int modifiers = table.methods[index].getModifiers();
                        buffer.writeByte(0, -1307924342);
                        buffer.writeInt(modifiers, 474144492);
                    }
                }
                catch (ClassNotFoundException e) {
                    buffer.writeByte(-10, 920878423);
                }
                catch (InvalidClassException e2) {
                    buffer.writeByte(-11, -1090982545);
                }
                catch (StreamCorruptedException e3) {
                    buffer.writeByte(-12, -974164184);
                }
                catch (OptionalDataException e4) {
                    buffer.writeByte(-13, 1791252362);
                }
                catch (IllegalAccessException e5) {
                    buffer.writeByte(-14, -822079301);
                }
                catch (IllegalArgumentException e6) {
                    buffer.writeByte(-15, 785840546);
                }
                catch (InvocationTargetException e7) {
                    buffer.writeByte(-16, 1018513685);
                }
                catch (SecurityException e8) {
                    buffer.writeByte(-17, -286979936);
                }
                catch (IOException e9) {
                    buffer.writeByte(-18, -668763216);
                }
                catch (NullPointerException e10) {
                    buffer.writeByte(-19, 1336739222);
                }
                catch (Exception e11) {
                    buffer.writeByte(-20, -1345492458);
                }
                catch (Throwable t) {
                    buffer.writeByte(-21, 1311947170);
                }
            }
        }
        buffer.crcRange(off, -192714483);
        table.unlink((byte) 39);
    }

    public static void readLinkTable(final BufferHolder buffer, final int asi) {
        final ScriptMemberTable table = new ScriptMemberTable();
        table.fieldCount = buffer.readUnsignedByte((byte) 1) * 2137292099;
        table.methodCount = buffer.readIntBE(-306678475) * -300698227;
        table.values = new int[252508011 * table.fieldCount];
        table.methodIndices = new int[table.fieldCount * 252508011];
        table.fields = new Field[table.fieldCount * 252508011];
        table.fieldIndices = new int[252508011 * table.fieldCount];
        table.methods = new Method[table.fieldCount * 252508011];
        table.byteTables = new byte[252508011 * table.fieldCount][][];
        for (int index = 0; index < 252508011 * table.fieldCount; ++index) {
            try {
                final int type = buffer.readUnsignedByte((byte) 1);
                if (0 != type && 1 != type && type != 2) {
                    if (type == 3 || 4 == type) {
                        final String className = buffer.readString(-1491418991);
                        final String methodName = buffer.readString(-1000471483);
                        final int paramCount = buffer.readUnsignedByte((byte) 1);
                        final String[] paramTypes = new String[paramCount];
                        for (int paramIndex = 0; paramIndex < paramCount; ++paramIndex) {
                            paramTypes[paramIndex] = buffer.readString(-122053740);
                        }
                        final String returnType = buffer.readString(-1693192158);
                        final byte[][] bufs = new byte[paramCount][];
                        if (type == 3) {
                            for (int paramIndex = 0; paramIndex < paramCount; ++paramIndex) {
                                final int length = buffer.readIntBE(222402921);
                                bufs[paramIndex] = new byte[length];
                                buffer.readBytesChecked(bufs[paramIndex], 0, length, 1341992531);
                            }
                        }
                        table.values[index] = type;
                        final Class[] paramClasses = new Class[paramCount];
                        for (int paramIndex = 0; paramIndex < paramCount; ++paramIndex) {
                            paramClasses[paramIndex] = VarbitCondition.primitiveOrForName(paramTypes[paramIndex], (byte) 221);
                        }
                        final Class returnClass = VarbitCondition.primitiveOrForName(returnType, (byte) 3);
                        if (VarbitCondition.primitiveOrForName(className, (byte) 22).getClassLoader() != null) {
                            final Method[] methods = VarbitCondition.primitiveOrForName(className, (byte) 3).getDeclaredMethods();
                            for (int methodIndex = 0; methodIndex < methods.length; ++methodIndex) {
                                final Method method = methods[methodIndex];
                                if (method.getName().equals(methodName)) {
                                    final Class[] methodParams = method.getParameterTypes();
                                    if (paramClasses.length != methodParams.length) {
                                        continue;
                                    }
                                    boolean paramsMatch = true;
                                    for (int paramIndex = 0; paramIndex < paramClasses.length; ++paramIndex) {
                                        if (methodParams[paramIndex] != paramClasses[paramIndex]) {
                                            paramsMatch = false;
                                            break;
                                        }
                                    }
                                    if (paramsMatch && returnClass == method.getReturnType()) {
                                        table.methods[index] = method;
                                    }
                                }
                            }
                        }
                        else {
                            throw new SecurityException();
                        }
                        table.byteTables[index] = bufs;
                    }
                    continue;
                }
                final String className = buffer.readString(-171593928);
                final String fieldName = buffer.readString(-1608899730);
                int fieldIndex = 0;
                if (type == 1) {
                    fieldIndex = buffer.readIntBE(2057161032);
                }
                table.values[index] = type;
                table.fieldIndices[index] = fieldIndex;
                if (VarbitCondition.primitiveOrForName(className, (byte) 16).getClassLoader() != null) {
                    final Field field = VarbitCondition.primitiveOrForName(className, (byte) 66).getDeclaredField(fieldName);
                    table.fields[index] = field;
                }
                else {
                    throw new SecurityException();
                }
            }
            catch (ClassNotFoundException e) {
                table.methodIndices[index] = -1;
            }
            catch (SecurityException e2) {
                table.methodIndices[index] = -2;
            }
            catch (NullPointerException e3) {
                table.methodIndices[index] = -3;
            }
            catch (Exception e4) {
                table.methodIndices[index] = -4;
            }
            catch (Throwable t) {
                table.methodIndices[index] = -5;
            }
        }
        ReflectionCache.members.appendNode(table, 238786960);
    }

    public static void readLinkTableV2(final BufferHolder buffer, final int asi) {
        final ScriptMemberTable table = new ScriptMemberTable();
        table.fieldCount = buffer.readUnsignedByte((byte) 1) * 2137292099;
        table.methodCount = buffer.readIntBE(1453576563) * -300698227;
        table.values = new int[252508011 * table.fieldCount];
        table.methodIndices = new int[table.fieldCount * 252508011];
        table.fields = new Field[table.fieldCount * 252508011];
        table.fieldIndices = new int[252508011 * table.fieldCount];
        table.methods = new Method[table.fieldCount * 252508011];
        table.byteTables = new byte[252508011 * table.fieldCount][][];
        for (int index = 0; index < 252508011 * table.fieldCount; ++index) {
            try {
                final int type = buffer.readUnsignedByte((byte) 1);
                if (0 != type && 1 != type && type != 2) {
                    if (type == 3 || 4 == type) {
                        final String className = buffer.readString(-2114920092);
                        final String methodName = buffer.readString(-657930794);
                        final int paramCount = buffer.readUnsignedByte((byte) 1);
                        final String[] paramTypes = new String[paramCount];
                        for (int paramIndex = 0; paramIndex < paramCount; ++paramIndex) {
                            paramTypes[paramIndex] = buffer.readString(46466956);
                        }
                        final String returnType = buffer.readString(-1247074483);
                        final byte[][] bufs = new byte[paramCount][];
                        if (type == 3) {
                            for (int paramIndex = 0; paramIndex < paramCount; ++paramIndex) {
                                final int length = buffer.readIntBE(-367201604);
                                bufs[paramIndex] = new byte[length];
                                buffer.readBytesChecked(bufs[paramIndex], 0, length, -353804888);
                            }
                        }
                        table.values[index] = type;
                        final Class[] paramClasses = new Class[paramCount];
                        for (int paramIndex = 0; paramIndex < paramCount; ++paramIndex) {
                            paramClasses[paramIndex] = VarbitCondition.primitiveOrForName(paramTypes[paramIndex], (byte) 115);
                        }
                        final Class returnClass = VarbitCondition.primitiveOrForName(returnType, (byte) 66);
                        if (VarbitCondition.primitiveOrForName(className, (byte) -67).getClassLoader() != null) {
                            final Method[] methods = VarbitCondition.primitiveOrForName(className, (byte) -28).getDeclaredMethods();
                            for (int methodIndex = 0; methodIndex < methods.length; ++methodIndex) {
                                final Method method = methods[methodIndex];
                                if (method.getName().equals(methodName)) {
                                    final Class[] methodParams = method.getParameterTypes();
                                    if (paramClasses.length != methodParams.length) {
                                        continue;
                                    }
                                    boolean paramsMatch = true;
                                    for (int paramIndex = 0; paramIndex < paramClasses.length; ++paramIndex) {
                                        if (methodParams[paramIndex] != paramClasses[paramIndex]) {
                                            paramsMatch = false;
                                            break;
                                        }
                                    }
                                    if (paramsMatch && returnClass == method.getReturnType()) {
                                        table.methods[index] = method;
                                    }
                                }
                            }
                        }
                        else {
                            throw new SecurityException();
                        }
                        table.byteTables[index] = bufs;
                    }
                    continue;
                }
                final String className = buffer.readString(-549192292);
                final String fieldName = buffer.readString(-998621973);
                int fieldIndex = 0;
                if (type == 1) {
                    fieldIndex = buffer.readIntBE(10974000);
                }
                table.values[index] = type;
                table.fieldIndices[index] = fieldIndex;
                if (VarbitCondition.primitiveOrForName(className, (byte) 64).getClassLoader() != null) {
                    final Field field = VarbitCondition.primitiveOrForName(className, (byte) -13).getDeclaredField(fieldName);
                    table.fields[index] = field;
                }
                else {
                    throw new SecurityException();
                }
            }
            catch (ClassNotFoundException e) {
                table.methodIndices[index] = -1;
            }
            catch (SecurityException e2) {
                table.methodIndices[index] = -2;
            }
            catch (NullPointerException e3) {
                table.methodIndices[index] = -3;
            }
            catch (Exception e4) {
                table.methodIndices[index] = -4;
            }
            catch (Throwable t) {
                table.methodIndices[index] = -5;
            }
        }
        ReflectionCache.members.appendNode(table, -585862327);
    }

    public static boolean isPending() {
        final ScriptMemberTable table = (ScriptMemberTable) ReflectionCache.members.firstNode((byte) -54);
        return null != table;
    }

    public static Coord obtainRect(final int x, final int z, final int size, final int p, final int asi) {
        try {
            synchronized (Coord.pool) {
                if (906861405 * Coord.pooledCount == 0) {
                    return new Coord(x, z, size, p);
                }
                Coord.pool[(Coord.pooledCount -= 814649589) * 906861405].reset(x, z, size, p, (byte) 3);
                final Coord result = Coord.pool[Coord.pooledCount * 906861405];
                return result;
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yv.o(" + ')');
        }
    }

    static void resetState(final int counterCp, final int asi) {
        try {
            ScriptContext.counter = counterCp * -1962660503;
            GlobalState.scrollTargetY = -1885031899;
            GlobalState.scrollTargetY = -1885031899;
            ModelCache3.clampScrollState(1173390444);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yv.du(" + ')');
        }
    }

    static void copyRegion(final int srcWidth, final int dstWidth, final int[] srcCols, final int[] dstCols, final float[] srcPixels, final float[] dstPixels, final int x, final int y, final int w, final int h, final int width, final int height, final int countPtsSq) {
        try {
            int srcOffset = y * srcWidth + x;
            int dstOffset = h * dstWidth + w;
            final int gapSrc = srcWidth - width;
            final int gapDst = dstWidth - width;
            if (srcCols == null) {
                for (int row = 0; row < height; ++row) {
                    for (int rowEnd = srcOffset + width; srcOffset < rowEnd; ++srcOffset) {
                        dstPixels[dstOffset++] = srcPixels[srcOffset];
                    }
                    srcOffset += gapSrc;
                    dstOffset += gapDst;
                }
            }
            else if (srcPixels == null) {
                for (int row = 0; row < height; ++row) {
                    for (int rowEnd = srcOffset + width; srcOffset < rowEnd; ++srcOffset) {
                        dstCols[dstOffset++] = srcCols[srcOffset];
                    }
                    srcOffset += gapSrc;
                    dstOffset += gapDst;
                }
            }
            else {
                for (int row = 0; row < height; ++row) {
                    for (int rowEnd = srcOffset + width; srcOffset < rowEnd; ++srcOffset) {
                        dstCols[dstOffset] = srcCols[srcOffset];
                        dstPixels[dstOffset++] = srcPixels[srcOffset];
                    }
                    srcOffset += gapSrc;
                    dstOffset += gapDst;
                }
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yv.p(" + ')');
        }
    }
}
