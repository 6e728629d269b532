/*
 * Key that resolves a definition to its decoded template, or to -1 when the template is
 * ConfigTemplate.DEFAULT or ConfigTemplate.NONE. Both lookups share this rule; only resolveValue
 * wraps failures.
 */
package unnamed;

final class SentinelMatcherB extends DefinitionKey {
	
	SentinelMatcherB(BitMask mask, int sortIndex, boolean flagA, boolean flagB) {
		super(mask, sortIndex, flagA, flagB, null);
	}
	
	@Override
	Object resolveValue(Definition def, int index) {
		try {
			// A template equal to either sentinel never reaches decode.
			if (def.template != ConfigTemplate.DEFAULT
					&& ConfigTemplate.NONE != def.template)
				return def.template.decode((short) -25171);
			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aew.d(" + ')');
		}
	}

	@Override
	Object fallbackValue(Definition def) {
		if (def.template != ConfigTemplate.DEFAULT
				&& ConfigTemplate.NONE != def.template)
			return def.template.decode((short) -17042);
		return -1;
	}
}
