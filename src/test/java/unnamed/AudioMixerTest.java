package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
			return active ? new Mixer.Info[] {INFO} : new Mixer.Info[0];
		}

		@Override
		public Mixer getMixer(Mixer.Info info) {
			return proxy(Mixer.class, (name, args) -> switch (name) {
				case "getMixerInfo" -> INFO;
				case "isLineSupported" -> ((Line.Info) args[0]).getLineClass() == SourceDataLine.class;
				case "getMaxLines" -> AudioSystem.NOT_SPECIFIED;
				case "getLine" -> line(((DataLine.Info) args[0]).getFormats()[0].getSampleRate());
				default -> null;
			});
		}

		static SourceDataLine line(float rate) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			written.put(rate, out);
			return proxy(SourceDataLine.class, (name, args) -> switch (name) {
				case "available" -> 32768;
				case "write" -> {
					out.write((byte[]) args[0], (int) args[1], (int) args[2]);
					yield args[2];
				}
				default -> null;
			});
		}

		static <T> T proxy(Class<T> type, BiFunction<String, Object[], Object> answer) {
			return type.cast(Proxy.newProxyInstance(AudioMixerTest.class.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
				Object result = method.getName().equals("equals") ? (Object) (self == args[0])
						: method.getName().equals("hashCode") ? System.identityHashCode(self) : answer.apply(method.getName(), args);
				Class<?> returns = method.getReturnType();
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
		System.setProperty(key, RecordingProvider.class.getName() + "#recording");
		active = true;
		written.clear();
		// 1024 frames of two 16-bit little-endian channels; every other frame is silent.
		byte[] pcm = new byte[4096];
		for (int frame = 0; frame < 1024; frame += 2) {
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
			while (line.size() < pcm.length && System.nanoTime() < deadline) {
				Thread.sleep(5);
			}
		} finally {
			if (engine != null) {
				engine.removeSlot(0);
			}
			active = false;
			if (saved == null) {
				System.clearProperty(key);
			} else {
				System.setProperty(key, saved);
			}
		}
		assertArrayEquals(pcm, written.get(44100F).toByteArray(), "the source's samples, silence where it is silent, nothing after");
		assertEquals(0, written.get(22050F).size(), "the mixer with no source writes nothing");
	}

	@Test
	void packetsContinuedAcrossPagesAreDecodedToTheWholeClip() throws IOException {
		// continued.ogg: 0.25 s of 8 kHz stereo made by oggenc, re-paged so that three audio packets
		// go on across a page boundary. oggdec decodes it to 2000 frames, the granule position of
		// its last page.
		byte[] ogg;
		try (InputStream in = AudioMixerTest.class.getResourceAsStream("continued.ogg")) {
			ogg = in.readAllBytes();
		}
		// The decoder's static cache and block pool are swapped for fresh ones while it runs.
		List savedCache = VorbisDecoder.configCache;
		LinkedCache savedPool = VorbisDecoder.floatPool;
		VorbisDecoder.configCache = new ArrayList<>(savedCache);
		VorbisDecoder.floatPool = new LinkedCache(524288, 1024);
		int bytes = 0;
		DecoderState state;
		try {
			// As AudioMixer and GameState make each slot's decoder: 16-bit output, at least 2 channels.
			VorbisDecoder decoder = new VorbisDecoder(2.0F);
			decoder.setTarget(0, SampleFormat.SIGNED_16, OutputMode.INSTANCE, 2);
			// As SoundPlayer streams a file: all of it in 1 KB blocks, then null for its end.
			for (int at = 0; at < ogg.length; at += 1024) {
				byte[] block = Arrays.copyOfRange(ogg, at, Math.min(at + 1024, ogg.length));
				BufferHolder buffer = new BufferHolder(block);
				buffer.position = block.length * 2075402909;
				decoder.queueBuffer(buffer);
			}
			decoder.queueBuffer(null);
			// As the mixer thread: poll, then take up to 4096 frames, until the decoder is finished.
			for (int round = 0; round < 100 && decoder.getState() != DecoderState.FINISHED; round++) {
				decoder.poll();
				bytes += decoder.getRouteAt(4096).position * 457405365;
			}
			state = decoder.getState();
		} finally {
			VorbisDecoder.configCache = savedCache;
			VorbisDecoder.floatPool = savedPool;
		}
		assertEquals(DecoderState.FINISHED, state);
		// 2 channels of 16-bit samples: 4 bytes a frame.
		assertEquals(2000 * 4, bytes, "every frame oggdec gives, none lost at the page joins");
	}
}
