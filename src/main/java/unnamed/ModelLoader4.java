/*
 * Holds a model id and a two-part size decoded from a tagged byte stream, and loads the matching
 * DrawingSurface on demand. Each decoding loop reads one unsigned-byte tag at a time and passes
 * each nonzero tag to readField; a 0 tag ends the stream. Model lookups check store.cache, load
 * from store.archive on a miss and cache only non-null results. The static helpers save a settings
 * string to a browser cookie and raise the client update flag.
 */
package unnamed;

public class ModelLoader4 {


	static int counter;


	ColorSettings  store;


	public int     sizeX;


	public int     sizeY;


	int            modelId;


	/**
	 * Opcode 1 fills modelId. Opcode 2 reads two unsigned bytes, sizeX first and then sizeY. Any
	 * other opcode reads nothing and changes no field.
	 */
	void readFields(BufferHolder bufferHolder, int opcode) {
		if (1 == opcode) {
			this.modelId = 1228124037 * bufferHolder.readSmartNullable(
					(byte) -76);
		} else if (opcode == 2) {
			this.sizeX = 1312923033 * bufferHolder.readUnsignedByte(
					(byte) 1);
			this.sizeY = -1614293963 * bufferHolder.readUnsignedByte(
					(byte) 1);
		}
	}


	/**
	 * Sets nothing, so modelId and both sizes start at 0 and store starts as null.
	 */
	ModelLoader4() {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yy.<init>(" + ')');
		}
	}


