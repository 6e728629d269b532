/*
 * Reads a record of an unsigned 16-bit slot followed by flag bytes, and on apply asks the
 * DefinitionTable to remove the range selected by that slot. The five read variants parse
 * identically and the two apply variants make the same call, so a format change must be made in
 * all of them. If no read has run, apply uses the slot preset by the constructor.
 */
package unnamed;

public class ContextValueOp extends AbstractConfigReader {

	@Override
	void readOptions(BufferHolder buffer) {
		this.slot = buffer.readUnsignedShort(1792068900) * 1453415457;
		// The first byte is read only to advance past it; the second decides whether more data
		// follows.
		buffer.readUnsignedByte((byte) 1);
		if (buffer.readUnsignedByte((byte) 1) != 255) {
			// When the second byte is not 255, position is adjusted by a fixed scaled amount and a
			// long is read and discarded; with 255 the record ends after the two bytes.
			buffer.position -= 2075402909;
			buffer.readLongLE((byte) -34);
		}
	}

	@Override
	void readSettings(BufferHolder buffer) {
		this.slot = buffer.readUnsignedShort(1792068900) * 1453415457;
		buffer.readUnsignedByte((byte) 1);
		if (buffer.readUnsignedByte((byte) 1) != 255) {
			buffer.position -= 2075402909;
			buffer.readLongLE((byte) -114);
		}
	}

	@Override
	void decodeFields(BufferHolder buffer, int i) {
		try {
			this.slot = buffer.readUnsignedShort(1792068900) * 1453415457;
			buffer.readUnsignedByte((byte) 1);
			if (buffer.readUnsignedByte((byte) 1) != 255) {
				buffer.position -= 2075402909;
				buffer.readLongLE((byte) -12);
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alx.n(" + ')');
		}
	}

	ContextValueOp(ActionSequence owner) {
		try {
			this.owner = owner;
			this.slot = -1453415457;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alx.<init>(" + ')');
		}
	}

	@Override
	void applyDefinition(DefinitionTable table, byte i) {
		try {
			// slot is rescaled before the call, and a failure in the table call is wrapped with
			// the same tag style as the read failures.
			table.removeRange(slot * 713369569, -551808219);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alx.h(" + ')');
		}
	}

	@Override
	void readModels(BufferHolder buffer) {
		this.slot = buffer.readUnsignedShort(1792068900) * 1453415457;
		buffer.readUnsignedByte((byte) 1);
		if (buffer.readUnsignedByte((byte) 1) != 255) {
			buffer.position -= 2075402909;
			buffer.readLongLE((byte) -108);
		}
	}

	@Override
	void readAnimations(BufferHolder buffer) {
		this.slot = buffer.readUnsignedShort(1792068900) * 1453415457;
		buffer.readUnsignedByte((byte) 1);
		if (buffer.readUnsignedByte((byte) 1) != 255) {
			buffer.position -= 2075402909;
			buffer.readLongLE((byte) -92);
		}
	}

	@Override
	void finishDefinition(DefinitionTable table) {
		table.removeRange(slot * 713369569, -551808219);
	}
	
	int slot;
	
	final ActionSequence owner;
}
