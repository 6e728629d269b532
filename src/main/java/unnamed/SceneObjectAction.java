/*
 * Binds a panel slot to a scene object found through a SceneObjectFinder. Each of the four checks
 * asks the finder for the object, and when one exists it dispatches ModelRef.objectAction through
 * Launcher with the panel width, then reports whether it was found. processInteraction is a
 * separate script op that picks readyList or pendingList depending on the frame's dirty flag.
 */
package unnamed;

public class SceneObjectAction extends PanelDimensions {
    /**
     * Set once in the constructor; every check reads through it.
     */
    final SceneObjectFinder finder;

    public SceneObjectAction(int w, int h, SceneObjectFinder finder) {
		super(w, h);
		this.finder = finder;
	}

    @Override
    public boolean accepts(int unused) {
		try {
			// With no object there is no dispatch and the result is false; the lookup runs again
			// on every call, so nothing is cached.
			SceneModelEntity model = this.finder.findObjectAt(162425212);
			if(model != null) {
				// The last byte argument differs between the overrides (-7, -102, 0, 68); the rest
				// of the call is the same.
				Launcher.dispatch(ModelRef.objectAction, this.width * 1866267043, -1, this.finder, model, (byte) -7);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anq.n(" + ')');
		}
	}

    @Override
    public boolean isLocked() {
        SceneModelEntity model = this.finder.findObjectAt(162425212);
        if(model != null) {
            Launcher.dispatch(ModelRef.objectAction, this.width * 1866267043, -1, this.finder, model, (byte) -102);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isEnabled() {
        SceneModelEntity model = this.finder.findObjectAt(162425212);
        if(model != null) {
            Launcher.dispatch(ModelRef.objectAction, this.width * 1866267043, -1, this.finder, model, (byte) 0);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isVisible() {
        SceneModelEntity model = this.finder.findObjectAt(162425212);
        if(model != null) {
            Launcher.dispatch(ModelRef.objectAction, this.width * 1866267043, -1, this.finder, model, (byte) 68);
            return true;
        } else {
            return false;
        }
    }

    static final void processInteraction(ScriptFrame script, byte unused) {
		try {
			ScriptState call = script.dirty ? script.readyList : script.pendingList;
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anq.eb(" + ')');
		}
	}
}
