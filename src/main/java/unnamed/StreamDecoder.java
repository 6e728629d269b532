/*
 * Declares methods that take or return BufferHolder, DecoderState, OutputMode and SampleFormat
 * values, set EventSink callbacks, toggle boolean flags and map one int to another. Many of them
 * come in parallel forms with an Alt, AltB, AltC or AltD suffix and matching signatures.
 */
package unnamed;

public interface StreamDecoder
{
	OutputMode getOutputMode();
	
	DecoderState getState();
	
	boolean isInitialized();
	
	/**
	 * queueBuffer and the three feedPacket forms each take one BufferHolder and return nothing.
	 */
	void queueBuffer(BufferHolder path);
	
	void poll();
	
	SampleFormat getInteraction();
	
	OutputMode getFloor();
	
	int getX();
	
	void initializeAlt();
	
	void initializeAltB();
	
	void setCallback(EventSink callback);
	
	boolean isMoving();
	
	BufferHolder getRouteAt(int index);
	
	SampleFormat getSampleFormat();
	
	void setRunning(boolean running);
	
	/**
	 * setRoute, setLoopParamsAlt and setLoopRange each take a boolean and three ints.
	 */
	void setRoute(boolean z, int lx, int lz, int height);
	
	void setPausedAlt(boolean visible);
	
	void setPausedAltB(boolean stunned);
	
	void setLoopParamsAlt(boolean z, int lx, int lz, int height);
	
	void initializeAltC();
	
	void stopDecoding();
	
	void stopDecodingAltB();
	
	SampleFormat getSampleFormatAltB();
	
	DecoderState getPath();
	
	int getBonus(int skill);
	
	void feedPacketAlt(BufferHolder path);
	
	void feedPacketAltB(BufferHolder path);
	
	void feedPacketAltC(BufferHolder path);
	
	boolean isInitializedC();
	
	void stopDecodingAltC();
	
	SampleFormat getSampleFormatAltC();
	
	DecoderState getStateAltB();
	
	int getMinBufferSize();
	
	int bytesToSamples(int skillId);
	
	int bytesToSamplesAltB(int skillId);
	
	int bytesToSamplesAltC(int stance);
	
	int samplesToBytes(int idx);
	
	int samplesToBytesAltB(int idx);
	
	/**
	 * configure and setTarget share one parameter list: a slot, a SampleFormat, an OutputMode and
	 * an int.
	 */
	void configure(int slot, SampleFormat targetInfo, OutputMode running, int animType);
	
	BufferHolder drainBytesAlt(int idx);
	
	void setTarget(int slot, SampleFormat targetInfo, OutputMode running, int animType);
	
	void reset();
	
	void setEventSinkAlt(EventSink callback);
	
	int getHealthFor(int skillId);
	
	void setPausedAltC(boolean locked);
	
	DecoderState getStateAltC();
	
	SampleFormat getSampleFormatAltD();
	
	void setEventSinkB(EventSink callback);
	
	OutputMode getOutputModeAltB();
	
	int getQueuedSamples();
	
	void setLoopRange(boolean z, int lx, int lz, int height);
	
	int getHealth();
}
