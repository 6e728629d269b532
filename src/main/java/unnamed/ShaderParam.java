/*
 * Abstract base for named parameters built from a ResourceStore: the constructor copies type,
 * name, description, value and subtype into fields that many accessors expose. toString and the
 * describe methods build the same text. The integer accessors share one type check, and the
 * category accessors all return one field. Subclasses supply the abstract lookup and binding
 * methods, and a static helper packs a renderable's placement into a long key.
 */
package unnamed;

public abstract class ShaderParam extends ItemStateUpdater {

   Opcode kind;
   String label;
   String subtitle;
   /**
    * key holds the resource value multiplied by a constant, and the integer accessors multiply it
    * by another constant before returning it.
    */
   int key;
   Opcode category;

   String getLabel() {
      return this.label;
   }

   public abstract boolean loadUniform(int dummy);

   public abstract int lookupLocation(int dummy);

   @Override
   public String toString() {
      try {
         // The text is kind and label joined by a space, with " : " and subtitle added only when
         // subtitle is non-null and non-empty. So label L with subtitle S gives "<kind> L : S",
         // and an empty subtitle gives "<kind> L". A null kind throws here and is rewrapped.
         String text= this.kind.toString() + " " + this.label;
         if(this.subtitle != null && !"".equals(this.subtitle)) {
            text= text + " : " + this.subtitle;
         }

         return text;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alf.toString(" + ')');
      }
   }

   /**
    * getIcon, getBadge, getTag, getGroup and getCategory all return category; kind is exposed only
    * through getKind.
    */
   public Opcode getIcon() {
      return this.category;
   }

   public Opcode getBadge() {
      return this.category;
   }

   // Only integer parameters carry a numeric value
   public int getIndex() {
      if(this.kind != Opcode.INTEGER) {
         throw new ParamTypeException(this, this.kind.toString().toLowerCase());
      }

      return this.key * 612114739;
   }

   public abstract boolean registerUniform(int dummy);

   /**
    * Copies the store's fields once, so reassigning them on the store later does not change this
    * parameter.
    */
   ShaderParam(ResourceStore resource) {
      try {
         this.kind = resource.type;
         this.label = resource.name;
         this.subtitle = resource.description;
         this.key = resource.value * -407513839;
         this.category = resource.subtype;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alf.<init>(" + ')');
      }
   }

   /**
    * describeFull, describeShort, describe and describeEntry build exactly the toString text, but
    * without ErrorReporter wrapping.
    */
   public String describeFull() {
      String text= this.kind.toString() + " " + this.label;
      if(this.subtitle != null && !"".equals(this.subtitle)) {
         text= text + " : " + this.subtitle;
      }

      return text;
   }

   public String describeShort() {
      String text= this.kind.toString() + " " + this.label;
      if(this.subtitle != null && !"".equals(this.subtitle)) {
         text= text + " : " + this.subtitle;
      }

      return text;
   }

   /**
    * getCount, getSlot, getKey and getKeyByte repeat getIndex exactly: any kind other than INTEGER
    * throws ParamTypeException carrying the lowercased kind text.
    */
   public int getCount() {
      if(this.kind != Opcode.INTEGER) {
         throw new ParamTypeException(this, this.kind.toString().toLowerCase());
      }

      return this.key * 612114739;
   }

   public Opcode getTag() {
      return this.category;
   }

   public Opcode getGroup() {
      return this.category;
   }

   public int getSlot() {
      if(this.kind != Opcode.INTEGER) {
         throw new ParamTypeException(this, this.kind.toString().toLowerCase());
      }

      return this.key * 612114739;
   }

   public abstract int getLocation(int dummy);

   public abstract boolean loadUniformSlot(int dummy);

   public int getKey() {
      if(this.kind != Opcode.INTEGER) {
         throw new ParamTypeException(this, this.kind.toString().toLowerCase());
      }

      return this.key * 612114739;
   }

   public String describe() {
      String text= this.kind.toString() + " " + this.label;
      if(this.subtitle != null && !"".equals(this.subtitle)) {
         text= text + " : " + this.subtitle;
      }

      return text;
   }

   public String describeEntry() {
      String text= this.kind.toString() + " " + this.label;
      if(this.subtitle != null && !"".equals(this.subtitle)) {
         text= text + " : " + this.subtitle;
      }

      return text;
   }

   public abstract boolean bindUniform(int dummy);

   public int elementCount(byte dummy) {
      try {
         // Same check and result as getIndex, but any RuntimeException raised here is rewrapped
         // through ErrorReporter.
         if(this.kind != Opcode.INTEGER) {
            throw new ParamTypeException(this, this.kind.toString().toLowerCase());
         }

         return this.key * 612114739;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alf.c(" + ')');
      }
   }

   public Opcode getCategory(int dummy) {
      try {
         return this.category;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alf.z(" + ')');
      }
   }

   public Opcode getKind(int dummy) {
      try {
         return this.kind;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alf.w(" + ')');
      }
   }

   String getLabelAt(int dummy) {
      try {
         return this.label;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alf.h(" + ')');
      }
   }

   // Packs position, type, rotation and definition id into one key
   static long buildFlags(Renderable renderable, int localX, int localY, int dummy) {
      try {
         // 4194304 is 1 << 22, and Long.MIN_VALUE has only bit 63 set.
         long blockBit = 4194304L;
         long signBit = Long.MIN_VALUE;
         LocDefinition definition= client.scene.getTerrain((byte)67).loadDefinitionChecked(renderable.getId(1495345546), 1225654884);
         // The low part is built in int arithmetic: localX from bit 0, localY from bit 7, shape
         // from bit 14, rotation from bit 20, and bit 30 always set. For example, localX 5 and
         // localY 3 give 5 | 384 = 389 before the higher fields are added.
         long flags = localX | localY << 7 | renderable.getShape((byte)20) << 14 | renderable.getRotation(-1689416910) << 20 | 0x40000000;
         // Bit 63 is set when the definition's scaled interactType is zero, and bit 22 when its
         // scaled blockType is one.
         if(definition.interactType * -14692295 == 0) {
            flags|= signBit;
         }

         if(definition.blockType * 1772206397 == 1) {
            flags|= blockBit;
         }

         // The id is widened to long before shifting so it fills bits 32 and up; shifting an int
         // by 32 would leave it unshifted and mix it into the low bits.
         return flags | (long)renderable.getId(-1355975070) << 32;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alf.l(" + ')');
      }
   }
}
