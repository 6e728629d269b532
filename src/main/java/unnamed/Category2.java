package unnamed;

/**
 * A fixed set of instances, each holding one string value. values() and allValues() return new
 * arrays with the same order, and neither follows the declaration order or the order of the static
 * block.
 */
public class Category2 {
    final public String value;
    static final Category2 type38;
    static final Category2 type10;
    static final Category2 type25;
    static final Category2 type35;
    static final Category2 type42;
    static final Category2 type30;
    static final Category2 type29;
    static final Category2 type40;
    static final Category2 type4;
    static final Category2 type1;
    static final Category2 type23;
    static final Category2 type20;
    static final Category2 type11;
    static final Category2 type13;
    /**
     * This is the only instance created at its declaration, so it exists before the static block
     * below runs. Both arrays list it fifteenth.
     */
    static final Category2 type3 = new Category2("3", "3");
    static final Category2 type31;
    static final Category2 type18;
    public static final Category2 type37;
    static final Category2 type8;
    static final Category2 type27;
    static final Category2 type7;
    static final Category2 type6;
    static final Category2 type41;
    static final Category2 type9;
    static final Category2 type21;
    static final Category2 type28;
    static final Category2 type14;
    static final Category2 type24;
    static final Category2 type32;
    static final Category2 type22;
    static final Category2 type17;
    static final Category2 type16;
    static final Category2 type15;
    static final Category2 type12;
    static final Category2 type39;
    static final Category2 type2;
    static final Category2 type5;
    static final Category2 type36;
    static final Category2 type33;
    static final Category2 type26;
    public static final Category2 type34;
    
    /**
     * Pushes the decoder table entry selected by the frame's seed onto the object stack. The head
     * is advanced first, so the value lands in the new top slot (head minus one).
     */
    static final void copyIntoStack(final ScriptFrame frame, final int n) {
    	try {
        	frame.objects[(frame.head += 909341825) * -894383231 - 1] = frame.decoder.objOperands[1386454669 * frame.seed];
        } catch (final RuntimeException exception) {
    		// Rethrows with this method's tag attached, so a failure can be traced to this opcode.
    		throw ExceptionWrapper.wrap(exception, "lp.g(" + ')');
    	}
    }
    
    /**
     * Pops six ints from the int stack and creates a component from them. Popped order by offset
     * is id, subId, Y, kind, option, X, so Y comes before X.
     */
    static final void addWidget(final ScriptFrame frame, final byte b) {
    	try {
        	// The count is moved back before the reads, so offsets 0 to 5 below address the block
        	// just popped.
        	frame.objectCount -= 15277690;
        	final int id = frame.flags[frame.objectCount * 362790975];
        	final int subId = frame.flags[362790975 * frame.objectCount + 1];
        	final int placeY = frame.flags[362790975 * frame.objectCount + 2];
        	final int kind = frame.flags[362790975 * frame.objectCount + 3];
        	final int option = frame.flags[362790975 * frame.objectCount + 4];
        	final int placeX = frame.flags[362790975 * frame.objectCount + 5];
        	final ComponentCache component = ModelDecoder.effectManager.createActor(ExceptionWrapper.defaultSource, ModelDecoder.effectManager, id, subId, kind, LayerType.NESTED_FIRST.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0f, 0.0f, null, 0, option, false, -1325549141);
        	// A null component is not placed. The six arguments have still been consumed.
        	if (null != component) {
        		ModelDecoder.effectManager.addToGroup(component, placeX, placeY, -1811814379);
        	}
        } catch (final RuntimeException exception) {
    		throw ExceptionWrapper.wrap(exception, "lp.ux(" + ')');
    	}
    }
    
    /**
     * Pops a string and pushes the index that RectFieldCodec.findIndexByName gives for it. The string is
     * stripped first if it starts with either image tag.
     */
    static final void stripUrlPrefix(final ScriptFrame frame, final byte b) {
    	try {
        	String s = (String)frame.objects[-894383231 * (frame.head -= 909341825)];
        	if (s.startsWith(CacheIndex.imageTag(0, 513883744)) || s.startsWith(CacheIndex.imageTag(1, -760987372))) {
        		// Exactly seven characters are removed whichever tag matched, so the name comes
        		// out intact only when that tag is seven characters long.
        		s = s.substring(7);
        	}
        	frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = RectFieldCodec.findIndexByName(s, -941281780);
        } catch (final RuntimeException exception) {
    		throw ExceptionWrapper.wrap(exception, "lp.yg(" + ')');
    	}
    }
    
