package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

import org.junit.jupiter.api.Test;

/**
 * Sound: the engine (AudioMixer, as SceneLoader2.installHandler makes it) opens one AudioMixer2 per
 * rate through Java Sound; its mixer thread mixes a playing source's PCM into the bytes it writes to
 * the line. No sound device: Java Sound's own device seam, a MixerProvider listed in
 * META-INF/services and named the default for SourceDataLine while the test runs, hands out lines
 * that record what is written to them.
 */
public class AudioMixerTest {

	static final Map<Float, ByteArrayOutputStream> written = new ConcurrentHashMap<>();
	static volatile boolean active;

	public static class RecordingProvider extends MixerProvider {
		static final Mixer.Info INFO = new Mixer.Info("recording", "test", "records written bytes", "1") {};

		@Override
		public Mixer.Info[] getMixerInfo() {
			// The mixer is listed only while the test runs, so other lookups through
			// META-INF/services never get the recording mixer.
			return active ? new Mixer.Info[] {INFO} : new Mixer.Info[0];
		}

		@Override
		public Mixer getMixer(Mixer.Info info) {
			return proxy(Mixer.class, (name, args) -> switch (name) {
				case "getMixerInfo" -> INFO;
				case "isLineSupported" -> ((Line.Info) args[0]).getLineClass() == SourceDataLine.class;
				case "getMaxLines" -> AudioSystem.NOT_SPECIFIED;
				// Each line gets its own stream, keyed by the format's sample rate; a second line
				// at the same rate replaces the first in written.
				case "getLine" -> line(((DataLine.Info) args[0]).getFormats()[0].getSampleRate());
				default -> null;
			});
		}

		static SourceDataLine line(float rate) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			written.put(rate, out);
			return proxy(SourceDataLine.class, (name, args) -> switch (name) {
				// The line always reports room, so it never appears full.
				case "available" -> 32768;
				case "write" -> {
					out.write((byte[]) args[0], (int) args[1], (int) args[2]);
					// The whole length is reported as written, like a blocking write that took
					// everything.
					yield args[2];
				}
				default -> null;
			});
		}

		static <T> T proxy(Class<T> type, BiFunction<String, Object[], Object> answer) {
			return type.cast(Proxy.newProxyInstance(AudioMixerTest.class.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
				// equals and hashCode go by identity, so proxies behave as map and set keys; every
				// other call goes to answer.
				Object result = method.getName().equals("equals") ? (Object) (self == args[0])
						: method.getName().equals("hashCode") ? System.identityHashCode(self) : answer.apply(method.getName(), args);
				Class<?> returns = method.getReturnType();
				// A null for a primitive return would fail on unboxing, so the caller gets false
				// or a zero of the return type instead.
				if (result == null && returns.isPrimitive() && returns != void.class) {
					return returns == boolean.class ? Boolean.FALSE : returns == long.class ? (Object) 0L : returns == float.class ? (Object) 0F : (Object) 0;
				}
				return result;
			}));
		}
	}

	@Test
	void playingSourceIsMixedIntoTheLineBytes() throws InterruptedException {
		String key = "javax.sound.sampled.SourceDataLine";
		String saved = System.getProperty(key);
		// Java Sound's "provider#name" form makes this provider's "recording" mixer the default
		// for SourceDataLine.
		System.setProperty(key, RecordingProvider.class.getName() + "#recording");
		active = true;
		written.clear();
		// 1024 frames of two 16-bit little-endian channels; every other frame is silent.
		byte[] pcm = new byte[4096];
		for (int frame = 0; frame < 1024; frame += 2) {
			// Frame 2, for example, is bytes 3, 0x12, 0xfe, 0xf0: left sample 0x1203 and right
			// sample 0xf0fe.
			pcm[frame * 4] = (byte) (frame + 1);
			pcm[frame * 4 + 1] = 0x12;
			pcm[frame * 4 + 2] = (byte) -frame;
			pcm[frame * 4 + 3] = (byte) 0xf0;
		}
		AudioMixer engine = null;
		try {
			engine = new AudioMixer(new ConfigStore(ConfigSources.DEFAULT));
			// As a SoundPlayer opens its output and queues decoded PCM: 2 channels, 44100 Hz, signed 16-bit.
			Object source = engine.createEntryWithId(2, 44100, SampleFormat.SIGNED_16, OutputMode.INSTANCE, 8192, 1.0F, 0);
			engine.writeBytesAt(source, pcm, 0, pcm.length, 0);
			ByteArrayOutputStream line = written.get(44100F);
			long deadline = System.nanoTime() + 5_000_000_000L;
			// This waits up to five seconds for a full copy of pcm; the assertions below decide
			// pass or fail.
			while (line.size() < pcm.length && System.nanoTime() < deadline) {
				Thread.sleep(5);
			}
		} finally {
			if (engine != null) {
				engine.removeSlot(0);
			}
			active = false;
			// An absent property stays absent, since System.setProperty throws on a null value.
			if (saved == null) {
				System.clearProperty(key);
			} else {
				System.setProperty(key, saved);
			}
		}
		assertArrayEquals(pcm, written.get(44100F).toByteArray(), "the source's samples, silence where it is silent, nothing after");
		assertEquals(0, written.get(22050F).size(), "the mixer with no source writes nothing");
	}
}