	/**
	 * Same decoding as readFields, with exceptions wrapped.
	 */
	void readField(BufferHolder bufferHolder, int opcode, int k) {
		try {
			if (1 == opcode) {
				this.modelId = 1228124037 * bufferHolder.readSmartNullable(
						(byte) -44);
			} else if (opcode == 2) {
				this.sizeX = 1312923033 * bufferHolder.readUnsignedByte(
						(byte) 1);
				this.sizeY = -1614293963 * bufferHolder.readUnsignedByte(
						(byte) 1);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yy.h(" + ')');
		}
	}


	/**
	 * synchronized locks only this loader, not store.cache itself.
	 */
	public synchronized DrawingSurface loadModel(byte k) {
		try {
			// The get and the put both use the scaled modelId as the key, so a loaded model is
			// stored under the key it is looked up by.
			DrawingSurface model = (DrawingSurface) this.store.cache
					.getAndRemove(-1076301491 * this.modelId);
			if (null != model) {
				return model;
			} else {
				// A null result is returned without being cached, so the next call tries the
				// archive again.
				model = ImageDecoder.loadFrameByOffset(this.store.archive,
						-1076301491 * this.modelId, 0);
				if (model != null) {
					this.store.cache.put(model,
							(long) (-1076301491 * this.modelId));
				}

				return model;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yy.w(" + ')');
		}
	}


	void readAllOptions(BufferHolder bufferHolder) {
		while (true) {
			// The tag is one unsigned byte and 0 ends the list. For example, bytes 02 10 20 00 set
			// sizeX from 0x10 and sizeY from 0x20, then stop.
			int tag = bufferHolder.readUnsignedByte((byte) 1);
			if (0 == tag) {
				return;
			}

			this.readField(bufferHolder, tag, -1414596637);
		}
	}


	void readAllExtras(BufferHolder buffer) {
		while (true) {
			int tag = buffer.readUnsignedByte((byte) 1);
			if (tag == 0) {
				return;
			}
			readField(buffer, tag, -2086432415);
		}
	}


	void readAllAttrs(BufferHolder buffer) {
		while (true) {
			int tag = buffer.readUnsignedByte((byte) 1);
			if (tag == 0) {
				return;
			}
			readField(buffer, tag, -1556060524);
		}
	}


	void readAllNodes(BufferHolder buffer, int k) {
		try {
			while (true) {
				int nodeTag = buffer.readUnsignedByte((byte) 1);
				if (nodeTag == 0) {
					return;
				}

				readField(buffer, nodeTag, -1421826418);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yy.n(" + ')');
		}
	}


	/**
	 * Same steps as loadModel; getSecondaryModel and getTertiaryModel repeat them with the same
	 * cache key and archive entry.
	 */
	public synchronized DrawingSurface getPrimaryModel() {
		DrawingSurface model = (DrawingSurface) this.store.cache
				.getAndRemove(-1076301491 * this.modelId);
		if (null != model) {
			return model;
		} else {
			model = ImageDecoder.loadFrameByOffset(this.store.archive,
					-1076301491 * this.modelId, 0);
			if (model != null) {
				this.store.cache.put(model,
						(long) (-1076301491 * this.modelId));
			}

			return model;
		}
	}


	public synchronized DrawingSurface getSecondaryModel() {
		DrawingSurface model = (DrawingSurface) this.store.cache
				.getAndRemove(-1076301491 * this.modelId);
		if (null != model) {
			return model;
		} else {
			model = ImageDecoder.loadFrameByOffset(this.store.archive,
					-1076301491 * this.modelId, 0);
			if (model != null) {
				this.store.cache.put(model,
						(long) (-1076301491 * this.modelId));
			}

			return model;
		}
	}


	public synchronized DrawingSurface getTertiaryModel() {
		DrawingSurface model = (DrawingSurface) this.store.cache
				.getAndRemove(-1076301491 * this.modelId);
		if (null != model) {
			return model;
		} else {
			model = ImageDecoder.loadFrameByOffset(this.store.archive,
					-1076301491 * this.modelId, 0);
			if (model != null) {
				this.store.cache.put(model,
						(long) (-1076301491 * this.modelId));
			}

			return model;
		}
	}


	void readAllTags(BufferHolder buffer) {
		while (true) {
			int tagId = buffer.readUnsignedByte((byte) 1);
			if (tagId == 0) {
				return;
			}

			readField(buffer, tagId, -1704052267);
		}
	}


	// stores the settings in a browser cookie through JavaScript
	static void setCookie(String cookieValue, int k) {
		try {
			// The setting is stored before any check, so it changes even when no cookie is
			// written.
			client.settingsString = cookieValue;
			// When the cache instance is Singletons.instance, the method ends here without writing
			// a cookie.
			if (ViewSize
					.getCacheInstance(-1250228364) == Singletons.instance) {
				return;
			}

			try {
				String pathValue = Applet2.applet
						.getParameter(Category2.pathParam.value);
				String domain = Applet2.applet
						.getParameter(Category2.domainParam.value);
				// The path parameter's value is placed in front of the cookie name, and the domain
				// parameter fills the domain attribute. A null parameter appears as the text null.
				String cookie = pathValue + "settings=" + cookieValue
						+ "; version=1; path=/; domain=" + domain;
				// An empty value gets an expiry at the epoch and Max-Age=0, which makes the
				// browser delete the cookie.
				if (cookieValue.length() == 0) {
					cookie = cookie
							+ "; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0";
				} else {
					// Otherwise the cookie lives 94608000 seconds, which is 1095 days. Expires is
					// the current time plus 94608000000 ms, and Max-Age gives the same span in
					// seconds.
					cookie = cookie
							+ "; Expires="
							+ ModelDecoder
									.formatDate(MonotonicClock.currentTimeChecked(
											-270635168)
											+ 94608000000L)
							+ "; Max-Age=" + 94608000L;
				}

				// escaped so the value cannot leave the JavaScript string literal
				String escaped = cookie.replace("\\", "\\\\").replace("\"", "\\\"");
				ScriptCaller.evaluate(Applet2.applet,
						"document.cookie=\"" + escaped + "\"", -1322407008);
			} catch (Throwable e) {
				// Any failure while reading parameters or running the script is swallowed.
				// client.settingsString keeps the new value.
				;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yy.ml(" + ')');
		}
	}


	public static final void setUpdateFlag(int k) {
		try {
			// Only sets the shared flag; nothing here clears it.
			client.updateFlag = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yy.ki(" + ')');
		}
	}
}