    static final void pushFlagValue(final ScriptFrame frame, final short n) {
    	try {
        	// Pushes 1 only when the setting equals 1. Every other value, such as 2 or 0, pushes
        	// 0.
        	frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = ((1 == ClientVarSource.preferences.settings.getValue(-589942352)) ? 1 : 0);
        } catch (final RuntimeException exception) {
    		throw ExceptionWrapper.wrap(exception, "lp.aot(" + ')');
    	}
    }
    
    static final void updateViewport(final byte b) {
    	try {
        	// Nothing is done without a current target.
        	if (-1 == 84490395 * client.pendingId) {
        		return;
        	}
        	// These defaults come from the shared context. The first active slot, when present,
        	// overrides both.
        	int defaultWidth = GroupCache.sharedContext.getMouseX(2046969789);
        	int defaultHeight = GroupCache.sharedContext.getMouseY((byte)(-48));
        	final AbstractModeSet modeSet = (AbstractModeSet)GroupCache.sharedContext.activeQueue.firstNode((byte)(-76));
        	if (null != modeSet) {
        		defaultWidth = modeSet.getStatus(-877524478);
        		defaultHeight = modeSet.getLevel((byte)(-102));
        	}
        	// Dragging is enabled over the whole canvas only while a frame is pending and loading
        	// is in the pending state.
        	if (null != client.dragSource && LoadState.pendingLoad == client.dragParent) {
        		client.dragEnabled = true;
        		client.boundsMinX = 0;
        		client.boundsMinY = 0;
        		client.dragSpanX = 294933883 * BitmapFont.cursor;
        		client.dragSpanY = -1564524393 * ScreenConfig.sharedCounter;
        	}
        	EventPump.invokeMenuAction(null, 84490395 * client.pendingId, 0, 0, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter, 0, 0, defaultWidth, defaultHeight, (byte)0);
        	// The camera is updated only once a scene buffer exists.
        	if (null != ScriptOpcodes.sceneBuffer) {
        		ObjectDefLoader.updateCamera(defaultWidth, defaultHeight, -1903195107);
        	}
        } catch (final RuntimeException exception) {
    		throw ExceptionWrapper.wrap(exception, "lp.kd(" + ')');
    	}
    }
    
    /**
     * Case-insensitive substring search over entry names. The member range starts at index 32768
     * and the other range at 0.
     */
    public static void searchNames(final String s, final boolean b, final int n) {
        try {
        	final String lowerCase = s.toLowerCase();
        	// This counter is reset even when the early return below reuses the previous result.
        	EntityDefinition2.frameCount = 0;
        	// When the stamp, the member flag and the lowered query all match the previous call,
        	// the stored result is kept. An earlier search that was abandoned for too many matches
        	// is kept the same way, with a null table.
        	if (client.lastSearchSerial * 844657859 == client.searchCount * 975591607 && client.searchMembers == b && lowerCase.equals(ZoomLevel.label)) {
        		return;
        	}
        	// The key is saved before the scan, so an abandoned search is also remembered.
        	ZoomLevel.label = lowerCase;
        	client.lastSearchSerial = client.searchCount * 442105085;
        	client.searchMembers = b;
        	short[] shortTable = new short[16];
        	int matchCount = 0;
            final int start = b ? 32768 : 0;
            final int end = (b ? (WorkerQueue.sharedLoader.memberCount * -1587899197) : (WorkerQueue.sharedLoader.totalCount * 1327100727)) + start;
            for (int i = start; i < end; ++i) {
            	final TemplateDefinition entry = WorkerQueue.sharedLoader.load(i, 1058429939);
            	if (entry.visible && entry.buildNames((byte)0).toLowerCase().indexOf(lowerCase) != -1) {
            		// Too many matches: the result table is dropped
            		if (matchCount >= 50) {
            			Results.viewValue = 758538157;
            			ScenePlainLocation.shortTable = null;
            			return;
            		}
            		// The table doubles when full, 16 to 32 to 64. With the 50-match cap it never
            		// grows past 64.
            		if (matchCount >= shortTable.length) {
            			final short[] grown = new short[2 * shortTable.length];
            			for (int j = 0; j < matchCount; ++j) {
            				grown[j] = shortTable[j];
            			}
            			shortTable = grown;
            		}
            		// Each stored index is cast to short, so values from 32768 upward come out
            		// negative.
            		shortTable[matchCount++] = (short)i;
            	}
            }
            ScenePlainLocation.shortTable = shortTable;
            Results.viewValue = matchCount * -758538157;
            // names[k] is the name of entry shortTable[k]. Both arrays go to the sort together.
            // The table's ids are read unsigned (& 0xFFFF), as its script readers read them: a
            // member entry's id is 32768 and up.
            final String[] names = new String[Results.viewValue * 267756507];
            for (int k = 0; k < 267756507 * Results.viewValue; ++k) {
            	names[k] = WorkerQueue.sharedLoader.load(shortTable[k] & 0xFFFF, -1157701203).buildNames((byte)0);
            }
            IntEnum.sortNames(names, ScenePlainLocation.shortTable, (short)845);
        } catch (final RuntimeException exception) {
    		throw ExceptionWrapper.wrap(exception, "lp.mm(" + ')');
    	}
    }
    
