/*
 * Manages a fixed array of Applet2 children, one per archive group, and forwards most drawing and
 * state calls to the child chosen by activeIndex. The constructor fills two NodeTable sprite
 * caches, one from the archive's primary entries and one from its secondary entries, then creates
 * the children. Child lookups by caption take the first child whose caption matches and throw
 * ChildNotFoundException when there is no match or that child is not ready. Sprite lookups in
 * spriteCache throw TextLabel on a miss, while lookups in namedSpriteCache return whatever the
 * table gives. Methods that take an unused argument rethrow RuntimeExceptions through
 * ErrorReporter.wrap with a short tag.
 */
package unnamed;

public abstract class ViewContainer {

	/**
	 * Stored in scaled form. Reading it back with the multiplier 1721063635 gives the count that
	 * the constructor's first filling loop runs over.
	 */
	int spriteCount;
	
	/**
	 * Built from the archive's secondary entries and searched by name or index. A miss returns
	 * what the table returns and never throws here.
	 */
	NodeTable namedSpriteCache;
	
	/**
	 * Stored scaled, and every reader multiplies it by 1261104679 before using it as an index.
	 * Anything that assigns it has to use the matching scaling, or every forwarding method will
	 * address the wrong slot.
	 */
	protected int activeIndex;

	/**
	 * Built from the archive's primary entries. Name lookups through getSpriteByName and
	 * requireSprite throw TextLabel when no node matches.
	 */
	NodeTable spriteCache;
	
	/**
	 * Sized to the archive's group count in the constructor and filled slot by slot by
	 * createChild. The scans below expect every slot to be non-null.
	 */
	Applet2[] children;

	/**
	 * Scaled like spriteCount. Read back with -297295705, it is the count that the second filling
	 * loop in the constructor uses.
	 */
	int namedSpriteCount;
	
	String name;
	
	static final StringHasher defaultFactory = new ScriptOps3();
	
	/**
	 * Indexes children without checking that activeIndex is non-negative. It, and every forwarding
	 * method like it, may only be called while an active child exists; otherwise the array access
	 * throws.
	 */
	public final void updateActiveChild(int id, DataBuffer buf) {
		children[this.activeIndex * 1261104679].setFont(id, buf);
	}

	public abstract void clearState();
	
	public abstract void onOpen();

	public abstract boolean isActive();

