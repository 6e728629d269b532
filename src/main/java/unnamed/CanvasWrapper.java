/*
 * AWT canvas that sends its paint and update calls to a component given at construction, which
 * then draws on this canvas's Graphics. The overridden paint and update rethrow runtime failures
 * through ExceptionWrapper, while the forward methods make the same call unwrapped.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class CanvasWrapper extends Canvas {
    Component target;

    @Override
    public final void paint(Graphics g) {
		try {
			this.target.paint(g);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ank.paint(" + ')');
		}
	}

    @Override
    public final void update(Graphics g) {
		try {
			this.target.update(g);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ank.update(" + ')');
		}
	}

    public final void forwardPaint(Graphics g) {
        this.target.paint(g);
    }

    public final void forwardPaintAlt(Graphics g) {
        this.target.paint(g);
    }

    public final void forwardUpdate(Graphics g) {
        this.target.update(g);
    }

    public final void forwardUpdateAlt(Graphics g) {
        this.target.update(g);
    }

    CanvasWrapper(Component target) {
		this.target = target;
	}
}
