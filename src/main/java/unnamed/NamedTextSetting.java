/*
 * Reads an optional text and two signed bytes from a buffer and copies them into a
 * DefinitionTable. The five read methods share one layout: a nullable string, then, only when it
 * is present, an unsigned byte that is skipped, then primary and secondary. applyDefinition and
 * finishDefinition always set name, even to null, but set typeCode and group only when text is
 * present. A null text therefore leaves those two fields as they were. setWidgetField is a
 * separate static helper that stores a value on a PendingEvent.
 */
package unnamed;

public class NamedTextSetting extends AbstractConfigReader {

  final ActionSequence actionSequence;
  String text;
  byte secondary;
  byte primary;

  @Override
  void readModels(BufferHolder buffer) {
    this.text = buffer.readNullableString(942700927);
    // When the string is null, nothing more is read. primary and secondary keep their earlier
    // values, and the buffer is left just past the string.
    if(null != this.text) {
      // This byte is read only to move past it; its value is discarded.
      buffer.readUnsignedByte((byte)1);
      this.primary = buffer.readSignedByte(-234329052);
      this.secondary = buffer.readSignedByte(454074991);
    }

  }

  NamedTextSetting(ActionSequence actionSequence) {
    try {
      this.actionSequence = actionSequence;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "alc.<init>(" + ')');
    }
  }

  @Override
  void applyDefinition(DefinitionTable cache, byte unused) {
    try {
      cache.name = this.text;
      // Tests text rather than the table's name field, though both hold the same reference at this
      // point.
      if(this.text != null) {
        cache.typeCode = this.primary;
        cache.group = this.secondary;
      }

    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "alc.h(" + ')');
    }
  }

  @Override
  void readSettings(BufferHolder buffer) {
    this.text = buffer.readNullableString(182361916);
    if(null != this.text) {
      buffer.readUnsignedByte((byte)1);
      this.primary = buffer.readSignedByte(-557849286);
      this.secondary = buffer.readSignedByte(-1899880565);
    }

  }

  @Override
  void decodeFields(BufferHolder buffer, int unused) {
    try {
      this.text = buffer.readNullableString(1330337370);
      if(null != this.text) {
        buffer.readUnsignedByte((byte)1);
        this.primary = buffer.readSignedByte(-2063927598);
        this.secondary = buffer.readSignedByte(-231713887);
      }

    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "alc.n(" + ')');
    }
  }

  @Override
  void readOptions(BufferHolder buffer) {
    this.text = buffer.readNullableString(1544877248);
    if(null != this.text) {
      buffer.readUnsignedByte((byte)1);
      this.primary = buffer.readSignedByte(1408733656);
      this.secondary = buffer.readSignedByte(-925146237);
    }

  }

  @Override
  void readAnimations(BufferHolder buffer) {
    this.text = buffer.readNullableString(160696720);
    if(null != this.text) {
      buffer.readUnsignedByte((byte)1);
      this.primary = buffer.readSignedByte(-232843596);
      this.secondary = buffer.readSignedByte(1872776820);
    }

  }

  @Override
  void finishDefinition(DefinitionTable cache) {
    cache.name = this.text;
    if(this.text != null) {
      cache.typeCode = this.primary;
      cache.group = this.secondary;
    }

  }

  static void setWidgetField(int widgetId, int widgetValue, short unused) {
    try {
      // Looks up or creates the event for key 1 and widgetId and marks it linked. It then stores
      // widgetValue multiplied by 1691703657, not the raw number.
      PendingEvent event = PendingEvent.lookupOrCreate(1, widgetId);
      event.markLinked((byte)21);
      event.value = widgetValue * 1691703657;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "alc.ak(" + ')');
    }
  }
}
