/*
 * Five no-argument callbacks, taken on by ComponentGroup and VertexBufferApi.
 */
package unnamed;

public interface Lifecycle
{
	void reset();
	
	void start();
	
	void stop();
	
	void pause();
	
	void resume();
}
