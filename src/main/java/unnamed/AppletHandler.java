/*
 * Declares callbacks a host applet can forward to a handler: the standard applet lifecycle calls
 * (init, start, stop, destroy), painting steps that each receive a Graphics context, and several
 * methods that hand over an Applet instance.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Graphics;

public interface AppletHandler {
    
    void destroy();

    void paint(Graphics graphics);
	
	void init();
    
	void stop();
	
	void update(Graphics graphics);

    void start();

    void prepareDisplay();

    void bindApplet(Applet applet);

    void attachApplet(Applet applet);

    void supplyApplet(Applet applet);

    void clearBuffers();

    void flushBuffers();

    void paintOverlay(Graphics graphics);

    void paintBackground(Graphics graphics);

    void paintForeground(Graphics graphics);

    void paintBorder(Graphics graphics);

    void resetState();

    void refreshLayout();

    void updateTimers();

    void releaseResources();

    void linkApplet(Applet applet);

    void paintCursor(Graphics graphics);

    
}
