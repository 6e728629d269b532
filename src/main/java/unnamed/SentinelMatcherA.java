/*
 * Key that resolves a definition to its decoded template, or to -1 when the template is
 * ConfigTemplate.NONE. Both lookups follow this rule; only resolveValue wraps failures.
 */
package unnamed;

final class SentinelMatcherA extends DefinitionKey {

	SentinelMatcherA(BitMask mask, int sortIndex, boolean flagA, boolean flagB) {
		super(mask, sortIndex, flagA, flagB, null);
	}

	@Override
	Object resolveValue(Definition def, int index) {
		try {
			if (ConfigTemplate.NONE == def.template)
				return -1;
			return def.template.decode((short) -14376);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aer.d(" + ')');
		}
	}

	@Override
	Object fallbackValue(Definition def) {
		if (ConfigTemplate.NONE == def.template)
			return -1;
		return def.template.decode((short) -5761);
	}
}
