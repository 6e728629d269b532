/*
 * Joins LongStorage and Lifecycle, restates the five Lifecycle methods and adds six boolean checks
 * that each take two ints.
 */
package unnamed;

public interface VertexBufferApi extends LongStorage, Lifecycle
{
	@Override
	void pause();
	
	boolean canMove(int x, int y);
	
	@Override
	void start();
	
	@Override
	void stop();
	
	@Override
	void resume();
	
	boolean canAttack(int x, int y);
	
	boolean canTrade(int x, int y);
	
	boolean canUseItem(int x, int y);
	
	@Override
	void reset();
	
	boolean canWalkTo(int x, int y);
	
	boolean canCast(int x, int y);
}