	public String getName(int unused) {
		try {
			return this.name;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.z(" + ')'));
		}
	}
	
	abstract Applet2 createChild(ComponentContext reader, InterfaceDef interfaces);

	public final void sendFloatArray(int packageId, float[] values, int count, int unused) {
		try {
			this.children[1261104679 * this.activeIndex].fillPolygon(packageId, values, count);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.as(" + ')'));
		}
	}

	public final int getChildCount(int unused) {
		try {
			return this.children.length;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.r(" + ')'));
		}
	}

	public final Applet2 getChildAt(int index, int unused) {
		try {
			return this.children[index];
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.d(" + ')'));
		}
	}
	
	abstract ShaderParam resolveSprite(ResourceStore resourceStore);

	/**
	 * Returns the first child whose isReady is true, scanning in array order. If there are no
	 * children or none is ready, it returns null.
	 */
	public Applet2 findFirstVisibleChild(int unused) {
		try {
			Applet2[] subContainers = this.children;
			for (int i = 0; i < subContainers.length; i++) {
				Applet2 subContainer = subContainers[i];
				if (subContainer.isReady()) {
					return subContainer;
				}
			}
			return null;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.b(" + ')'));
		}
	}
	
	public abstract boolean containsChild(Applet2 applet2);

	/**
	 * A negative scaled index yields null instead of an out-of-bounds access, so this and its
	 * look-alikes are the only safe way to ask for the active child before one is chosen.
	 */
	public final Applet2 getActiveChild(byte unused) {
		try {
			return this.activeIndex * 1261104679 >= 0 ? this.children[this.activeIndex * 1261104679] : null;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.o(" + ')'));
		}
	}

	public final int getActiveIndex() {
		return this.activeIndex * 1261104679;
	}

	abstract ShaderParam lookupSprite(ResourceStore caches);
	
	public final void sendParamsToActive(int packageId, DataBuffer buf, byte unused) {
		try {
			this.children[this.activeIndex * 1261104679].setFont(packageId, buf);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.ae(" + ')'));
		}
	}

	public final void setActiveRect(int id, float x, float y, float w, float h) {
		this.children[this.activeIndex * 1261104679].drawRectangle(id, x, y, w, h);
	}

	public final void sendPacketToActive(int id, DataBuffer buf) {
		this.children[this.activeIndex * 1261104679].setFont(id, buf);
	}

	public Applet2 firstVisibleChild() {
		Applet2[] subContainers = this.children;
		for (int i = 0; i < subContainers.length; i++) {
			Applet2 subContainer = subContainers[i];
			if (subContainer.isReady()) {
				return subContainer;
			}
		}
		return null;
	}

	public ShaderParam getSpriteAt(int index, int unused) {
		try {
			return (((ShaderParam) this.spriteCache.getNodeAt(index, (byte) 38)));
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.ag(" + ')'));
		}
	}

	public final void applyLayoutToActive(ShaderParam sprite, LayoutSpec spec, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawEllipse(sprite, spec.valueX, spec.valueY, spec.valueZ, spec.valueW);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.t(" + ')'));
		}
	}

	/**
	 * Only the first child with a matching caption counts. If that child is not ready, the
	 * exception is thrown even when a later child with the same caption is ready. Children with a
	 * null caption are skipped.
	 */
	public Applet2 getChildByName(String string) throws ChildNotFoundException {
		Applet2[] subContainers = this.children;
		for (int i = 0; i < subContainers.length; i++) {
			Applet2 subContainer = subContainers[i];
			String caption = subContainer.getCaption((byte) 33);
			if (caption != null && caption.equals(string)) {
				if (!subContainer.isReady()) {
					throw new ChildNotFoundException(string);
				}
				return subContainer;
			}
		}
		throw new ChildNotFoundException(string);
	}

	public final void setActiveBounds(int id, Bounds point) {
		this.children[this.activeIndex * 1261104679].transformPoint(id, point.x, point.y, point.z);
	}

	public final void setActiveTexture(ShaderParam sprite, DataBuffer buf, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawSprite(sprite, buf);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.g(" + ')'));
		}
	}

	public final void setActiveColor(int packageId, float r, float g, float b) {
		this.children[this.activeIndex * 1261104679].transformPoint(packageId, r, g, b);
	}

	public final void applyTextureToActive(ShaderParam sprite, int value, Sampler samplingParams, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawString(sprite, value, samplingParams);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.a(" + ')'));
		}
	}

	public final void setActiveStyle(int id, int wrap, Sampler filter) {
		this.children[this.activeIndex * 1261104679].setCursor(id, wrap, filter);
	}

	public final void setActiveRegion(int id, float x, float y, float w, float h, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawRectangle(id, x, y, w, h);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.an(" + ')'));
		}
	}

	public final void setActiveBoundsIndexed(int id, Bounds point, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].transformPoint(id, point.x, point.y, point.z);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.aj(" + ')'));
		}
	}

	public final Applet2 getActiveChildOrNull() {
		return this.activeIndex * 1261104679 >= 0 ? this.children[this.activeIndex * 1261104679] : null;
	}

	public final void sendStateToActive(int id, DataBuffer buf, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].setTexture(id, buf);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.ax(" + ')'));
		}
	}

	public final void applyColorToActive(ShaderParam sprite, float r, float g, float b, float a, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawEllipse(sprite, r, g, b, a);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.m(" + ')'));
		}
	}

	public String getDisplayName() {
		return this.name;
	}

	public final void setActiveStyleIndexed(int id, int wrap, Sampler filter, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].setCursor(id, wrap, filter);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.ab(" + ')'));
		}
	}

	/**
	 * Looks up spriteCache, the primary entries, and turns a miss into TextLabel. The
	 * namedSpriteCache lookups return the miss to the caller instead.
	 */
	public ShaderParam getSpriteByName(String string, byte unused) throws TextLabel {
		try {
			ShaderParam shader = ((ShaderParam) this.spriteCache.findNodeByName(string, 721929041));
			if (shader == null) {
				throw new TextLabel(string);
			}
			return shader;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.aw(" + ')'));
		}
	}

	public final void setActiveOffset(ShaderParam sprite, float x, float y, byte unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawPoint(sprite, x, y);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.u(" + ')'));
		}
	}

	public ShaderParam getSpriteById(int id, byte unused) {
		try {
			return ((ShaderParam) this.namedSpriteCache.getNodeAt(id, (byte) 84));
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.am(" + ')'));
		}
	}

	/**
	 * Searches namedSpriteCache by name and may return null. Callers have to check before using
	 * the result.
	 */
	public ShaderParam getSpriteByKey(String string, int unused) {
		try {
			return ((ShaderParam) this.namedSpriteCache.findNodeByName(string, 2000099630));
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.av(" + ')'));
		}
	}

	/**
	 * Gives back the count that the constructor used when filling spriteCache. getVersion returns
	 * the same value without wrapping.
	 */
	public int getVersionCounter(byte unused) {
		try {
			return this.spriteCount * 1721063635;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.ar(" + ')'));
		}
	}

	public final void setActiveAlpha(ShaderParam sprite, float alpha, byte unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawFaded(sprite, alpha);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.k(" + ')'));
		}
	}

	void resetInternal() {
		try {
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.aq(" + ')'));
		}
	}

	public abstract void onLayout();

	public abstract void onDraw();
	
	public final void setActiveRectTexture(ShaderParam sprite, Bounds bounds, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawCircle(sprite, bounds.x, bounds.y, bounds.z);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.s(" + ')'));
		}
	}

	public abstract void onClick();

	public abstract boolean isEnabled();

	public abstract boolean isHidden();

	public abstract boolean isDraggable();
	
	public ShaderParam getSpriteKeyed(String string) {
		return ((ShaderParam) this.namedSpriteCache.findNodeByName(string, 1884097510));
	}
	
	public final void setActiveStyleAlt(int index, int value, Sampler sampler) {
		this.children[this.activeIndex * 1261104679].setCursor(index, value, sampler);
	}
	
	public final void sendMessageToActive(int id, DataBuffer buf, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].setMaterial(id, buf);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.af(" + ')'));
		}
	}

	abstract Applet2 createChildAlt(ComponentContext reader, InterfaceDef interfaces);

	public Applet2 getChildByKey(String string) throws ChildNotFoundException {
		Applet2[] subContainers = this.children;
		for (int i = 0; i < subContainers.length; i++) {
			Applet2 subContainer = subContainers[i];
			String caption = subContainer.getCaption((byte) 84);
			if (caption != null && caption.equals(string)) {
				if (!subContainer.isReady()) {
					throw new ChildNotFoundException(string);
				}
				return subContainer;
			}
		}
		throw new ChildNotFoundException(string);
	}
	
	public Applet2 getChildByTag(String string) throws ChildNotFoundException {
		Applet2[] subContainers = this.children;
		for (int i = 0; i < subContainers.length; i++) {
			Applet2 subContainer = subContainers[i];
			String caption = subContainer.getCaption((byte) 77);
			if (caption != null && caption.equals(string)) {
				if (!subContainer.isReady()) {
					throw new ChildNotFoundException(string);
				}
				return subContainer;
			}
		}
		throw new ChildNotFoundException(string);
	}
	
	/**
	 * Fills spriteCache, then namedSpriteCache, then children. Because lookupSprite and
	 * createChild are abstract and called from this constructor, a subclass's overrides run before
	 * that subclass's own fields are initialized, so they must not depend on them.
	 */
	ViewContainer(ComponentContext reader, ArchiveIndex archiveLoader) {
		try {
			// Sets the initial scaled active index. The getActive* methods test its read-back
			// value against zero to decide whether any child counts as active.
			this.activeIndex = -2118230423;
			// getName, getDisplayName, getTitle and getDescription all return this label.
			this.name = archiveLoader.label;
			this.spriteCount = archiveLoader.primaryEntries.length * 793558875;
			// The table is created with the entry count before it is filled. Each entry is stored
			// under its array index i together with its name, so both positional and name lookups
			// work afterwards.
			this.spriteCache = new NodeTable(this.spriteCount * 1721063635, defaultFactory);
			for (int i = 0; i < this.spriteCount * 1721063635; i++)
				this.spriteCache.putNodeChecked(i, archiveLoader.primaryEntries[i].name, this.lookupSprite(archiveLoader.primaryEntries[i]), -16777216);
			// Secondary entries also go through lookupSprite, the same path as the primary ones.
			this.namedSpriteCount = archiveLoader.secondaryEntries.length * -973863145;
			this.namedSpriteCache = new NodeTable(this.namedSpriteCount * -297295705, defaultFactory);
			for (int i = 0; i < this.namedSpriteCount * -297295705; i++)
				this.namedSpriteCache.putNodeChecked(i, archiveLoader.secondaryEntries[i].name, this.lookupSprite(archiveLoader.secondaryEntries[i]),
						-16777216);
			// Children are created last, so both sprite caches are already filled when createChild
			// runs. The array length equals groups.length exactly.
			this.children = new Applet2[archiveLoader.groups.length];
			for (int i = 0; i < archiveLoader.groups.length; i++)
				this.children[i] = this.createChild(reader, archiveLoader.groups[i]);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.<init>(" + ')'));
		}
	}
	
	public final int getChildTotal() {
		return this.children.length;
	}

	public final Applet2 getChildAtIndex(int i) {
		return this.children[i];
	}

	public final Applet2 getChildSlot(int i) {
		return this.children[i];
	}

	public String getTitle() {
		return this.name;
	}

	public final Applet2 getChildEntry(int i) {
		return this.children[i];
	}

	public final Applet2 getChildItem(int i) {
		return this.children[i];
	}
	
	/**
	 * Compares by reference, not equals, and returns the first matching slot. It returns -1 when
	 * the component is absent or null and no slot is null.
	 */
	public int indexOfChild(Applet2 component) {
		for (int i = 0; i < this.children.length; i++) {
			if (component == this.children[i])
				return i;
		}
		return -1;
	}
	
	public int indexOfChildAlt(Applet2 component) {
		for (int i = 0; i < this.children.length; i++) {
			if (component == this.children[i])
				return i;
		}
		return -1;
	}
	
	public int indexOfChildRef(Applet2 component) {
		for (int i = 0; i < this.children.length; i++) {
			if (component == this.children[i])
				return i;
		}
		return -1;
	}

	/**
	 * Returns the count that the second filling loop used, which is the number of secondary
	 * entries placed in namedSpriteCache.
	 */
	public int getFieldCount(byte unused) {
		try {
			return this.namedSpriteCount * -297295705;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.ak(" + ')'));
		}
	}

	/**
	 * Same first-ready scan as findFirstVisibleChild, with no exception wrapping.
	 */
	public Applet2 firstVisibleChildOrNull() {
		Applet2[] subContainers = this.children;
		for (int i = 0; i < subContainers.length; i++) {
			Applet2 subContainer = subContainers[i];
			if (subContainer.isReady()) {
				return subContainer;
			}
		}
		return null;
	}

	public abstract boolean canRemoveChild(Applet2 applet2);
	
	public abstract boolean canAddChild(Applet2 applet2);

	public final void setActiveScale(int id, float x, float y, float z) {
		this.children[this.activeIndex * 1261104679].transformPoint(id, x, y, z);
	}

	public final Applet2 getActiveSlotA() {
		return this.activeIndex * 1261104679 >= 0 ? this.children[this.activeIndex * 1261104679] : null;
	}

	public final Applet2 getActiveSlotB() {
		return this.activeIndex * 1261104679 >= 0 ? this.children[this.activeIndex * 1261104679] : null;
	}

	public final Applet2 getActiveSlotC() {
		return this.activeIndex * 1261104679 >= 0 ? this.children[this.activeIndex * 1261104679] : null;
	}
	
	public final void applyLayoutSpec(ShaderParam sprite, LayoutSpec spec) {
		this.children[this.activeIndex * 1261104679].drawEllipse(sprite, spec.valueX, spec.valueY, spec.valueZ, spec.valueW);
	}

	public final int getActiveIndexAlt() {
		return this.activeIndex * 1261104679;
	}
	
	abstract ShaderParam resolveSpriteAlt(ResourceStore caches);

	/**
	 * Bits 16 to 23 become red, 8 to 15 green, 0 to 7 blue and 24 to 31 alpha, each divided by
	 * 255. For example, 0x80FF0000 gives r 1.0, g 0.0, b 0.0 and a about 0.502. The mask after the
	 * shift keeps a negative color from spreading sign bits into alpha.
	 */
	public final void setActiveColorPacked(ShaderParam sprite, int color, short unused) {
		try {
			// unpack ARGB into normalized components
			this.applyColorToActive(sprite, (float) (color >> 16 & 255) / 255.0F, (float) (color >> 8 & 255) / 255.0F,
					(float) (color & 255) / 255.0F, (float) (color >> 24 & 255) / 255.0F, 2107377244);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.l(" + ')'));
		}
	}
	
	public final void setActiveDepth(ShaderParam sprite, float depth) {
		this.children[this.activeIndex * 1261104679].drawFaded(sprite, depth);
	}

	public final void setActivePosition(ShaderParam sprite, float x, float y) {
		this.children[this.activeIndex * 1261104679].drawPoint(sprite, x, y);
	}

	public final void setActiveSize(ShaderParam sprite, float w, float h, float l) {
		this.children[this.activeIndex * 1261104679].drawCircle(sprite, w, h, l);
	}

	public final void setActiveRectFloat(ShaderParam sprite, float x, float y, float w, float h) {
		this.children[this.activeIndex * 1261104679].drawEllipse(sprite, x, y, w, h);
	}
	
	public final void setActiveRectObject(ShaderParam sprite, Bounds bounds) {
		this.children[this.activeIndex * 1261104679].drawCircle(sprite, bounds.x, bounds.y, bounds.z);
	}

	public final void sendTextToActive(int id, DataBuffer buf) {
		this.children[this.activeIndex * 1261104679].setMaterial(id, buf);
	}

	/**
	 * Passes the whole array length as the coordinate count, so the entire array is sent.
	 */
	public final void setActiveVertices(ShaderParam sprite, float[] coordinates) {
		this.children[this.activeIndex * 1261104679].drawPolyline(sprite, coordinates, coordinates.length);
	}
	
	public int indexOfChildWithFlag(Applet2 component, byte unused) {
		try {
			for (int i = 0; i < this.children.length; i++) {
				if (component == this.children[i])
					return i;
			}
			return -1;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.j(" + ')'));
		}
	}
	
	/**
	 * Behaves like getSpriteByName, but without wrapping a RuntimeException.
	 */
	public ShaderParam requireSprite(String name) throws TextLabel {
		ShaderParam spriteInfo = ((ShaderParam) this.spriteCache.findNodeByName(name, 186763817));
		if (spriteInfo == null) {
			throw new TextLabel(name);
		}
		return spriteInfo;
	}
	
	/**
	 * Unpacks the color the same way as setActiveColorPacked and then goes through
	 * applyColorToActive, so the active child has to exist.
	 */
	public final void setActiveColorArgb(ShaderParam sprite, int color) {
		this.applyColorToActive(sprite, (float) (color >> 16 & 255) / 255.0F, (float) (color >> 8 & 255) / 255.0F,
				(float) (color & 255) / 255.0F, (float) (color >> 24 & 255) / 255.0F, 2064022940);
	}

	public final void setActiveMeta(ShaderParam sprite, DataBuffer buf) {
		this.children[this.activeIndex * 1261104679].drawImage(sprite, buf);
	}
	
	/**
	 * Returns the archive label, the same value as getName.
	 */
	public String getDescription() {
		return this.name;
	}

	public abstract void onRefresh();
	
	public final void setActiveBox(int id, float x, float y, float w, float h) {
		this.children[this.activeIndex * 1261104679].drawRectangle(id, x, y, w, h);
	}
	
	public final void setActiveVerticesIndexed(ShaderParam sprite, float[] coordinates, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawPolyline(sprite, coordinates, coordinates.length);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.q(" + ')'));
		}
	}
	
	public final Applet2 getChildHandle(int i) {
		return this.children[i];
	}
	
	public final void setActiveBoundsAlt(int id, Bounds point) {
		this.children[this.activeIndex * 1261104679].transformPoint(id, point.x, point.y, point.z);
	}
	
	public final void setActiveBoundsAlt2(int id, Bounds point) {
		this.children[this.activeIndex * 1261104679].transformPoint(id, point.x, point.y, point.z);
	}
	
	/**
	 * The length is passed on as given, so the caller has to keep it within the array.
	 */
	public final void sendVerticesToActive(int packageId, float[] coordinates, int length) {
		this.children[this.activeIndex * 1261104679].fillPolygon(packageId, coordinates, length);
	}
	
	public final void sendVerticesToActiveAlt(int packageId, float[] coordinates, int length) {
		this.children[this.activeIndex * 1261104679].fillPolygon(packageId, coordinates, length);
	}

	public final void setActiveTint(int id, float r, float g, float b, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].transformPoint(id, r, g, b);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.v(" + ')'));
		}
	}
	
	public final void setActiveColorRgb(ShaderParam sprite, int color) {
		this.applyColorToActive(sprite, (float) (color >> 16 & 255) / 255.0F, (float) (color >> 8 & 255) / 255.0F,
				(float) (color & 255) / 255.0F, (float) (color >> 24 & 255) / 255.0F, 2135923288);
	}
	
	/**
	 * Applies the same first-match rule as getChildByName: a matching child that is not ready
	 * throws even if a later one with the same caption is ready.
	 */
	public Applet2 getChildByNameAlt(String name, int unused) throws ChildNotFoundException {
		try {
			Applet2[] subContainers = this.children;
			for (int i = 0; i < subContainers.length; i++) {
				Applet2 subContainer = subContainers[i];
				String itemName = subContainer.getCaption((byte) 52);
				if (itemName != null && itemName.equals(name)) {
					if (!subContainer.isReady()) {
						throw new ChildNotFoundException(name);
					}
					return subContainer;
				}
			}
			throw new ChildNotFoundException(name);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.f(" + ')'));
		}
	}
	
	public final void sendSignalToActive(int id, DataBuffer buf) {
		this.children[this.activeIndex * 1261104679].setFont(id, buf);
	}
	
	public final void setActiveBoundsFloat(int id, float x, float y, float z, float w) {
		this.children[this.activeIndex * 1261104679].drawRectangle(id, x, y, z, w);
	}
	
	public final void setActiveStyleExt(int index, int value, Sampler sampler) {
		this.children[this.activeIndex * 1261104679].setCursor(index, value, sampler);
	}
	
	public final int getActiveIndexOf(int unused) {
		try {
			return this.activeIndex * 1261104679;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.i(" + ')'));
		}
	}
	
	public ShaderParam requireSpriteAlt(String name) throws TextLabel {
		ShaderParam spriteInfo = ((ShaderParam) this.spriteCache.findNodeByName(name, 698397362));
		if (spriteInfo == null) {
			throw new TextLabel(name);
		}
		return spriteInfo;
	}
	
	public final void setActiveColorArgbAlt(ShaderParam sprite, int color) {
		this.applyColorToActive(sprite, (float) (color >> 16 & 255) / 255.0F, (float) (color >> 8 & 255) / 255.0F,
				(float) (color & 255) / 255.0F, (float) (color >> 24 & 255) / 255.0F, 1890271610);
	}
	
	public final void setActiveShade(ShaderParam sprite, float w, float h, float l, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawCircle(sprite, w, h, l);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.x(" + ')'));
		}
	}
	
	void onHiddenNoop() {
	}

	/**
	 * This lookup and the two after it search namedSpriteCache by name and return null on a miss.
	 */
	public ShaderParam getSpriteByLabel(String name) {
		return ((ShaderParam) this.namedSpriteCache.findNodeByName(name, 655558835));
	}
	public ShaderParam getSpriteByTag(String name) {
		return ((ShaderParam) this.namedSpriteCache.findNodeByName(name, 746708549));
	}
	public ShaderParam getSpriteByCode(String name) {
		return ((ShaderParam) this.namedSpriteCache.findNodeByName(name, 665159865));
	}

	public int getVersion() {
		return this.spriteCount * 1721063635;
	}

	/**
	 * Positional lookup in spriteCache. The index follows the order of the archive's primary
	 * entries, because the constructor inserted them under their array positions.
	 */
	public ShaderParam getSpriteAtIndex(int index) {
		return ((ShaderParam) this.spriteCache.getNodeAt(index, (byte) 38));
	}
	public ShaderParam getSpriteAtSlot(int index) {
		return ((ShaderParam) this.spriteCache.getNodeAt(index, (byte) 76));
	}
	public ShaderParam getSpriteAtOffset(int index) {
		return ((ShaderParam) this.spriteCache.getNodeAt(index, (byte) 101));
	}

	public final void sendPacketToSprite(ShaderParam sprite, DataBuffer buf, int unused) {
		try {
			this.children[this.activeIndex * 1261104679].drawImage(sprite, buf);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.p(" + ')'));
		}
	}
	
	static final void scriptCheckFlag(ScriptFrame frame, int unused) {
		try {
			int flag = frame.flags[((frame.objectCount -= -713281601) * 362790975)];
			// While the default codec is not ready, the constant 3 goes onto the int stack instead
			// of a looked-up status. The flag value is taken off the stack in both cases.
			if (!PixelEncoder.defaultCodec.isReady()) {
				frame.flags[((frame.objectCount -= 713281601) * 362790975) - 1] = 3;
			} else {
				frame.flags[((frame.objectCount -= 713281601) * 362790975) - 1] = ClientVarSource.preferences.values.getStatus(flag, -1536002675);
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.auu(" + ')'));
		}
	}

	/**
	 * Takes one string from the object stack and two ints from the int stack, with the character
	 * first and the start index second, then puts the search result back on the int stack.
	 */
	static final void scriptStringIndexOf(ScriptFrame frame, int unused) {
		try {
			String string = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			frame.objectCount -= -1426563202;
			int ch = frame.flags[frame.objectCount * 362790975];
			int fromIndex = frame.flags[frame.objectCount * 362790975 + 1];
			// Uses String.indexOf rules. For "banana" with ch 110 ('n') and fromIndex 3, the
			// result is 4. A negative fromIndex searches from 0, and a miss or an index past the
			// end gives -1.
			frame.flags[((frame.objectCount -= 713281601) * 362790975) - 1] = string.indexOf(ch, fromIndex);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fp.acb(" + ')'));
		}
	}
	
}