    static void resetGameState(final int n) {
        try {
        	// The extra client reset runs only for status 16.
        	if (16 == client.gameState * 320640379) {
        		SessionMode.resetClientState(1090822830);
        	}
        	// CHOICE: client.uiHandler is the scene, as the first commit's client.localPlayer, inventory and uiManager are; its reset is the fresh base the logout gives it (resetPosition, the first commit's localPlayer.resetFlags); counter-candidates resetLoadState (the interactive states' entry runs it already) and syncWithActiveScene (it moves the game state).
        	client.scene.resetPosition(-1805310138);
        	// CHOICE: the camera's reset to its default mode, as the other resets do (StatusOverlay.resetGameState,
        	// the script op ActionTypes.sendStatusMessage): nothing else sets a mode on entering the game,
        	// and in mode 0, the start's, no camera step moves the view (first-commit name CameraAngle.reset).
        	ByteArrayUtil.resetClientState(SoundPan.getMaxVoices(0), (byte)104);
        	// CHOICE: the pending camera reset GameLoop runs on the next step (CameraController.clearStateA), set by no file; the other boolean nothing sets that the game step reads: packetPending.
        	client.cameraResetPending = true;
        	ObjectCache.initWorkQueue((byte)(-85));
        	for (int i = 0; i < client.menuTargets.length; ++i) {
        		client.menuTargets[i] = null;
        	}
        	client.flagOc = false;
        	// Each camera drift offset (GameLoop moves them within their bounds) starts uniform over a
        	// range near zero: jitterX -50..49, jitterY -55..54, jitterZ -40..39, minimapAngle -60..59,
        	// and minimapZoom -20..9, which is not centred.
        	client.jitterX = ((int)(100.0 * Math.random()) - 50) * 1526382627;
            client.jitterY = ((int)(110.0 * Math.random()) - 55) * 1739509575;
        	client.jitterZ = ((int)(80.0 * Math.random()) - 40) * 1484471565;
        	client.minimapAngle = ((int)(120.0 * Math.random()) - 60) * (-1384742439);
        	client.minimapZoom = ((int)(30.0 * Math.random()) - 20) * (-841220609);
        	// The yaw is drawn from -80..79, then masked to 14 bits, so negative values wrap high.
        	// For example, -5 & 0x3FFF gives 16379.
        	client.cameraYaw = (int)(160.0 * Math.random()) - 80 & 0x3FFF;
        	SceneLoader.resetState(-1561022445);
        	// All 2048 slots are cleared.
        	for (int i = 0; i < 2048; ++i) {
        		client.npcs[i] = null;
        	}
        	GameState.defaultInstance = null;
        	client.inputTicks = 0;
        	client.inputIndex = 0;
        	client.projectiles.clearNodes((byte)35);
        	client.spotAnims.clearNodes((short)4119);
        	client.sounds.clearNodes((byte)46);
        	// CHOICE: the npc table (NodeHashTable, whose clear other hands call reset(byte)), the one scene table beside the npc slots cleared above that this reset left full; SessionMode's reset clears it only for status 16.
        	client.npcTable.clear((byte)(-111));
        	// The ground item piles (NodeHashTable.clear, the (byte)50 of LinkedCache's clear): the one scene table that nothing else clears.
        	client.tileSettings.clear((byte)50);
        	LocEntity.sceneObjects = new LinkList();
        	LocEntity.temporaryObjects = new LinkList();
        	NodeRegistry.tickCounter = 0;
        	EntityDefinition2.tickCount = 0;
        	OffsetX.hitTestCount = 0;
        	Level.pendingCount = 0;
        	StereoPanner.tickEpoch = 0;
        	TargetTileX.lookX = 0;
        	AsyncTaskRunner.asyncCounter = 0;
        	EffectManager.tickCounter = 0;
        	ColorUtil2.transitionTimer = 0;
        	Connection.timeoutTicks = 0;
        	// The slot of the old target must be reset here, before targetIndex is overwritten
        	// below.
        	if (-1 != 84490395 * client.pendingId) {
        		MapObjectRenderer.resetSlot(84490395 * client.pendingId, 74011107);
        	}
        	// A node that fails checkState makes the walk restart from the first entry. The loop
        	// ends when the table yields no node.
        	PanelDimensions node = (PanelDimensions)client.panelTable.startIteration(1640073856);
        	while (null != node) {
        		if (!node.isLinked(1870249537)) {
        			node = (PanelDimensions)client.panelTable.startIteration(1611317195);
        			if (null == node) {
        				break;
        			}
        		}
        		MenuActions.updateWidgetTree(node, true, false, 1888701025);
        		node = (PanelDimensions)client.panelTable.advanceCursor((byte)(-23));
        	}
        	client.pendingId = -1261956499;
        	// The old table is dropped after the walk and replaced by a new one of size 8.
        	client.panelTable = new NodeHashTable(8);
        	ComponentFactory.allocateArrays((byte)1);
        	client.pendingPlayer = null;
            // The eight player menu options are emptied. An index of -1 gives an option the default cursor.
            for (int i = 0; i < 8; ++i) {
                client.playerOptions[i] = null;
                client.lowPriorityOptions[i] = false;
                client.playerOptionIndices[i] = -1;
            }

        	// Left out (README): ColorChannelProvider.clearDisplayCache is in no file.
        	client.mapDirty = true;
            // All 103 region flags are set, so every region is treated as needing work.
            for (int i = 0; i < 103; ++i) {
                client.componentDirty[i] = true;
            }
            for (int i = 0; i < 6; ++i) {
                client.regionHeaders[i] = new MapRegionHeader();
            }
            // The scene's environment jumps to the new place (getCollisionMap(..).markDirty, the first commit's getMinimap(..).invalidate in Npc's teleport).
            client.scene.getCollisionMap(1870475138).markDirty((short)8650);
        	client.dirtyFlag = true;
            // One 256-entry array is shared by all four holders, so a write through any of them is
            // seen by the rest.
            final short[] palette = new short[256];
            ItemDef.paletteTable = palette;
            ErrorLogger.RECOLOR_PALETTE = palette;
            LocDefinition.palette = palette;
            ConfigEntry.shortTable = palette;
        	// The walk option's text in the client's language: LoaderRegistry.textureLoader is a CopySource text, loadTexture its get.
        	Labels.label = CopySource.walkLabel.get(client.language, 1968815854);
        	// Writes the source setting's current value into the target setting.
        	ClientVarSource.preferences.setValue(ClientVarSource.preferences.targetSetting, ClientVarSource.preferences.sourceSetting.getValue((byte)89), (short)15121);
        	client.iqCounter = 0;
        	NodeHashTable.clearAll(-1801840520);
        	TextureLoader.tileSource = null;
        	ProgressLayer.idleStartTime = 0L;
        } catch (final RuntimeException exception) {
    		throw ExceptionWrapper.wrap(exception, "lp.ax(" + ')');
    	}
    }
    
