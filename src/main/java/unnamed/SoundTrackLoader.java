/*
 * Parses a per-transform value block. The first reader yields one mask byte per transform index,
 * and a second reader takes the component values packed after the masks. Transform types come from
 * loader.types. Each transform with a nonzero mask becomes an entry with x, y and z values, a
 * two-bit flag and an optional origin index. Entries are staged in shared static arrays, then
 * copied into arrays sized to the entry count; an exception anywhere leaves count at 0.
 */
package unnamed;

public class SoundTrackLoader {
	IntArrayTable loader = null;
	int count = 0;

	short[] zValues;
	short[] indices;
	short[] xValues;
	short[] yValues;
	short[] origins;
	byte[] flags;

	boolean hasType5Transform = false;
	boolean hasType7Transform = false;
	boolean hasType8To10Transform = false;

	static final int VALUE_ONE = 1;
	static final int VALUE_TWO_B = 2;
	static final int VALUE_TWO = 2;


	/**
	 * Staging arrays shared by every instance; more than 500 masked transforms overflow them, and
	 * the catch then leaves count at 0.
	 */
	static short[] tempIndices = new short[500];
	static short[] tempX = new short[500];
	static short[] tempY = new short[500];
	static short[] tempZ = new short[500];
	static short[] tempOrigins = new short[500];
	static byte[] tempFlags = new byte[500];


	SoundTrackLoader(byte[] buffer, IntArrayTable loader)
	{
		this.loader = loader;

		try {

			BufferHolder buf = new BufferHolder(buffer);
			BufferHolder buf2 = new BufferHolder(buffer);

			int version = buf.readUnsignedByte((byte)1);
			buf.position -= 144161478;
			int transformCount = buf.readUnsignedShort(1792068900);
			int entries = 0;
			int lastOrigin = -1;
			int usedOrigin = -1;
			// the second reader walks the values that follow the per-transform mask bytes
			buf2.position = (buf.position * 457405365 + transformCount) * 2075402909;

			for(int index = 0; index < transformCount; index++){
				int type = this.loader.types[index];
				if(type == 0){
					// Records the latest type-0 index, even when its own mask is zero, as the
					// candidate origin for later type 1 to 3 entries.
					lastOrigin = index;
				}

				int mask = buf.readUnsignedByte((byte)1);

				// A zero mask means the transform gets no entry and consumes no values.
				if(mask <= 0){
					continue;
				}

				if(type == 0){
					usedOrigin = index;
				}

				tempIndices[entries] = (short)index;
				int defaultValue = 0;
				// Absent components default to 128 for types 3 and 10, and to 0 otherwise.
				if(type == 3 || type == 10){
					defaultValue = 128;
				}

				// From version 2 on, each present type-7 component is followed by a second packed
				// value, which is read and dropped.
				if(version >= 2 && type == 7){

					if((mask & 1) != 0){
						tempX[entries] = (short)buf2.readPackedValue(-1870559299);
						buf2.readPackedValue(-1913993129);
					} else{
						tempX[entries] = (short)defaultValue;
					}

					if((mask & 2) != 0){
						tempY[entries] = (short)buf2.readPackedValue(-2012371840);
						buf2.readPackedValue(1850944194);
					} else{
						tempY[entries] = (short)defaultValue;
					}

					if((mask & 4) != 0){
						tempZ[entries] = (short)buf2.readPackedValue(1952082288);
						buf2.readPackedValue(1537488270);
					} else{
						tempZ[entries] = (short)defaultValue;
					}
				} else{
					if((mask & 1) != 0){
						tempX[entries] = (short)buf2.readPackedValue(1912395052);
					} else{
						tempX[entries] = (short)defaultValue;
					}

					if((mask & 2) != 0){
						tempY[entries] = (short)buf2.readPackedValue(-131433378);
					} else{
						tempY[entries] = (short)defaultValue;
					}

					if((mask & 4) != 0){
						tempZ[entries] = (short)buf2.readPackedValue(76542166);
					} else{
						tempZ[entries] = (short)defaultValue;
					}
				}

				// Bits 3 and 4 of the mask become a flag from 0 to 3; bits 0 to 2 choose which
				// components are read.
				tempFlags[entries] = (byte)(mask >>> 3 & 3);
				if(type == 2 || type == 9){
					// Types 2 and 9 are scaled by 4 and wrapped to 14 bits: 5000 becomes 20000 &
					// 16383 = 3616.
					tempX[entries] = (short)(tempX[entries] << 2 & 16383);
					tempY[entries] = (short)(tempY[entries] << 2 & 16383);
					tempZ[entries] = (short)(tempZ[entries] << 2 & 16383);
				}

				tempOrigins[entries] = -1;
				if(type == 1 || type == 2 || type == 3){
					// An origin is attached only if that type-0 index has not been used yet,
					// either by its own entry or by an earlier one. With types 0, 1, 2 and masks
					// 0, 1, 1, entry 1 gets origin 0 and entry 2 gets -1.
					if(lastOrigin > usedOrigin){
						tempOrigins[entries] = (short)lastOrigin;
						usedOrigin = lastOrigin;
					}
				} else if(type == 5){
					hasType5Transform = true;
				} else if(type == 7){
					hasType7Transform = true;
				} else if(type == 9 || type == 10 || type == 8){
					hasType8To10Transform = true;
				}

				entries++;
			}

			if(buf2.position * 457405365 != buffer.length){
				throw new RuntimeException();
			}

			count = entries;

			this.indices = new short[entries];
			xValues = new short[entries];
			yValues = new short[entries];
			this.zValues = new short[entries];
			origins = new short[entries];
			this.flags = new byte[entries];

			for(int index = 0; index < entries; index++){
				this.indices[index] = tempIndices[index];
				this.xValues[index] = tempX[index];
				this.yValues[index] = tempY[index];
				this.zValues[index] = tempZ[index];
				this.origins[index] = tempOrigins[index];
				this.flags[index] = tempFlags[index];
			}
		}
		catch(Exception exception){
			count = 0;
			hasType5Transform = false;
			hasType7Transform = false;
		}

	}

}
