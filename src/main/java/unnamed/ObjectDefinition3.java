/*
 * Holds four final int values, set either from arguments or randomly, each stored as a product
 * with a fixed constant. Static helpers sit alongside it. Most are script ops that pop from or
 * push onto a ScriptFrame's int stack (flags, indexed through objectCount) or its string stack
 * (objects, indexed through head). The others are a UTF-8 encoder and a widget layout routine that
 * recomputes offsets from a parent's size. Every method rethrows a RuntimeException through
 * ExceptionWrapper with a short tag.
 */
package unnamed;

public class ObjectDefinition3 {
	public final int minSize;
	public final int stepSize;
	public final int maxSize;
	public final int variant;
	static ScreenTypeEnum sharedState;

	/**
	 * Uses the same four multipliers as the random constructor, so both constructors store values
	 * in the same form.
	 */
	ObjectDefinition3(int minSizes, int sizeDelta, int maxSize, int submodelSpacing) {
		try {
			this.minSize = minSizes * -1635742847;
			this.stepSize = sizeDelta * 509946927;
			this.maxSize = maxSize * 1985290875;
			this.variant = submodelSpacing * -1595334831;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ov.<init>(" + ')');
		}
	}

	ObjectDefinition3() {
		try {
			// Math.random() is in [0,1), so the truncated terms give minSize 32–35, stepSize 3–4
			// and maxSize 16–18 before scaling.
			this.minSize = (32 + (int)(Math.random() * 4.0D)) * -1635742847;
			this.stepSize = (3 + (int)(Math.random() * 2.0D)) * 509946927;
			this.maxSize = (16 + (int)(Math.random() * 3.0D)) * 1985290875;
			// A display setting of 1 narrows variant to 0–5. Any other setting allows 0–11.
			if(ClientVarSource.preferences.displaySetting.getValue(-2034935905) == 1) {
				this.variant = (int)(Math.random() * 6.0D) * -1595334831;
			} else {
				this.variant = (int)(Math.random() * 12.0D) * -1595334831;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ov.<init>(" + ')');
		}
	}

	static final void dispatchHandler(ScriptFrame script, int dummy) {
		try {
			// Takes readyList when the frame is dirty and pendingList otherwise, and passes that
			// state's current region and file on.
			ScriptState state = script.dirty?script.readyList:script.pendingList;
			ScriptEngine.restoreTextField(state.currentRegion, state.currentFile, script, 857531154);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ov.jo(" + ')');
		}
	}

	/**
	 * Encodes each char of text into bytes from offset and returns the number of bytes written.
	 * Chars up to 127 take 1 byte, up to 2047 take 2, and the rest take 3. Example: 'é' (233)
	 * becomes 192|(233>>6)=195 and 128|(233&63)=169. bytes needs up to 3 × length free bytes after
	 * offset, or the index error is wrapped.
	 */
	public static int encodeUtf8(byte[] bytes, int offset, CharSequence text, int dummy) {
		try {
			int length = text.length();
			int position = offset;

			for(int index = 0; index < length; ++index) {
				char ch = text.charAt(index);
				if(ch <= 127) {
					bytes[position++] = (byte)ch;
				} else if(ch <= 2047) {
					bytes[position++] = (byte)(192 | ch >> 6);
					bytes[position++] = (byte)(128 | ch & 63);
				} else {
					bytes[position++] = (byte)(224 | ch >> 12);
					bytes[position++] = (byte)(128 | ch >> 6 & 63);
					bytes[position++] = (byte)(128 | ch & 63);
				}
			}

			return position - offset;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ov.h(" + ')');
		}
	}

	static final void popRectangle(ObjectDefinition target, ScriptContext model, ScriptFrame script, int dummy) {
		try {
			// Pops four ints at once and assigns them in stack order to recolorHue, recolorSaturation,
			// recolorLightness and recolorAmount.
			script.objectCount -= 1441840892;
			target.recolorHue = script.flags[script.objectCount * 362790975] * 1284965293;
			target.recolorSaturation = script.flags[1 + script.objectCount * 362790975] * -1804244583;
			target.recolorLightness = script.flags[script.objectCount * 362790975 + 2] * -208813919;
			target.recolorAmount = script.flags[script.objectCount * 362790975 + 3] * -1213417735;
			// Runs only after all four fields are assigned.
			WidgetUpdater.markDirty(target, -1716738108);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ov.dy(" + ')');
		}
	}

	static final void pushClientValue(ScriptFrame script, int dummy) {
		try {
			// Uses the same objectCount step and index form as the other pushes in this file,
			// writing into the new top slot.
			script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = client.pendingId * 84490395;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ov.aqy(" + ')');
		}
	}

	/**
	 * Each axis has a mode. Mode 0 uses the stored value as the offset. Mode 1 measures it back
	 * from the parent's far edge. Mode 2 treats it as a fraction of the parent in 1/16384 units:
	 * for a value of 8192 and a parentWidth of 800, 8192*800>>14 = 400. Mode 4 derives one axis
	 * from the other through layerId and layoutMode, and X is handled before Y.
	 */
	static void updateWidgetPosition(ObjectDefinition target, int parentWidth, int parentHeight, boolean invokeScript, int dummy) {
		try {
			// Captures the old offsets so that only a real change queues the script event further
			// down.
			int oldOffsetX = target.offsetX * -128705519;
			int oldOffsetY = target.offsetY * 1181036595;
			if(0 == target.hasVariants) {
				target.offsetX = -1630338975 * target.colorIndex;
			} else if(target.hasVariants == 1) {
				target.offsetX = 1910265073 * (parentWidth - -1209949583 * target.colorIndex);
			} else if(2 == target.hasVariants) {
				target.offsetX = (-1209949583 * target.colorIndex * parentWidth >> 14) * 1910265073;
			}

			if(target.hasFrames == 0) {
				target.offsetY = target.tintIndex * -1911395723;
			} else if(1 == target.hasFrames) {
				target.offsetY = (parentHeight - -1077271217 * target.tintIndex) * -2101785861;
			} else if(target.hasFrames == 2) {
				target.offsetY = (parentHeight * (target.tintIndex * -1077271217) >> 14) * -2101785861;
			}

			if(target.hasVariants == 4) {
				target.offsetX = 1910265073 * (target.layerId * -434480599 * (target.offsetY * 1181036595) / (2112254277 * target.layoutMode));
			}

			if(4 == target.hasFrames) {
				target.offsetY = -2101785861 * (target.offsetX * -128705519 * (target.layoutMode * 2112254277) / (target.layerId * -434480599));
			}

			// Clamping applies only when client.clampComponents is set and the component has
			// settings flags or a definitionType of 0. If both offsets are under 5, both are reset
			// to fixed stored values. Otherwise each non-positive offset is reset on its own.
			if(client.clampComponents && (client.getComponentSettings(target).flags * 1949332803 != 0 || -1347590595 * target.definitionType == 0)) {
				if(target.offsetY * 1181036595 < 5 && -128705519 * target.offsetX < 5) {
					target.offsetY = -1918994713;
					target.offsetX = 961390773;
				} else {
					if(1181036595 * target.offsetY <= 0) {
						target.offsetY = -1918994713;
					}

					if(-128705519 * target.offsetX <= 0) {
						target.offsetX = 961390773;
					}
				}
			}

			// The widget whose packedSize matches ObjectDefinition.seedF becomes client.viewport.
			if(target.packedSize * 1374932217 == ObjectDefinition.seedF * 241632811) {
				client.viewport = target;
			}

			// The event is queued only when invokeScript is set, handler arguments exist, and at
			// least one offset differs from its value on entry.
			if(invokeScript && null != target.objArgsH && (oldOffsetX != -128705519 * target.offsetX || 1181036595 * target.offsetY != oldOffsetY)) {
				ScriptFrame2 event = new ScriptFrame2();
				event.dest = target;
				event.values = target.objArgsH;
				client.queueB.appendNode(event, -733245119);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ov.kp(" + ')');
		}
	}

	static final void popStringInto(ObjectDefinition model, ScriptContext texture, ScriptFrame script, byte dummy) {
		try {
			// Pops the top of the string stack. A non-String value there raises a
			// ClassCastException, which is then wrapped.
			model.textLabel = (String)script.objects[(script.head -= 909341825) * -894383231];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ov.jk(" + ')');
		}
	}

	static final void pushArrayLength(ScriptFrame script, int dummy) {
		try {
			// Pushes the number of display modes when CameraAngle.active is set, and 0 otherwise.
			if(CameraAngle.active) {
				BoxSize[] modes = CanvasCommand.getDisplayModes(1632124114);
				script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = modes.length;
			} else {
				script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ov.ahm(" + ')');
		}
	}

	static final void multiplyDivide(ScriptFrame script, int dummy) {
		try {
			// Drops the stack by the three operands read below, in stack order: value is deepest,
			// then divisor, then multiplier.
			script.objectCount -= -2139844803;
			long value = (long)script.flags[script.objectCount * 362790975];
			long divisor = (long)script.flags[1 + script.objectCount * 362790975];
			long multiplier = (long)script.flags[2 + script.objectCount * 362790975];
			// The arithmetic runs in long, so the product cannot overflow before division.
			// Example: 100000 × 50000 / 3 = 1666666666, then cast to int. A zero divisor throws
			// ArithmeticException, which is wrapped.
			script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = (int)(value * multiplier / divisor);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ov.abz(" + ')');
		}
	}
}
