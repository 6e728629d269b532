/*
 * Holds the shared state of a drawing backend: seven Bounds stacks, two sixteen-float matrices,
 * index and data buffers, width, height and a scale with its offset. Subclasses implement the
 * actual begin, draw, load, flush and swap calls. The constructor allocates every final buffer and
 * stack once, so they stay the same objects for the renderer's lifetime, and it stores the
 * ComponentContext. The setScaleFromCode methods pick the scale from a one-byte code.
 */
package unnamed;

public abstract class Renderer {
    public int width;
    public int height;
    public float[] modelMatrix;
    public float[] viewMatrix;

    abstract public void release();

    abstract public void drawBuffer(DataBuffer vb);

    protected float scale;

    abstract public void setIndex(int newIndex);

    abstract public void setUnit(int height);

    abstract public void clearState();

    public ComponentCallback camera;
    protected ComponentContext context;
    public final Bounds topStack;

    abstract public void setEnabled(boolean enabled);

    abstract public void setAnchor(int anchor);

    public final Bounds rightStack;

    static final int DEFAULT_DEPTH = 4;

    /** Menu header colour when no header sprites are loaded (set by the menu-style script op). */
    static int baseColor;

    abstract public void setVisible(boolean visible);

    public final Bounds leftStack;

    abstract public void setY(int y);

    abstract public void setOrigin(int origin);

    protected float offset;

    public final DataBuffer vertexBuffer;

    abstract public void setElevation(int elevation);

    public BitmapFont viewport;

    abstract public void setAjustment(int adjustment);

    public final IndexData indexBuffer;

    abstract public void begin();

    abstract public void end();

    public final Bounds backStack;

    abstract public void loadIndices(DataBuffer ib);

    abstract public void loadVertices(DataBuffer vb);

    public final Bounds bottomStack;

    public final Bounds frontStack;

    public final DataBuffer colorBuffer;

    abstract public void setWidth(int width);

    public final IndexData stateBuffer;

    /**
     * Codes 1, 2 and 3 set scale to 32, 4 and 1, each with offset 0. Any other byte, including 0
     * or a negative value, leaves scale and offset as they were, which is 0 for a new renderer.
     */
    public void setScaleFromCodeC(byte code)  {


        switch (code) {
            case 1:
                scale = 32.0f;
                offset = 0.0f;
                break;
            case 2:
                scale = 4.0f;
                offset = 0.0f;
                break;
            case 3:
                scale = 1.0f;
                offset = 0.0f;
                break;
        }

    }

    public int pitch;

    /**
     * Same table as setScaleFromCodeC. The three copies are independent, so a new code must be
     * added to each of them.
     */
    public void setScaleFromCodeB(byte code) {

        switch (code) {
            case 1:
                scale = 32.0f;
                offset = 0.0f;
                break;
            case 2:
                scale = 4.0f;
                offset = 0.0f;
                break;
            case 3:
                scale = 1.0f;
                offset = 0.0f;
                break;
        }
    }

    abstract public void swap();

    abstract public void setLocked(boolean locked);
    abstract public void setLayer(int layer);
    abstract public void setColor(int color);
    abstract public void flush();
    abstract public void setFilter(int filter);
    abstract public void setZ(int depth);
    abstract public void reset();


    /**
     * Third copy of the same code-to-scale table.
     */
    public void setScaleFromCode(byte code)  {

        switch (code) {
            case 1:
                scale = 32.0f;
                offset = 0.0f;
                break;
            case 2:
                scale = 4.0f;
                offset = 0.0f;
                break;
            case 3:
                scale = 1.0f;
                offset = 0.0f;
                break;
        }
    }

    public int mode;
    /**
     * sideStack is assigned here although it is declared further down, since a final field may be
     * set anywhere in the constructor. modelMatrix and viewMatrix are not final, so unlike the
     * stacks and buffers they can be replaced later.
     */
    Renderer(ComponentContext context) {
        this.topStack = new Bounds();
        this.backStack = new Bounds();
        this.leftStack = new Bounds();
        this.sideStack = new Bounds();
        this.rightStack = new Bounds();
        this.frontStack = new Bounds();
        this.bottomStack = new Bounds();
        this.modelMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.indexBuffer = new IndexData();
        this.vertexBuffer = new DataBuffer();
        this.stateBuffer = new IndexData();
        this.colorBuffer = new DataBuffer();
        this.context = context;
    }

    public final Bounds sideStack;

}
