package jagdx;

import java.awt.Canvas;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back a buffer's memory, Unlock ends the lock,
 * Upload copies into it.
 */
public class D3DPRESENT_PARAMETERS {

	public int BackBufferWidth;
	public int BackBufferHeight;
	public int BackBufferCount;
	public int MultiSampleType;
	public int MultiSampleQuality;
	public boolean Windowed;
	public int AutoDepthStencilFormat;
	public int PresentationInterval;

	public D3DPRESENT_PARAMETERS(Canvas window) {
		this.BackBufferWidth = window.getWidth();
		this.BackBufferHeight = window.getHeight();
	}
}
