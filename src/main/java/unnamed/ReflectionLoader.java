/*
 * Runnable that, until its AudioMixer is stopped, calls pump on each SoundPlayer listed under a
 * non-members ModeFlag in the channel map and then sleeps 10 ms. Unlike ObjectUpdateTask, it never
 * touches the AudioMixer2 list. run, pollMembers and pollMembersAlt repeat the same loop, and an
 * exception ends it after reporting. readMemberTable decodes a buffered list of class members and
 * resolves each through reflection into a ScriptMemberTable. It appends that table to
 * ReflectionCache.members, and an entry that fails to resolve gets a negative code instead of
 * stopping the table. The other statics are script and widget helpers.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

class ReflectionLoader implements Runnable {

	final AudioMixer audioMixer;

	public void pollMembers() {
		try {
			while (!audioMixer.stopped) {
				HashMap channelmap = audioMixer.getChannelMap(-1247180805);
				for (ModeFlag mode : (Set<ModeFlag>)channelmap.keySet()) {
					// member modes are skipped
					if (mode.members) {
						continue;
					}
					SoundPlayer[] samples = (SoundPlayer[]) channelmap.get(mode);

					for (int i = 0; i < samples.length; i++) {
						samples[i].pump((byte) 88);
					}
				}

				FallbackClock.sleepFor(10L);
			}
		} catch (Exception exception) {
			ErrorLogger.reportClientError(null, exception, 1487335038);
			exception.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			try {
				while (!this.audioMixer.stopped) {
					HashMap map = audioMixer.getChannelMap(-1545923129);
					for (ModeFlag mode : (Set<ModeFlag>)map.keySet()) {
						// member modes are skipped
						if (mode.members) {
							continue;
						}

						SoundPlayer[] samples = (SoundPlayer[]) map.get(mode);

						for (int i = 0; i < samples.length; i++) {
							samples[i].pump((byte) 32);
						}
					}

					FallbackClock.sleepFor(10L);
				}
			} catch (Exception exception) {
				ErrorLogger.reportClientError(null, exception, 1487335038);
				exception.printStackTrace();
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qt.run(" + ')');
		}
	}

	public void pollMembersAlt() {
		try {
			while (!audioMixer.stopped) {
				HashMap channelmap = audioMixer.getChannelMap(-657590738);
				for (ModeFlag mode : (Set<ModeFlag>)channelmap.keySet()) {
					// member modes are skipped
					if (mode.members) {
						continue;
					}
					SoundPlayer[] samples = (SoundPlayer[]) channelmap.get(mode);

					for (int i = 0; i < samples.length; i++) {
						samples[i].pump((byte) 18);
					}
				}

				FallbackClock.sleepFor(10L);
			}
		} catch (Exception exception) {
			ErrorLogger.reportClientError(null, exception, 1487335038);
			exception.printStackTrace();
		}
	}

	ReflectionLoader(AudioMixer mixer) {
		this.audioMixer = mixer;
	}

	/**
	 * Linear scan of WorkerQueue.getTypes. It returns the first type whose id matches code, or
	 * null if none does.
	 */
	public static LayoutType findByCode(int code, byte unusedPadding) {
		try {
			LayoutType[] types = WorkerQueue.getTypes(263010080);

			for (int i = 0; i < types.length; i++) {
				if (code == types[i].id * 69156235) {
					return types[i];
				}
			}

			return null;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qt.h(" + ')');
		}
	}

	static final void readFlagOperand(ScriptFrame frame, short unusedShort) {
		try {
			// frame.queue must hold an NpcActor, or the cast throws.
			NpcActor npc = (NpcActor) frame.queue;
			boolean flag = false;
			ErrorLogger def = npc.definition;
			// A definition with variants is swapped for the variant resolved from
			// Defaults.variables. That may be null, which leaves the flag false.
			if (null != def.variantIds) {
				def = def.resolveVariant(Defaults.variables, Defaults.variables, (byte) 9);
			}

			if (null != def) {
				flag = def.clipping;
			}

			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = flag ? 1 : 0;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qt.aue(" + ')');
		}
	}

	/**
	 * Runs at most once while transientMarker stays set; later calls return at once. shakeY moves
	 * halfway toward 24, so 0 becomes 12, and a value of 12 would become 18.
	 */
	public static final void requestRedraw(int unusedInt) {
		try {
			if (client.transientMarker) {
				return;
			}

			client.shakeY += (24.0F - client.shakeY) / 2.0F;
			client.skipTickB = true;
			client.transientMarker = true;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qt.gb(" + ')');
		}
	}

	public static void readMemberTable(BufferHolder buffer, int unusedInt, byte unusedByte) {
		try {
			// Every per-entry array is sized from the same fieldCount, so index i refers to one
			// entry across values, fields, methods, byteTables and the error codes.
			ScriptMemberTable table = new ScriptMemberTable();
			table.fieldCount = buffer.readUnsignedByte((byte) 1) * 2137292099;
			table.methodCount = buffer.readIntBE(-1860303597) * -300698227;
			table.values = new int[table.fieldCount * 252508011];
			table.methodIndices = new int[table.fieldCount * 252508011];
			table.fields = new Field[table.fieldCount * 252508011];
			table.fieldIndices = new int[table.fieldCount * 252508011];
			table.methods = new Method[table.fieldCount * 252508011];
			table.byteTables = new byte[table.fieldCount * 252508011][][];

			for (int i = 0; i < table.fieldCount * 252508011; i++) {
				try {
					// kinds 0-2 resolve a field, kinds 3-4 a method
					int kind = buffer.readUnsignedByte((byte) 1);
					// A field entry is a class name then a member name; kind 1 adds an int, kept
					// in fieldIndices.
					if (0 == kind || 1 == kind || 2 == kind) {
						String className = buffer.readString(-1884150517);
						String memberName = buffer.readString(-1278913833);
						int fieldFlag = 0;
						if (kind == 1) {
							fieldFlag = buffer.readIntBE(-233706643);
						}

						table.values[i] = kind;
						table.fieldIndices[i] = fieldFlag;
						// Classes with a null class loader, such as bootstrap classes and
						// primitives, are refused with SecurityException, which records -2.
						if (VarbitCondition.primitiveOrForName(className, (byte) 7).getClassLoader() == null) {
							throw new SecurityException();
						}

						// An unknown field name throws NoSuchFieldException, which falls to the
						// generic catch and records -4.
						table.fields[i] = VarbitCondition.primitiveOrForName(className, (byte) -22).getDeclaredField(memberName);
					} else if (kind == 3 || 4 == kind) {
						String className = buffer.readString(-1466345241);
						String methodName = buffer.readString(-124786808);
						int argCount = buffer.readUnsignedByte((byte) 1);
						String[] argTypeNames = new String[argCount];

						for (int j = 0; j < argCount; j++) {
							argTypeNames[j] = buffer.readString(479399408);
						}

						String returnTypeName = buffer.readString(-1904385303);
						byte[][] argBytes = new byte[argCount][];
						if (kind == 3) {
							for (int j = 0; j < argCount; j++) {
								int length = buffer.readIntBE(-2116542880);
								argBytes[j] = new byte[length];
								buffer.readBytesChecked(argBytes[j], 0, length, -278307541);
							}
						}

						table.values[i] = kind;
						Class[] parameterTypes = new Class[argCount];

						for (int j = 0; j < argCount; j++) {
							parameterTypes[j] = VarbitCondition.primitiveOrForName(argTypeNames[j], (byte) -21);
						}

						Class returnType = VarbitCondition.primitiveOrForName(returnTypeName, (byte) 18);
						if (VarbitCondition.primitiveOrForName(className, (byte) -40).getClassLoader() == null) {
							throw new SecurityException();
						}

						Method[] methods = VarbitCondition.primitiveOrForName(className, (byte) 52).getDeclaredMethods();

						// A method matches on name, the same number of parameters, identical
						// parameter classes and an identical return type. If several match, the
						// last one seen is kept. If none match, methods[i] stays null and the
						// error code stays 0.
						for (int j = 0; j < methods.length; j++) {
							Method method = methods[j];
							if (method.getName().equals(methodName)) {
								Class[] methodParams = method.getParameterTypes();
								if (parameterTypes.length == methodParams.length) {
									boolean matchFailed = false;

									for (int k = 0; k < parameterTypes.length; k++) {
										if (methodParams[k] != parameterTypes[k]) {
											matchFailed = true;
											break;
										}
									}

									if (!matchFailed && returnType == method.getReturnType()) {
										table.methods[i] = method;
									}
								}
							}
						}

						table.byteTables[i] = argBytes;
					}
				} catch (ClassNotFoundException error) {
					table.methodIndices[i] = -1;
				} catch (SecurityException error) {
					table.methodIndices[i] = -2;
				} catch (NullPointerException error) {
					table.methodIndices[i] = -3;
				} catch (Exception error) {
					table.methodIndices[i] = -4;
				} catch (Throwable error) {
					table.methodIndices[i] = -5;
				}
			}

			// The table is appended even when some entries failed; their codes travel with it.
			ReflectionCache.members.appendNode(table, 247671173);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qt.z(" + ')');
		}
	}

	static final void applyHoverState(ObjectDefinition objDef, ScriptContext scriptContext, ScriptFrame frame, byte unusedByte) {
		try {
			// Unlike applyWidgetState, it stores the offset and marks the definition dirty on
			// every call, even when the value is unchanged.
			int newOffset = frame.flags[(frame.objectCount -= -713281601) * 362790975];

			objDef.wallOffsetX = newOffset * -1659151555;
			WidgetUpdater.markDirty(objDef, -1453507521);

			// When uidLow is -1 and the context is not dirty, the panel for uidHigh is opened.
			if (objDef.uidLow * -618024629 == -1 && !scriptContext.dirty) {
				PanelDimensions.openPanel(-1381398885 * objDef.uidHigh, -1193840612);
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qt.er(" + ')');
		}
	}

	/**
	 * Finds or creates the pending event for kind 9 and targetId, marks it linked, and stores
	 * width in value and height in slot.
	 */
	static void setWidgetSize(int targetId, int width, int height, int unusedInt) {
		try {
			PendingEvent event = PendingEvent.lookupOrCreate(9, targetId);
			event.markLinked((byte) 17);
			event.value = width * 1691703657;
			event.slot = -149284483 * height;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qt.ah(" + ')');
		}
	}
}
