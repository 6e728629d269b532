/*
 * Decodes a small definition from one archive group: slot flags, a primary and a secondary slot,
 * and two linked-slot lists. The constructor stores default slot values, then decode applies
 * opcodes until a zero opcode, overriding only fields whose opcodes appear. Decoding must yield
 * slotFlags, or the constructor throws. The static methods are script handlers over a ScriptFrame,
 * and drawStatusLine builds and draws the hover text for the current menu or target.
 */
package unnamed;

public class ScriptOpcodes5 {

	public int[] slotFlags;
	public static final int ONE = 1;
	public int[] secondaryLinkedSlots;
	static final int TWO = 2;
	public int primarySlot;
	public int[] primaryLinkedSlots;
	public static final int END = 0;
	public int secondarySlot;

	public ScriptOpcodes5(Archive archive) {
		try {
			// Defaults are stored before decode so that data lacking opcode 3 or 4 keeps them.
			this.primarySlot = 888075155;
			this.secondarySlot = -1335285923;
			byte[] data = archive.readGroup(RegionType.ROOF.code * 612778065, 1702695003);
			this.decode(new BufferHolder(data), 2092428762);
			// Opcode 1 is required: without it slotFlags stays null and construction fails with a
			// wrapped RuntimeException.
			if(null == this.slotFlags) {
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tk.<init>(" + ')');
		}
	}

	// Reads opcodes until a zero opcode ends the definition.
	void decode(BufferHolder buffer, int guard) {
		try {
			while(true) {
				// List opcodes 1, 5 and 6 read a byte count and then that many byte values, so
				// each list holds at most 255 entries; opcodes 3 and 4 read one byte; any other
				// opcode reads nothing more. A repeated list opcode replaces the earlier array.
				int opcode = buffer.readUnsignedByte((byte)1);
				if(0 == opcode) {
					return;
				}

				if(1 == opcode) {
					this.slotFlags = new int[buffer.readUnsignedByte((byte)1)];

					for(int i = 0; i < this.slotFlags.length; ++i) {
						this.slotFlags[i] = buffer.readUnsignedByte((byte)1);
						if(this.slotFlags[i] == 0 || 2 == this.slotFlags[i]) {
							;
						}
					}
				} else if(3 == opcode) {
					this.primarySlot = buffer.readUnsignedByte((byte)1) * -888075155;
				} else if(4 == opcode) {
					this.secondarySlot = buffer.readUnsignedByte((byte)1) * 1335285923;
				} else if(5 == opcode) {
					this.primaryLinkedSlots = new int[buffer.readUnsignedByte((byte)1)];

					for(int i = 0; i < this.primaryLinkedSlots.length; ++i) {
						this.primaryLinkedSlots[i] = buffer.readUnsignedByte((byte)1);
					}
				} else if(6 == opcode) {
					this.secondaryLinkedSlots = new int[buffer.readUnsignedByte((byte)1)];

					for(int i = 0; i < this.secondaryLinkedSlots.length; ++i) {
						this.secondaryLinkedSlots[i] = buffer.readUnsignedByte((byte)1);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tk.n(" + ')');
		}
	}

	static final void opCombine(ScriptFrame frame, byte guard) {
		try {
			frame.objectCount -= -1426563202;
			// Reads two ints from consecutive flags slots and stores FloatIntSorter.lookupValue of
			// them, with false passed as the third argument.
			int first = frame.flags[362790975 * frame.objectCount];
			int second = frame.flags[frame.objectCount * 362790975 + 1];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = FloatIntSorter.lookupValue(first, second, false, 476013790);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tk.ur(" + ')');
		}
	}

	static final void opLoadField(ScriptFrame frame, int guard) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.loader.typeC;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tk.zg(" + ')');
		}
	}

	static final void opBoolOp(ScriptFrame frame, int guard) {
		try {
			frame.objectCount -= -1426563202;
			int value = frame.flags[362790975 * frame.objectCount];
			// The flag is true only when the second value is exactly 1; any other value, 2
			// included, gives false.
			boolean flag = 1 == frame.flags[1 + 362790975 * frame.objectCount];
			frame.objects[(frame.head += 909341825) * -894383231 - 1] = PooledRef.obtain(value, flag, -1467225802);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tk.vv(" + ')');
		}
	}

	static void drawStatusLine(RenderContext3 context, int guard) {
		try {
			// Nothing is drawn while a drag source exists, or when there are fewer than two menu
			// options and target mode is off.
			if(-1672173269 * ClientFlags.menuCount < 2 && !client.targetModeActive || null != client.dragSource) {
				return;
			}

			String text;
			// Three text sources: target mode with fewer than two options shows the target prompt,
			// name and arrow; with the feature enabled and more than two options, the cached
			// task's name alone; otherwise the cached task's name plus image tags, returning early
			// when no task is cached.
			if(client.targetModeActive && ClientFlags.menuCount * -1672173269 < 2) {
				text = client.targetText + CopySource.selectionLabel.get(client.language, 1959921489) + client.targetName + " " + Markup.arrowText;
			} else if(SocketStream.isFeatureEnabled(1997891004) && -1672173269 * ClientFlags.menuCount > 2) {
				text = ComponentSlot.buildDisplayName(SceneLoader2.cache, (byte)26);
			} else {
				ScheduledTask task = SceneLoader2.cache;
				if(null == task) {
					return;
				}

				text = ComponentSlot.buildDisplayName(task, (byte)28);
				int[] modelIds = ScriptContext.resolveModelIds(task, 90672190);
				if(null != modelIds) {
					text = text + Archive.buildImageTags(modelIds, 693553689);
				}
			}

			// Append the count of further menu options.
			if(ClientFlags.menuCount * -1672173269 > 2) {
				// Example: a menu count of 5 appends a colour tag for 16777215, then " / 3" and
				// the more-options label.
				text = text + ObjectTestCondition.colorTag(16777215, (byte)2) + " / " + (ClientFlags.menuCount * -1672173269 - 2) + CopySource.moreOptionsLabel.get(client.language, 1913279984);
			}

			if(ClientFlags.activeWidget != null) {
				// Drawing needs an active widget; when it yields no font, the shared font is used
				// instead.
				FontRenderer font = ClientFlags.activeWidget.loadFont(Assets.contentLoader, client.fontArchive, -1952699521);
				if(font == null) {
					font = ScriptOps7.sharedSource;
				}

				font.drawInBox(text, 1051910295 * ClientFlags.menuSeedA, -1962361169 * ClientFlags.menuSeedB, ClientFlags.activeWidget.offsetX * -128705519, 1181036595 * ClientFlags.activeWidget.offsetY, ClientFlags.activeWidget.modelIdA * -522793537, ClientFlags.activeWidget.spawnTime * 621634671, ClientFlags.activeWidget.frameCountB * -2082925829, -1773251401 * ClientFlags.activeWidget.ambientVolume, client.textIcons, ParamDef.textIconWidths, client.textBounds, DurationFieldCodec.cacheBlocks, ScriptConstants.defaultSlotTypes, -871957070);
				// textBounds is passed to drawInBox, and its four values then mark the rectangles
				// that intersect it.
				SpriteAnimator.markIntersectingRects(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 2028187376);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tk.al(" + ')');
		}
	}
}
