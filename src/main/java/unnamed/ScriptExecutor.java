package unnamed;

final class ScriptExecutor extends DefinitionKey {
	@Override
	Object fallbackValue(Definition definition) {
		// A NONE template yields -1 without calling into the template.
		return definition.template == ConfigTemplate.NONE ? -1 : definition.template.decode((short) -8664);
	}

	ScriptExecutor(BitMask bitMask, int index, boolean firstFlag, boolean secondFlag) {
		super(bitMask, index, firstFlag, secondFlag, (DefinitionKey) null);
	}

	@Override
	Object resolveValue(Definition definition, int unused) {
		try {
			// Same result as fallbackValue.
			return definition.template == ConfigTemplate.NONE ? -1 : definition.template.decode((short) -19691);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aek.d(" + ')');
		}
	}

	/**
	 * Pops a string and stores its parsed arguments and optional int list on the definition, then
	 * marks the arguments as set.
	 */
	static final void applyStringOperand(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int unused) {
		try {
			String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			int[] triggers = StringUtil2.parseTriggers(text, frame, 2104579644);
			// When an int list was parsed, the string's last character is dropped before the rest
			// is parsed as arguments.
			if (triggers != null) {
				text = text.substring(0, text.length() - 1);
			}

			// objArgs and intArgs are objArgsG and intArgsX: the decoder reads the lists of the three setters of this form (D, E, F) in their order and this pair next.
			definition.objArgsG = ScriptOps8.popArguments(text, frame, -1954049384);
			definition.intArgsX = triggers;
			definition.hasDefaultParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aek.on(" + ')');
		}
	}

	static final void pushOptionalText(ScriptFrame frame, int unused) {
		try {
			ObjectDefinition definition = DefinitionCache.getObjectById(frame.flags[362790975 * (frame.objectCount -= -713281601)], -897853774);
			// A null defaultText is pushed as "", so this never puts null on the string stack.
			if (definition.defaultText == null) {
				frame.objects[-894383231 * (frame.head += 909341825) - 1] = "";
			} else {
				frame.objects[-894383231 * (frame.head += 909341825) - 1] = definition.defaultText;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aek.sl(" + ')');
		}
	}
}
