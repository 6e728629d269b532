/*
 * Holds a position as a level plus x, y and z, with every field kept encoded: each write
 * multiplies the plain value by a fixed constant, and each read multiplies by a paired one.
 * Instances come from the constructors or from the static obtain* factories. Inside a lock on the
 * shared pool array, those factories either allocate a new instance or refill a pooled one. A
 * position can also be unpacked from one int, where -1 marks no position. Output goes through
 * writeTo, the decode family reads it back in the same order, and the class can also render itself
 * as text with a split view of x and z.
 */
package unnamed;

public class Coord extends ListNode implements Streamable
	{

	  /**
	   * Each position field holds the plain value times a fixed write constant. Code that needs
	   * the plain value multiplies by the matching read constant, as toString and writeTo do.
	   * Never assign a plain value straight to these fields.
	   */
	  public int level;
	  public int	x;
	  public int y;
	  public int		z;

	  /**
	   * Count of pooled instances, kept encoded like the position fields. The obtain* factories
	   * allocate whenever it reads as zero.
	   */
	  static int pooledCount;
	  /**
	   * Shared array of reusable instances, which every obtain* factory also uses as its lock
	   * object. It starts empty here.
	   */
	  static Coord[] pool;
	
	 
	  
	  static
	  	{
	      pool =  new Coord[0];
	  	}
	  
	  /**
	   * Prints the plain level and x, y, z, then splits x and z three ways: the bits above 15, the
	   * six bits 9 to 14, and the low nine bits. For x = 40000 this gives 1, 14 and 64, since
	   * 40000 >> 15 is 1, (40000 >> 9) & 0x3f is 78 & 63 = 14, and 40000 & 0x1ff is 64.
	   */
	  @Override
	public String toString()
	  	{
	    try {
	      return 
	      	"Level: " + 
	      	-845928089 * level + " Coord: " +
	    	x * -639541051	+ "," +
	      	y * -627091813 + "," +
	            z * -1755699457 + " Coord Split: " +
	                ((x * -639541051 >> 15)
	              		+ ","
	              + (-1755699457 * z >> 15)) + ","
	          		+ (((x * -639541051 >> 9) & 0x3f) 
	          		+ ","
	          		+ ((z * -1755699457 >> 9) & 0x3f) ) + ","
	          		+ ((-639541051 * x & 0x1ff)
	          		+ ","
	          		+ (z * -1755699457 & 0x1ff));
	  		    }
	  catch (RuntimeException runtimeexception)
		    {
			    // Any runtime failure is rethrown through ExceptionWrapper with a tag string for
			    // this method, a pattern the other wrapped methods share.
			    throw ExceptionWrapper.wrap(runtimeexception,
			               new StringBuilder().append("agw.toString(").append(')')
			                                  .toString());
		    }
	  }
	  
	  /**
	   * Stores each argument encoded; reset, setAll and setValues apply the same four write
	   * constants.
	   */
	  public Coord(int level, int x, int y, int z)
		{
			super();
			try
				{
					this.level = 1417667159 * level;
					this.x = x * 1120607757;
					this.y = -15360109 * y;
					this.z = z * 1068816639;
				}
			catch (RuntimeException runtimeexception)
				{
					throw ExceptionWrapper.wrap(runtimeexception,
							new StringBuilder().append("agw.<init>(").append(')')
							.toString());
				}
		}

	  /**
	   * Copies the encoded fields as they are. Both instances use the same encoding, so no decode
	   * and re-encode step is needed.
	   */
	  Coord(Coord other)
	  	{
	      super();
	      try {
	          this.level = (1) * other.level;
	          this.x =  (1)*other.x;
	          this.y = 1* other.y;
	          this.z =(1)*other.z;
	      	}
	      	catch (RuntimeException runtimeexception)
	          	{
	              throw ExceptionWrapper.wrap
	                 (runtimeexception, new StringBuilder().append("agw.<init>(")
	                  					.append(')').toString());
	          	}
	  	}

	  /**
	   * Takes a pooled instance when one is counted and otherwise allocates. The check and the
	   * take run inside one lock on pool. obtainAt, obtainXyz and obtainFrom repeat this logic
	   * exactly.
	   */
	  public static Coord obtain(int level, int x, int y, int z)
		{
			synchronized (pool)
				{
					if (906861405 * pooledCount == 0)
						return new Coord(level, x, y, z);
					// The compound assignment updates pooledCount first, and the updated value
					// picks the slot. The return reads that same slot, so the instance that was
					// just reset is the one handed out.
					pool[(pooledCount -= 814649589) * 906861405]
							.reset(level, x, y, z, (byte) 3);
					return pool[pooledCount * 906861405];
				}
		}
	  
	  /**
	   * Overwrites all four fields with newly encoded values, so a pooled instance keeps nothing
	   * from its previous use.
	   */
	  void reset(int level, int x, int y, int z, byte dummy)
	  	{
	      try {
	          this.level = 1417667159 * level;
	          this.x = x * 1120607757;
	          this.y = -15360109 * y;
	          this.z = z * 1068816639;
	      	}
	      	catch (RuntimeException runtimeexception)
	          	{
	             	throw ExceptionWrapper.wrap
	                 	(runtimeexception, new StringBuilder().append("agw.x(").append(')')
	                  					.toString());
	          	}
	      }
	  
	  /**
	   * Raw field copy, like the copy constructor; obtainCopy and obtainClone use it to refill a
	   * pooled instance.
	   */
	  void copyFrom(Coord other, int dummy)
	  	{
	  		  try {
		          this.level = (1)*other.level;
		          this.x = (1)*other.x;
		          this.y = (1)*other.y;
		          this.z = (1)*other.z;
		      }
	  	catch (RuntimeException runtimeexception)
	          {
	             throw ExceptionWrapper.wrap
	                 (runtimeexception, new StringBuilder().append("agw.l(").append(')')
	                  					.toString());
	          }
	  }
	  
	  // packed layout: level in bits 28-29, x in bits 14-27, z in bits 0-13
	  void decodePacked(int packed, boolean basePos, byte dummy)
	  	{
	      try {
	          // A packed value of -1 means no position. Only level is set, to the encoded form of
	          // -1 (what setAll(-1, ...) would store), and x, y, z keep whatever they held before.
	          if ((packed == -1))
	          {
	         //invalid packed
	              level = ((-1417667159));

	          }
		          else 
		          {
		          // Example: packed 0x1000C005 has level bits 28-29 = 1, x field (bits 14-27) = 3
		          // and z field (bits 0-13) = 5. Both fields are shifted left by 9, giving level
		          // 1, x 1536, y 0, z 2560. Bits 30-31 are masked off.
		          level = ((packed >> 28) & 0x3) * 1417667159;
		          x = ((packed >> 14 & 0x3fff) << 9)*1120607757;
		          y = 0;
		          z = ((packed & 0x3fff) << 9)*1068816639;
		          // With basePos set, a fixed amount is subtracted from the encoded x and z after
		          // unpacking.
		          if (basePos) {
		              x -= 887223040;
		              z -= 1260847360;
		          	}
		      	}
	      	}
	      	catch (RuntimeException runtimeexception)
	          	{
	             	throw ExceptionWrapper.wrap
	                 	(runtimeexception, new StringBuilder().append("agw.g(").append(')')
	                  					.toString());
	          	}
	      }
	  
	  
	  /**
	   * Same unpacking as decodePacked, without the exception wrapping.
	   */
	  void unpackPacked(int packed, boolean basePos)
	  	{
          if ((packed == -1))
              level = ((-1417667159));

          else {
              level = ((packed >> 28) & 0x3) * 1417667159;
              x = ((packed >> 14 & 0x3fff) << 9)*1120607757;
              y = 0;
              z = ((packed & 0x3fff) << 9)*1068816639;
              if (basePos) {
                  x -= 887223040;
                  z -= 1260847360;
              	} 
          	}
	  	}

	  /**
	   * Writes one byte of plain level, then plain x, y and z as ints. Every read-side method
	   * (decode, read, readData, unpack) reads a byte and three big-endian ints in that order, so
	   * both sides must change together.
	   */
	  public  void writeTo(BufferHolder b, byte i)
	  	{
			try {
				b.writeByte(-845928089 * level, 2110630692);
		      b.writeInt(-639541051 * x, 204965831);
		      b.writeInt(y * -627091813, 
		          388580407);
		      b.writeInt(-1755699457 * z, -1402083781);
				}
				catch (RuntimeException runtimeexception)
					{
						throw ErrorTracer.wrap(runtimeexception, new StringBuilder().append("agw.a(")
								.append(')').toString());
					}
	
	  		}
	
	/**
	 * Both type queries return the fixed id from getTypeId.
	 */
	@Override
	public int typeId()
	  	{
	      	return getTypeId();
	  	}

	/**
	 * Same record as writeTo without the exception wrapper; writeLevelCoords repeats it.
	 */
	void writeCoords(BufferHolder bb)
		{
		bb.writeByte((-845928089 * level), -1940454873
			      );
		bb.writeInt(-639541051 * x, -2080442565);
		bb.writeInt(y * -627091813, 
			          -1761925965);
		bb.writeInt(-1755699457 * z, 805668939);
		}
	
	/**
	 * encode, write, serialize, writeData and pack all delegate to writeTo, so the record format
	 * lives in one place.
	 */
	@Override
	public void encode(BufferHolder buffer, int dummy)  {
		  try {
		      writeTo(buffer, (byte)-76);
		  } catch (RuntimeException runtimeexception) {
		      throw ExceptionWrapper
		          .wrap(runtimeexception, new StringBuilder().append("agw.h(").append(')').toString());
		  }
		}

	/**
	 * Builds straight from a packed int using the same rules as decodePacked. With -1, x, y and z
	 * stay at their default 0.
	 */
	Coord(int packed, boolean basePos)
	  	{
	      	super();
	      	try {
	          if ((packed == -1))
	          	{
	                level = (-1417667159);
	                //packed invalid
	        		}
	          else {
	              level = ((packed >> 28) & 0x3) * 1417667159;
	              x = ((packed >> 14 & 0x3fff) << 9)*1120607757;
	              y = 0;
	              z = ((packed & 0x3fff) << 9)*1068816639;
	              if (basePos) {
	                  x -= 887223040;
	                  z -= 1260847360;
	              	} 
	          	}
	      	}
	      	catch (RuntimeException runtimeexception)
	          {
	              throw ExceptionWrapper.wrap
	                  (runtimeexception, new StringBuilder().append("agw.<init>(")
	                   					.append(')').toString());
	          }
	  	}
	
	
	/**
	 * describeLevel, describeCoords, describeFull and describeSplit produce the same text as
	 * toString, without its exception wrapping.
	 */
	public String describeLevel()
		{
			return
					"Level: " +
							-845928089 * level + " Coord: " +
							x * -639541051	+ "," +
							y * -627091813 + "," +
							z * -1755699457 + " Coord Split: " +
							((x * -639541051 >> 15)
									+ "," +
									(-1755699457 * z >> 15)) + "," +
							 ((
							(x * -639541051 >> 9) & 0x3f)
									+ "," +
									((z * -1755699457 >> 9) & 0x3f) ) + "," +
							((-639541051 * x & 0x1ff)
									+ "," +
									(z * -1755699457 & 0x1ff));
		}

	public static Coord obtainCopy(Coord other) {
	    synchronized (pool) {
	        if (906861405 * pooledCount == 0)
	            return new Coord(other);
	        pool[(pooledCount -= 814649589) * 906861405].copyFrom(other, 1991718476);
	        return pool[pooledCount * 906861405];
	    }
	}

	public static Coord obtainAt(int level, int x, int y, int z) {
	    synchronized (pool) {
	        if (906861405 * pooledCount == 0)
	            return new Coord(level, x, y, z);
	        pool[(pooledCount -= 814649589) * 906861405].reset(level, x, y, z, (byte) 3);
	        return pool[pooledCount * 906861405];
	    }
	}

	public String describeCoords()
		{
			return
					"Level: " +
							-845928089 * level + " Coord: " +
							x * -639541051	+ "," +
							y * -627091813 + "," +
							z * -1755699457 + " Coord Split: " +
							((x * -639541051 >> 15)
									+ "," +
									(-1755699457 * z >> 15)) + "," +
							 ((
							(x * -639541051 >> 9) & 0x3f)
									+ "," +
									((z * -1755699457 >> 9) & 0x3f) ) + "," +
							((-639541051 * x & 0x1ff)
									+ "," +
									(z * -1755699457 & 0x1ff));
		}
	
	/**
	 * Each value read is re-encoded with the write constants as it is stored, mirroring the
	 * byte-then-three-ints order of writeTo.
	 */
	@Override
	public void decode(BufferHolder buffer, byte i) {
	      try {
	          level = buffer.readByte((byte) 1) * 1417667159;
	          x = buffer.readIntBE(-1117131374) * 1120607757;
	          y = buffer.readIntBE(1004043553) * -15360109;
	          z = buffer.readIntBE(1474880601) * 1068816639;
	      } catch (RuntimeException runtimeexception) {
	          throw ExceptionWrapper
	              .wrap(runtimeexception, new StringBuilder().append("agw.w(").append(')').toString());
	      }
	}

	@Override
	public void write(BufferHolder buffer)
		{
					writeTo(buffer, (byte)-60);
		}

	
	
	
	void writeLevelCoords(BufferHolder buffer)
  	{
        buffer.writeByte
              		(-845928089 * level,
              		-1716225750);
        buffer.writeInt
            (-639541051 * x, 105900359);
        buffer.writeInt
            (y * -627091813, -1079712324);
        buffer.writeInt
            (-1755699457 * z,
             -1569404785);
  	}

	public static Coord obtainXyz(int level, int x, int y, int z) {
		synchronized (pool) {
			if (906861405 * pooledCount == 0)
				return new Coord(level, x, y, z);
			pool[(pooledCount -= 814649589) * 906861405].reset(level, x, y, z, (byte) 3);
			return pool[pooledCount * 906861405];
		}
	}
	
	/**
	 * Passes the plain x, y and z to Bounds; the level is not included.
	 */
	public Bounds getBoundsAt(int dummy) {
	    try {
	        return new Bounds(x * -639541051, y * -627091813, z * -1755699457);
	    } catch (RuntimeException runtimeexception) {
	        throw ExceptionWrapper.wrap
	              (runtimeexception, new StringBuilder().append("agw.p(").append(')').toString());
	    }
	}
	
	public static Coord obtainClone(Coord positionData) {
		synchronized (pool) {
			if (906861405 * pooledCount == 0)
				return new Coord(positionData);
			pool[(pooledCount -= 814649589) * 906861405].copyFrom(positionData, 1991718476);
			return pool[pooledCount * 906861405];
		}
	}

	/**
	 * Pooled counterpart of the packed-int constructor. A reused instance is refilled by
	 * decodePacked, so with packed -1 its old x, y and z survive.
	 */
	public static Coord obtainLevel(int packed, boolean basePos) {
		synchronized (pool) {
			if (0 == 906861405 * pooledCount)
					return new Coord(packed, basePos);
				
			pool[(pooledCount
					-= 814649589) * 906861405].decodePacked(packed, basePos, (byte) -119);
			return pool[906861405 * pooledCount];
		}
	}

	/**
	 * setAll and setValues encode like reset, without the exception wrapper.
	 */
	void setAll(int level, int x, int y, int z)
		{		  
					 this.level = (level)*1417667159;
				    this.x = (x)*1120607757;
				    this.y = (y)*-15360109;
				    this.z = (z)*1068816639;
		 }



	void setValues(int level, int x, int y, int z)
		{
				 this.level = level*1417667159;
				 this.x = x*1120607757;
				 this.y = y*-15360109;
				 this.z = z*1068816639;
			 }

	public String describeFull()
		{
			return
					"Level: " +
							-845928089 * level + " Coord: " +
							x * -639541051	+ "," +
							y * -627091813 + "," +
							z * -1755699457 + " Coord Split: " +
							((x * -639541051 >> 15)
									+ "," +
									(-1755699457 * z >> 15)) + "," +
							 ((
							(x * -639541051 >> 9) & 0x3f)
									+ "," +
									((z * -1755699457 >> 9) & 0x3f) ) + "," +
							((-639541051 * x & 0x1ff)
									+ "," +
									(z * -1755699457 & 0x1ff));
		}
	

	/**
	 * A fresh instance starts with the -1 level that also marks an invalid packed value, and plain
	 * x, y, z of 0.
	 */
	public Coord()
		{
		  level = this.level = (-1417667159);
		}

	public String describeSplit() {
		return
				"Level: " +
						-845928089 * level + " Coord: " +
						x * -639541051 + "," +
						y * -627091813 + "," +
						z * -1755699457 + " Coord Split: " +
						((x * -639541051 >> 15)
								+ "," +
								(-1755699457 * z >> 15)) + "," +
						((
								(x * -639541051 >> 9) & 0x3f)
								+ "," +
								((z * -1755699457 >> 9) & 0x3f)) + "," +
						((-639541051 * x & 0x1ff)
								+ "," +
								(z * -1755699457 & 0x1ff));
	}

	static int getTypeId() {
		return 13;
	}

	@Override
	public int getType(byte dummy)
		{
			try {
				int i = getTypeId();
		      return i;
		  } catch (RuntimeException runtimeexception) {
		      throw ExceptionWrapper
		          .wrap(runtimeexception, new StringBuilder().append("agw.n(").append(')').toString());
		  }
	}

	@Override
	public void serialize(BufferHolder buffer) {
		  writeTo(buffer, (byte)-125);
	}

	@Override
	public void writeData(BufferHolder buffer) {
		writeTo(buffer, (byte)-82);
	}

	public static Coord obtainFrom(int level, int baseX, int baseY, int baseZ) {
	    synchronized (pool) {
	        if (0 == pooledCount * 906861405)
	            return new Coord(level, baseX, baseY, baseZ);
	        pool[((pooledCount -= 814649589)
	                               * 906861405)]
	            .reset(level, baseX, baseY, baseZ, (byte) 3);
	  							return pool[906861405 * pooledCount];
	    }
	}

	@Override
	public void pack(BufferHolder buffer) {
		writeTo(buffer, (byte)-52);
	}

	/**
	 * read, readData and unpack repeat decode without its wrapper.
	 */
	@Override
	public void read(BufferHolder buffer) { 
		  level = buffer.readByte((byte) 1) * 1417667159;
		  x = buffer.readIntBE(-929033766) * 1120607757;
		  y = buffer.readIntBE(798025548) * -15360109;
		  z
		      = buffer.readIntBE(-379369502) * 1068816639;
	}

	@Override
	public void readData(BufferHolder buffer) {  
		  level = buffer.readByte((byte) 1) * 1417667159;
		  x = buffer.readIntBE(-1510338551) * 1120607757;
		  y = buffer.readIntBE(425900918) * -15360109;
		  z
		      = buffer.readIntBE(667734944) * 1068816639;
	}

	@Override
	public void unpack(BufferHolder buffer) {
		  level = buffer.readByte((byte) 1) * 1417667159;
		  x = buffer.readIntBE(-1861804591) * 1120607757;
		  y = buffer.readIntBE(181675241) * -15360109;
		  z
		      = buffer.readIntBE(782788601) * 1068816639;
	}
	}
