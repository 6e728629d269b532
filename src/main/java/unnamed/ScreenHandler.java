package unnamed;

/**
 * The flag tests take a long, so a flag may use any of 64 bits. getLevelB and getLevelD read by
 * index.
 */
public interface ScreenHandler {
   void setPan(int pan);

   void setChannel(boolean enabled, int channel);

   void stop();

   void setLooping(boolean looping);

   void start();

   int getLevelA();

   void resetState();

   boolean isFlagSetC(long flag);

   void setMuted(boolean muted);

   int getVolume();

   int getLevelB(int index);

   boolean isFlagSetA(long flag);

   void setLevel(int level);

   boolean isFlagSetD(long flag);

   void fadeOut();

   int getState();

   int getLevelD(int index);

   int getPosition();

   boolean isFlagSetE(long flag);

   boolean isFlagSetB(long flag);
}
