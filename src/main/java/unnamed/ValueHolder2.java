/*
 * Holds one object, stored at construction alongside the index passed to CacheNode, and returns it
 * from getEntry, nextValue and getValue. isEmpty and contains report false whatever the value or
 * index.
 */
package unnamed;

public class ValueHolder2 extends CacheNode {
	Object value;
	@Override
	Object getEntry(int index) {
		try {
			return value;
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aop.n(").append(')').toString());
		}
	}
	@Override
	boolean isEmpty() {
		return false;
	}
	@Override
	boolean contains(int index) {
		try {
			return false;
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aop.h(").append(')').toString());
		}
	}
	@Override
	Object nextValue() {
		return value;
	}
	@Override
	Object getValue() {
		return value;
	}
	/**
	 * value may be any object, null included; it is stored without a check.
	 */
	ValueHolder2(Object value, int index) {
		super(index);
		try {
			this.value = value;
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aop.<init>(").append(')').toString());
		}
	}
}
