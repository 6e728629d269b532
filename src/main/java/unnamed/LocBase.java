/*
 * Holds nine immutable layout values, a Justification, an Alignment and seven ints, decoded from a
 * BufferHolder. The four readDescriptor methods read the same sequence of fields and differ only
 * in the constants passed to getOptionKinds, readSmartNullable and readIntBE. Every LayoutSource
 * getter returns null, so callers must handle a missing category.
 */
package unnamed;

public class LocBase implements LayoutSource
{
	public final Justification kind;
	public final Alignment type;
	public final int originX;
	public final int originY;
	public final int width;
	public final int height;
	public final int offsetX;
	public final int offsetY;
	public final int flags;

	@Override
	public Category getByIndex(int check)
	{
		return null;
	}

	@Override
	public Category getPrimary()
	{
		return null;
	}

	@Override
	public Category getFallback()
	{
		return null;
	}

	@Override
	public Category getSecondary()
	{
		return null;
	}

	/**
	 * Parameters map to fields by position: sizeX becomes width and kindField becomes height. Each
	 * int is stored multiplied by its own constant, so the raw fields differ from the arguments.
	 */
	LocBase(Justification kind, Alignment type, int originX, int originY, int sizeX, int kindField, int offsetX, int offsetY, int flags)
	{
		this.kind = kind;
		this.type = type;
		this.originX = originX * 1158334857;
		this.originY = originY * -1558478121;
		this.width = -2092788347 * sizeX;
		height = kindField * -139812309;
		this.offsetX = offsetX * -1175559507;
		this.offsetY = offsetY * 1528917623;
		this.flags = 984555529 * flags;
	}

	static LocBase readDescriptorWide(BufferHolder buffer)
	{
		// Two readUnsignedByte values index the option-kind and plane tables; a value at or beyond
		// a table's length throws ArrayIndexOutOfBoundsException.
		Justification kind = ScriptOpcodes3.getOptionKinds((byte) -23)[buffer.readUnsignedByte((byte) 1)];
		Alignment type = TextureLoader.getPlanes((short) 222)[buffer.readUnsignedByte((byte) 1)];
		// The read order fixes the layout: two readShortSigned for the origin, two
		// readUnsignedShort for the size, one readShortSigned for offsetX, readSmartNullable for
		// offsetY and readIntBE for flags. Reordering any call shifts every later field.
		int originX = buffer.readShortSigned(1331340776);
		int originY = buffer.readShortSigned(1331340776);
		int sizeX = buffer.readUnsignedShort(1792068900);
		int kindField = buffer.readUnsignedShort(1792068900);
		int offsetX = buffer.readShortSigned(1331340776);
		int offsetY = buffer.readSmartNullable((byte) -66);
		int flags = buffer.readIntBE(-551030132);
		return new LocBase(kind, type, originX, originY, sizeX, kindField, offsetX, offsetY, flags);
	}
	
	static LocBase readDescriptorShort(BufferHolder buffer) {
	        // Same field sequence as readDescriptorWide; only the check constants differ.
	        Justification kind = ScriptOpcodes3.getOptionKinds((byte) -73)[buffer.readUnsignedByte((byte) 1)];
	        Alignment type = TextureLoader.getPlanes((short) 222)[buffer.readUnsignedByte((byte) 1)];
	        int originX = buffer.readShortSigned(1331340776);
	        int originY = buffer.readShortSigned(1331340776);
	        int sizeX = buffer.readUnsignedShort(1792068900);
	        int kindField = buffer.readUnsignedShort(1792068900);
	        int offsetX = buffer.readShortSigned(1331340776);
	        int offsetY = buffer.readSmartNullable((byte) -115);
	        int flags = buffer.readIntBE(1532542462);
	        return new LocBase(kind, type, originX, originY, sizeX, kindField, offsetX, offsetY, flags);
	   }
	   
	    static LocBase readDescriptorBasic(BufferHolder buffer) {
	        // The read order is identical again, so a layout change has to be made in all four
	        // readers.
	        Justification kind = ScriptOpcodes3.getOptionKinds((byte) -1)[buffer.readUnsignedByte((byte) 1)];
	        Alignment type = TextureLoader.getPlanes((short) 222)[buffer.readUnsignedByte((byte) 1)];
	        int originX = buffer.readShortSigned(1331340776);
	        int originY = buffer.readShortSigned(1331340776);
	        int sizeX = buffer.readUnsignedShort(1792068900);
	        int kindField = buffer.readUnsignedShort(1792068900);
	        int offsetX = buffer.readShortSigned(1331340776);
	        int offsetY = buffer.readSmartNullable((byte) -125);
	        int flags = buffer.readIntBE(1416472699);
	        return new LocBase(kind, type, originX, originY, sizeX, kindField, offsetX, offsetY, flags);
	    }
	   
	    static LocBase readDescriptorCompact(BufferHolder buffer) {
	        Justification kind = ScriptOpcodes3.getOptionKinds((byte) -13)[buffer.readUnsignedByte((byte) 1)];
	        Alignment type = TextureLoader.getPlanes((short) 222)[buffer.readUnsignedByte((byte) 1)];
	        int originX = buffer.readShortSigned(1331340776);
	        int originY = buffer.readShortSigned(1331340776);
	        int sizeX = buffer.readUnsignedShort(1792068900);
	        int kindField = buffer.readUnsignedShort(1792068900);
	        int offsetX = buffer.readShortSigned(1331340776);
	        int offsetY = buffer.readSmartNullable((byte) -91);
	        int flags = buffer.readIntBE(541240786);
	        return new LocBase(kind, type, originX, originY, sizeX, kindField, offsetX, offsetY, flags);
	    }
}