    static {
        type38 = new Category2("38", "38");
        type10 = new Category2("10", "10");
        type25 = new Category2("25", "25");
        type35 = new Category2("35", "35");
        type42 = new Category2("42", "42");
        type30 = new Category2("30", "30");
        type29 = new Category2("29", "29");
        type40 = new Category2("40", "40");
        type4 = new Category2("4", "4");
        type1 = new Category2("1", "1");
    	type23 = new Category2("23", "23");
    	type20 = new Category2("20", "20");
    	type11 = new Category2("11", "11");
    	type13 = new Category2("13", "13");
    	type31 = new Category2("31", "31");
    	type18 = new Category2("18", "18");
    	type37 = new Category2("37", "37");
    	type8 = new Category2("8", "8");
    	type27 = new Category2("27", "27");
    	type7 = new Category2("7", "7");
    	type6 = new Category2("6", "6");
    	type41 = new Category2("41", "41");
    	type9 = new Category2("9", "9");
    	type21 = new Category2("21", "21");
    	type28 = new Category2("28", "28");
    	type14 = new Category2("14", "14");
    	type24 = new Category2("24", "24");
    	type32 = new Category2("32", "32");
    	type22 = new Category2("22", "22");
    	type17 = new Category2("17", "17");
    	type16 = new Category2("16", "16");
    	type15 = new Category2("15", "15");
    	type12 = new Category2("12", "12");
    	type39 = new Category2("39", "39");
    	type2 = new Category2("2", "2");
    	type5 = new Category2("5", "5");
    	type36 = new Category2("36", "36");
    	type33 = new Category2("33", "33");
    	type26 = new Category2("26", "26");
    	type34 = new Category2("34", "34");
    }

