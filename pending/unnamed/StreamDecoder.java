package unnamed;

/**
 * faceDirection, teleportTo and warpTo share one (boolean, lx, lz, height) parameter list, as
 * setFocus and setTarget share theirs.
 */
public interface StreamDecoder
{
	OutputMode getFloorData();
	
	DecoderState getState();
	
	boolean isAnimating();
	
	void setRoute(BufferHolder path);
	
	void resetPath();
	
	SampleFormat getInteraction();
	
	OutputMode getFloor();
	
	int getX();
	
	void stepPath();
	
	void clearTarget();
	
	void setCallback(EventSink callback);
	
	boolean isMoving();
	
	BufferHolder getRouteAt(int index);
	
	SampleFormat getTargetInfo();
	
	void setRunning(boolean running);
	
	void faceDirection(boolean z, int lx, int lz, int height);
	
	void setVisible(boolean visible);
	
	void setStunned(boolean stunned);
	
	void teleportTo(boolean z, int lx, int lz, int height);
	
	void breakPath();
	
	void stopMovement();
	
	void clearAnimation();
	
	SampleFormat getOverlay();
	
	DecoderState getOverlayPath();
	
	int getBonus(int skill);
	
	void appendRoute(BufferHolder path);
	
	void prependRoute(BufferHolder path);
	
	void replaceRoute(BufferHolder path);
	
	boolean isInCombat();
	
	void idleState();
	
	SampleFormat getTargetRef();
	
	DecoderState getCurrentPath();
	
	int getDirection();
	
	int getSpeedFor(int skillId);
	
	int getLevelFor(int skillId);
	
	int getAnimFor(int stance);
	
	int getStanceFor(int idx);
	
	int getBodyFor(int idx);
	
	void setFocus(int slot, SampleFormat targetInfo, OutputMode running, int animType);
	
	BufferHolder getRouteFor(int idx);
	
	void setTarget(int slot, SampleFormat targetInfo, OutputMode running, int animType);
	
	void reset();
	
	void setListener(EventSink callback);
	
	int getHealthFor(int skillId);
	
	void setLocked(boolean locked);
	
	DecoderState getStartPath();
	
	SampleFormat getHitInfo();
	
	void clearListener(EventSink callback);
	
	OutputMode getSpawn();
	
	int getMaxHealth();
	
	void warpTo(boolean z, int lx, int lz, int height);
	
	int getHealth();
}
