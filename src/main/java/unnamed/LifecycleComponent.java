/*
 * Abstract base for components driven through start, stop, update and render, each holding the
 * ComponentContext given at construction plus an optional public callback.
 */
package unnamed;

public abstract class LifecycleComponent {

    protected ComponentContext context;
    public ComponentCallback callback;

    public abstract void start();

    public abstract void stop();

    public abstract void update();

    public abstract void render();

    LifecycleComponent(ComponentContext context) {
        this.context = context;
    }

}
