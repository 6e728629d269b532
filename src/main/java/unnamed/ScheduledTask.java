/*
 * A record for a scheduled entry, built once from twelve arguments, in which every field except
 * remaining and status is final. Each numeric field is stored multiplied by a constant, and the
 * getters multiply by a second constant to return the value. The argument-free accessors repeat
 * the computations of getTimeoutMillis and getTimestamp.
 */
package unnamed;

public class ScheduledTask extends LinkedNode {

	ScheduledTask(String name, String title, int sequence, int remaining, int category, long timeoutMillis, int batch, int priority, boolean repeat, boolean persistent, long timestamp, boolean critical) {
		try {
			this.title = title;
			this.name = name;
			this.sequence = sequence * 1748648291;
			this.remaining = remaining * 61823589;
			this.category = category * -1050638339;
			// Changing a storage constant here requires the matching change in every getter that
			// reads the field.
			this.timeoutMillis = timeoutMillis * -6052824560211795289L;
			this.batch = batch * -1187796199;
			this.priority = priority * -905458703;
			this.repeat = repeat;
			this.persistent = persistent;
			this.timestamp = timestamp * -6391418917499691137L;
			this.critical = critical;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "amb.<init>(" + ')');
		}
	}
	
	public long getTimeoutMillis(byte b) {
		try {
			return timeoutMillis * -2185068167965268713L;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "amb.n(" + ')');
		}
	}

	public long getTimestamp(int i) {
		try {
			return timestamp * -8641490838380633985L;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "amb.h(" + ')');
		}
	}
	
	/**
	 * Same computation as getTimeoutMillis, taking no argument.
	 */
	public long getTimeoutMillisValue() {
		return timeoutMillis * -2185068167965268713L;
	}

	public long getTimestampValue() {
		return timestamp * -8641490838380633985L;
	}
	
	/**
	 * Returns exactly what getTimestampValue returns.
	 */
	public long getTimestampCopy() {
		return timestamp * -8641490838380633985L;
	}

	int remaining;
	final int sequence;
	final int category;
	final String title;
	final int priority;
	final boolean repeat;
	final boolean critical;
	final int batch;
	final boolean persistent;
	final long timeoutMillis;
	final long timestamp;
	/**
	 * Not set by the constructor, so it starts null.
	 */
	String status;
	final String name;

}