    // The settings cookie's path prefix and domain, which ModelLoader4.setCookie reads from the
    // applet itself, are two of the parameter names above (the others client.init reads).
    // CHOICE: "18" and "20" (the next ones free after client.init's 1 to 17; "19" is not a name):
    // no file gives their numbers, as none gives client.init's. Declared after the static block,
    // which makes the instances they name.
    static final Category2 pathParam = type18;
    static final Category2 domainParam = type20;
    
    public static Category2[] values() {
        return new Category2[] { Category2.type38, Category2.type10, Category2.type25, Category2.type35, Category2.type42, Category2.type30, Category2.type29, Category2.type40, Category2.type4, Category2.type1, Category2.type23, Category2.type20, Category2.type11, Category2.type13, Category2.type3, Category2.type31, Category2.type18, Category2.type37, Category2.type8, Category2.type27, Category2.type7, Category2.type6, Category2.type41, Category2.type9, Category2.type21, Category2.type28, Category2.type14, Category2.type24, Category2.type32, Category2.type22, Category2.type17, Category2.type16, Category2.type15, Category2.type12, Category2.type39, Category2.type2, Category2.type5, Category2.type36, Category2.type33, Category2.type26, Category2.type34 };
    }
    
    public static Category2[] allValues() {
        return new Category2[] { Category2.type38, Category2.type10, Category2.type25, Category2.type35, Category2.type42, Category2.type30, Category2.type29, Category2.type40, Category2.type4, Category2.type1, Category2.type23, Category2.type20, Category2.type11, Category2.type13, Category2.type3, Category2.type31, Category2.type18, Category2.type37, Category2.type8, Category2.type27, Category2.type7, Category2.type6, Category2.type41, Category2.type9, Category2.type21, Category2.type28, Category2.type14, Category2.type24, Category2.type32, Category2.type22, Category2.type17, Category2.type16, Category2.type15, Category2.type12, Category2.type39, Category2.type2, Category2.type5, Category2.type36, Category2.type33, Category2.type26, Category2.type34 };
    }

    Category2(final String s, final String value) {
        try {
        	this.value = value;
        } catch (final RuntimeException exception) {
    		throw ExceptionWrapper.wrap(exception, "lp.<init>(" + ')');
    	}
    }
}
