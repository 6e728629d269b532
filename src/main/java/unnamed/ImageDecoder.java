/*
 * Decodes image containers into arrays of DrawingSurface. The loaders fetch bytes from an Archive,
 * either by a single id through readGroup or by a group and file pair through readFileData, pass
 * them to decodeFrames, and return the whole array or its first entry, or null when the archive
 * returns no data. The final two bytes choose the format: any count other than 65535 means that
 * many palette-indexed FrameLayer frames described by a trailer, while 65535 means one
 * PixelSurface read from the start, either as raw colour triples or as an ImageIO-readable file.
 * decodeFramesV1, V2 and V3 repeat the decodeFrames logic.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageDecoder {

	static final int FLAG_HORIZONTAL = 1;
	static final int FLAG_NONE = 0;

	/**
	 * Trailer count that selects the single-image branch in decodeFramesV1 instead of the
	 * indexed-frame branch; the other decoders test the same value as the literal 65535.
	 */
	static final int SENTINEL_COUNT = 65535;

	/**
	 * Returns only the first decoded frame, or null if the archive has nothing under id. If the
	 * data is an indexed set whose count is 0, the decoded array is empty and indexing [0] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static DrawingSurface loadFrameById(Archive archive, int id) {
		byte[] data = archive.readGroup(id, 1702695003);
		if (data == null) {
			return null;
		}
		return decodeFrames(data)[0];
	}

	/**
	 * Decodes the same layout as decodeFrames, step for step, naming the 65535 check through
	 * SENTINEL_COUNT; a format change made in one copy is not seen by the others.
	 */
	public static DrawingSurface[] decodeFramesV1(byte[] data) {
		BufferHolder buffer = new BufferHolder(data);
		// The position is derived from data.length - 2, so the frame count comes from the final
		// two bytes rather than from the start of the data.
		buffer.position = (data.length - 2) * 2075402909;
		int count = buffer.readUnsignedShort(1792068900);
		if (count != SENTINEL_COUNT) {
			// Multi-frame indexed color
			FrameLayer[] layers = new FrameLayer[count];
			for (int idx = 0; idx < count; idx++) {
				layers[idx] = new FrameLayer();
			}

			// The trailer before the count holds width (2 bytes), height (2), a palette-size byte
			// (1) and four 2-byte fields per frame, so it begins 7 + 8 * count bytes from the end;
			// count 3 in 200 bytes starts it at 200 - 7 - 24 = 169.
			buffer.position = (data.length - 7 - count * 8) * 2075402909;
			int width = buffer.readUnsignedShort(1792068900);
			int height = buffer.readUnsignedShort(1792068900);
			// The stored byte plus one gives 1 to 256 palette entries; entry 0 is never read from
			// the data.
			int paletteSize = (buffer.readUnsignedByte((byte) 1) & 0xff) + 1;

			// Each field is stored as one run across all frames: every offsetX, then every
			// offsetY, then widths, then heights, so these four loops must keep this order.
			for (int li = 0; li < count; li++) {
				layers[li].offsetX = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].offsetY = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].width = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].height = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				FrameLayer layer = layers[li];
				// Padding is the gap to the shared canvas edge: canvas width 32, frame width 20
				// and offsetX 5 give padRight 32 - 20 - 5 = 7; a frame reaching past the canvas
				// gives a negative value.
				layer.padRight = width - layer.width - layer.offsetX;
				layer.padBottom = height - layer.height - layer.offsetY;
			}

			// The palette lies just before the trailer, 3 bytes per entry from index 1; with the
			// count-3 example above and paletteSize 16 it begins at 169 - 15 * 3 = 124.
			buffer.position = (data.length - 7 - count * 8 - (paletteSize - 1) * 3) * 2075402909;
			int[] palette = new int[paletteSize];
			for (int li = 1; li < paletteSize; li++) {
				palette[li] = buffer.readMediumBE(31083989);
				// A stored colour of 0 becomes 1, so only palette[0] holds 0 and index 0 stays
				// distinct from every colour read from the data.
				if (palette[li] == 0) {
					palette[li] = 1;
				}
			}

			for (int li = 0; li < count; li++) {
				// Every frame shares this one palette array, so a change made through any layer is
				// seen by all of them.
				layers[li].palette = palette;
			}

			// Pixel blocks run from offset 0, one per frame in order: a flags byte, width * height
			// index bytes, then width * height alpha bytes when bit value 2 is set.
			buffer.position = 0;

			for (int li = 0; li < count; li++) {
				FrameLayer layer = layers[li];
				int pixelCount = layer.width * layer.height;
				layer.pixels = new byte[pixelCount];
				
				int layerFlags = buffer.readUnsignedByte((byte) 1);
				
				// Bit value 2 adds an alpha plane; bit value 1 means the bytes are stored column
				// by column, x outer and y inner, and are written back into the row-major slot x +
				// y * width.
				if ((layerFlags & 2) == 0) {
					if ((layerFlags & 1) == 0) {
						for (int p = 0; p < pixelCount; p++) {
							layer.pixels[p] = buffer.readSignedByte(111921504);
						}
					} else {
						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								// With layer width 4, the second stored byte (x 0, y 1) lands at
								// index 0 + 1 * 4 = 4.
								layer.pixels[x + y * layer.width] = buffer.readSignedByte(-1869859769);
							}
						}
					}
				} else {
					int alphaFlag = 0;
					layer.alpha = new byte[pixelCount];

					if ((layerFlags & 1) == 0) {
						for (int p = 0; p < pixelCount; p++) {
							layer.pixels[p] = buffer.readSignedByte(-988658865);
						}
						for (int p = 0; p < pixelCount; p++) {
							int alphaVal = buffer.readSignedByte(1802915894);
							layer.alpha[p] = (byte) alphaVal;
							alphaFlag |= (alphaVal != -1 ? 1 : 0);
						}
					} else {
						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								layer.pixels[x + y * layer.width] = buffer.readSignedByte(-964013126);
							}
						}

						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								int alphaVal = buffer.readSignedByte(232679786);
								layer.alpha[x + y * layer.width] = (byte) alphaVal;
								alphaFlag |= (alphaVal != -1 ? 1 : 0);
							}
						}
					}

					// If every alpha byte was -1 (0xFF) the plane is dropped, so a null alpha here
					// means all stored values were 0xFF, not that none were stored.
					if (alphaFlag == 0) {
						layer.alpha = null;
					}
				}
			}
			// The FrameLayer[] is returned as DrawingSurface[]; its runtime element type stays
			// FrameLayer, so storing any other DrawingSurface subtype into it throws
			// ArrayStoreException.
			return layers;
		} else {
			buffer.position = 0;
			int formatType = buffer.readUnsignedByte((byte) 1);
			if (formatType == 0) {
				// RGBA direct color
				boolean hasAlpha = buffer.readUnsignedByte((byte) 1) == 1;
				int width = buffer.readUnsignedShort(1792068900);
				int height = buffer.readUnsignedShort(1792068900);

				int[] pixels = new int[width * height];
				for (int p = 0; p < width * height; p++) {
					// Each 3-byte colour gets 0xFF as its top byte; colours and alphas are two
					// separate runs, and the alpha pass replaces that top byte, so 0x123456
					// followed later by alpha byte 0x80 becomes 0x80123456.
					pixels[p] = 0xFF000000 | buffer.readMediumBE(31083989);
				}
				if (hasAlpha) {
					for (int p = 0; p < width * height; p++) {
						pixels[p] &= 0x00FFFFFF;
						pixels[p] |= buffer.readUnsignedByte((byte) 1) << 24;
					}
				}

				PixelSurface surface = new PixelSurface(width, height, pixels);
				return new DrawingSurface[] { surface };
			} else if (formatType == 1) {
				// Encoded image file read through ImageIO
				try {
					// Offset and length both come from the current buffer position, so they add up
					// to data.length and ImageIO sees the bytes from that position to the end.
					BufferedImage img = ImageIO.read(new ByteArrayInputStream(buffer.data, buffer.position * 457405365, buffer.data.length - buffer.position * 457405365));
					int width = img.getWidth();
					int height = img.getHeight();
					PixelSurface surface = new PixelSurface(width, height, SpritePixelSource.toArgbPixels(img));
					return new DrawingSurface[] { surface };
				} catch (IOException e) {
					// A read failure surfaces as an unchecked RuntimeException, as does any format
					// byte other than 0 or 1 below.
					throw new RuntimeException();
				}
			} else {
				throw new RuntimeException();
			}
		}
	}

	public static DrawingSurface loadFrameByKey(Archive archive, int key) {
		byte[] data = archive.readGroup(key, 1702695003);
		if (data == null) {
			return null;
		}
		return decodeFrames(data)[0];
	}

	/**
	 * Unlike the single-frame loaders, returns the full decoded array, which is empty when an
	 * indexed set has count 0.
	 */
	public static DrawingSurface[] loadFramesByGroup(Archive archive, int group, int file) {
		byte[] data = archive.readFileData(group, file, 16711680);
		if (data == null) {
			return null;
		}
		return decodeFrames(data);
	}

	public static DrawingSurface[] loadFramesById(Archive archive, int id) {
		byte[] data = archive.readGroup(id, 1702695003);
		if (data == null) {
			return null;
		}
		return decodeFrames(data);
	}

	/**
	 * Fetches by group and file through readFileData, then returns only the first frame, with the
	 * same empty-array case as loadFrameById.
	 */
	public static DrawingSurface loadFrameByPair(Archive archive, int group, int file) {
		byte[] data = archive.readFileData(group, file, 16711680);
		if (data == null) {
			return null;
		}
		return decodeFrames(data)[0];
	}

	public static DrawingSurface[] loadFramesByPair(Archive archive, int group, int file) {
		byte[] data = archive.readFileData(group, file, 16711680);
		if (data == null) {
			return null;
		}
		return decodeFrames(data);
	}

	public static DrawingSurface loadFrameByRange(Archive archive, int group, int file) {
		byte[] data = archive.readFileData(group, file, 16711680);
		if (data == null) {
			return null;
		}
		return decodeFrames(data)[0];
	}

	public static DrawingSurface loadFrameByIndex(Archive archive, int index) {
		byte[] data = archive.readGroup(index, 1702695003);
		if (data == null) {
			return null;
		}
		return decodeFrames(data)[0];
	}

	public static DrawingSurface loadFrameByOffset(Archive archive, int group, int file) {
		byte[] data = archive.readFileData(group, file, 16711680);
		if (data == null) {
			return null;
		}
		return decodeFrames(data)[0];
	}

	public static DrawingSurface loadFrameByGroup(Archive archive, int group) {
		byte[] data = archive.readGroup(group, 1702695003);
		if (data == null) {
			return null;
		}
		return decodeFrames(data)[0];
	}

	public static DrawingSurface[] loadFramesByRange(Archive archive, int group, int file) {
		byte[] data = archive.readFileData(group, file, 16711680);
		if (data == null) {
			return null;
		}
		return decodeFrames(data);
	}

	/**
	 * Another full copy of the decodeFrames layout, testing the literal 65535 instead of
	 * SENTINEL_COUNT.
	 */
	public static DrawingSurface[] decodeFramesV2(byte[] data) {
		BufferHolder buffer = new BufferHolder(data);
		buffer.position = (data.length - 2) * 2075402909;
		int count = buffer.readUnsignedShort(1792068900);
		if (count != 65535) {
			// Multi-frame indexed color
			FrameLayer[] layers = new FrameLayer[count];
			for (int idx = 0; idx < count; idx++) {
				layers[idx] = new FrameLayer();
			}

			buffer.position = (data.length - 7 - count * 8) * 2075402909;
			int width = buffer.readUnsignedShort(1792068900);
			int height = buffer.readUnsignedShort(1792068900);
			int paletteSize = (buffer.readUnsignedByte((byte) 1) & 255) + 1;

			for (int li = 0; li < count; li++) {
				layers[li].offsetX = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].offsetY = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].width = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].height = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				FrameLayer layer = layers[li];
				layer.padRight = width - layer.width - layer.offsetX;
				layer.padBottom = height - layer.height - layer.offsetY;
			}

			buffer.position = (data.length - 7 - count * 8 - (paletteSize - 1) * 3) * 2075402909;
			int[] palette = new int[paletteSize];
			for (int li = 1; li < paletteSize; li++) {
				palette[li] = buffer.readMediumBE(31083989);
				if (palette[li] == 0) {
					palette[li] = 1;
				}
			}

			for (int li = 0; li < count; li++) {
				layers[li].palette = palette;
			}

			buffer.position = 0;

			for (int li = 0; li < count; li++) {
				FrameLayer layer = layers[li];
				int pixelCount = layer.width * layer.height;
				layer.pixels = new byte[pixelCount];
				// Each frame's flags byte sits at the start of its own block, so the reads of
				// every earlier frame must consume exactly their pixel and alpha bytes for this
				// one to line up.
				int layerFlags = buffer.readUnsignedByte((byte) 1);

				if ((layerFlags & 2) == 0) {
					if ((layerFlags & 1) == 0) {
						for (int p = 0; p < pixelCount; p++) {
							layer.pixels[p] = buffer.readSignedByte(-850312282);
						}
					} else {
						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								layer.pixels[x + y * layer.width] = buffer.readSignedByte(1539802714);
							}
						}
					}
				} else {
					int alphaFlag = 0;
					layer.alpha = new byte[pixelCount];

					if ((layerFlags & 1) == 0) {
						for (int p = 0; p < pixelCount; p++) {
							layer.pixels[p] = buffer.readSignedByte(-1352962013);
						}

						for (int p = 0; p < pixelCount; p++) {
							int alphaVal = buffer.readSignedByte(-260795786);
							layer.alpha[p] = (byte) alphaVal;
							// alphaFlag turns 1 as soon as any alpha byte differs from -1 and
							// stays 1 for the rest of the frame.
							alphaFlag |= (alphaVal != -1 ? 1 : 0);
						}
					} else {
						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								layer.pixels[x + y * layer.width] = buffer.readSignedByte(-601630105);
							}
						}

						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								int alphaVal = buffer.readSignedByte(1646990522);
								layer.alpha[x + y * layer.width] = (byte) alphaVal;
								alphaFlag |= (alphaVal != -1 ? 1 : 0);
							}
						}
					}

					if (alphaFlag == 0) {
						layer.alpha = null;
					}
				}
			}
			return layers;
		} else {
			buffer.position = 0;
			int formatType = buffer.readUnsignedByte((byte) 1);
			if (formatType == 0) {
				// RGBA direct color
				boolean hasAlpha = buffer.readUnsignedByte((byte) 1) == 1;
				int width = buffer.readUnsignedShort(1792068900);
				int height = buffer.readUnsignedShort(1792068900);

				int[] pixels = new int[width * height];
				for (int p = 0; p < width * height; p++) {
					pixels[p] = 0xFF000000 | buffer.readMediumBE(31083989);
				}
				if (hasAlpha) {
					for (int p = 0; p < width * height; p++) {
						pixels[p] &= 0x00FFFFFF;
						pixels[p] |= buffer.readUnsignedByte((byte) 1) << 24;
					}
				}
				PixelSurface surface = new PixelSurface(width, height, pixels);
				return new DrawingSurface[] { surface };
			} else if (formatType == 1) {
				// Encoded image file read through ImageIO
				try {
					BufferedImage img = ImageIO.read(new ByteArrayInputStream(buffer.data, buffer.position * 457405365, buffer.data.length - buffer.position * 457405365));
					int width = img.getWidth();
					int height = img.getHeight();
					PixelSurface surface = new PixelSurface(width, height, SpritePixelSource.toArgbPixels(img));
					return new DrawingSurface[] { surface };
				} catch (IOException e) {
					throw new RuntimeException();
				}
			} else {
				throw new RuntimeException();
			}
		}
	}

	public static DrawingSurface[] loadFramesByOffset(Archive archive, int group, int file) {
		byte[] data = archive.readFileData(group, file, 16711680);
		if (data == null) {
			return null;
		}
		return decodeFrames(data);
	}

	/**
	 * A third copy of the same decoder; like the others it trusts the trailer counts and sizes
	 * without checking them against data.length.
	 */
	public static DrawingSurface[] decodeFramesV3(byte[] data) {
		BufferHolder buffer = new BufferHolder(data);
		buffer.position = (data.length - 2) * 2075402909;
		int count = buffer.readUnsignedShort(1792068900);
		if (count != 65535) {
			// Multi-frame indexed color
			FrameLayer[] layers = new FrameLayer[count];
			for (int idx = 0; idx < count; idx++) {
				layers[idx] = new FrameLayer();
			}

			buffer.position = (data.length - 7 - count * 8) * 2075402909;
			int width = buffer.readUnsignedShort(1792068900);
			int height = buffer.readUnsignedShort(1792068900);
			int paletteSize = (buffer.readUnsignedByte((byte) 1) & 255) + 1;

			for (int li = 0; li < count; li++) {
				layers[li].offsetX = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].offsetY = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].width = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].height = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				FrameLayer layer = layers[li];
				layer.padRight = width - layer.width - layer.offsetX;
				layer.padBottom = height - layer.height - layer.offsetY;
			}

			buffer.position = (data.length - 7 - count * 8 - (paletteSize - 1) * 3) * 2075402909;
			int[] palette = new int[paletteSize];
			for (int li = 1; li < paletteSize; li++) {
				palette[li] = buffer.readMediumBE(31083989);
				if (palette[li] == 0) {
					palette[li] = 1;
				}
			}

			for (int li = 0; li < count; li++) {
				layers[li].palette = palette;
			}

			buffer.position = 0;

			for (int li = 0; li < count; li++) {
				FrameLayer layer = layers[li];
				int pixelCount = layer.width * layer.height;
				layer.pixels = new byte[pixelCount];
				int layerFlags = buffer.readUnsignedByte((byte) 1);

				if ((layerFlags & 2) == 0) {
					if ((layerFlags & 1) == 0) {
						for (int p = 0; p < pixelCount; p++) {
							layer.pixels[p] = buffer.readSignedByte(2024450263);
						}
					} else {
						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								layer.pixels[x + y * layer.width] = buffer.readSignedByte(1419820858);
							}
						}
					}
				} else {
					int alphaFlag = 0;
					layer.alpha = new byte[pixelCount];

					if ((layerFlags & 1) == 0) {
						for (int p = 0; p < pixelCount; p++) {
							layer.pixels[p] = buffer.readSignedByte(1275111704);
						}

						for (int p = 0; p < pixelCount; p++) {
							int alphaVal = buffer.readSignedByte(-146249807);
							layer.alpha[p] = (byte) alphaVal;
							alphaFlag |= (alphaVal != -1 ? 1 : 0);
						}
					} else {
						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								layer.pixels[x + y * layer.width] = buffer.readSignedByte(76473121);
							}
						}

						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								int alphaVal = buffer.readSignedByte(-1586759401);
								layer.alpha[x + y * layer.width] = (byte) alphaVal;
								alphaFlag |= (alphaVal != -1 ? 1 : 0);
							}
						}
					}

					if (alphaFlag == 0) {
						layer.alpha = null;
					}
				}
			}
			return layers;
		} else {
			buffer.position = 0;
			int formatType = buffer.readUnsignedByte((byte) 1);
			if (formatType == 0) {
				// RGBA direct color
				boolean hasAlpha = buffer.readUnsignedByte((byte) 1) == 1;
				int width = buffer.readUnsignedShort(1792068900);
				int height = buffer.readUnsignedShort(1792068900);

				int[] pixels = new int[width * height];
				for (int p = 0; p < width * height; p++) {
					pixels[p] = 0xFF000000 | buffer.readMediumBE(31083989);
				}
				if (hasAlpha) {
					for (int p = 0; p < width * height; p++) {
						pixels[p] &= 0x00FFFFFF;
						pixels[p] |= buffer.readUnsignedByte((byte) 1) << 24;
					}
				}
				PixelSurface surface = new PixelSurface(width, height, pixels);
				return new DrawingSurface[] { surface };
			} else if (formatType == 1) {
				// Encoded image file read through ImageIO
				try {
					BufferedImage img = ImageIO.read(new ByteArrayInputStream(buffer.data, buffer.position * 457405365, buffer.data.length - buffer.position * 457405365));
					int width = img.getWidth();
					int height = img.getHeight();
					PixelSurface surface = new PixelSurface(width, height, SpritePixelSource.toArgbPixels(img));
					return new DrawingSurface[] { surface };
				} catch (IOException e) {
					throw new RuntimeException();
				}
			} else {
				throw new RuntimeException();
			}
		}
	}

	/**
	 * Every construction throws Error, so the class is used only through its static methods.
	 */
	ImageDecoder() throws Throwable {
		throw new Error();
	}

	/**
	 * The decoder every loader here calls; the indexed branch builds new pixel, alpha and palette
	 * arrays, while the ImageIO branch reads straight from the input array.
	 */
	public static DrawingSurface[] decodeFrames(byte[] data) {
		BufferHolder buffer = new BufferHolder(data);
		buffer.position = (data.length - 2) * 2075402909;
		int count = buffer.readUnsignedShort(1792068900);
		// Any count except 65535 is taken as a frame count, including 0, which returns an empty
		// array after reading the trailer.
		if (count != 65535) {
			// Multi-frame indexed color
			FrameLayer[] layers = new FrameLayer[count];
			for (int idx = 0; idx < count; idx++) {
				layers[idx] = new FrameLayer();
			}

			buffer.position = (data.length - 7 - count * 8) * 2075402909;
			int width = buffer.readUnsignedShort(1792068900);
			int height = buffer.readUnsignedShort(1792068900);
			int paletteSize = (buffer.readUnsignedByte((byte) 1) & 0xff) + 1;

			for (int li = 0; li < count; li++) {
				layers[li].offsetX = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].offsetY = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].width = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				layers[li].height = buffer.readUnsignedShort(1792068900);
			}

			for (int li = 0; li < count; li++) {
				FrameLayer layer = layers[li];
				layer.padRight = width - layer.width - layer.offsetX;
				layer.padBottom = height - layer.height - layer.offsetY;
			}

			buffer.position = (data.length - 7 - count * 8 - (paletteSize - 1) * 3) * 2075402909;
			int[] palette = new int[paletteSize];
			for (int li = 1; li < paletteSize; li++) {
				palette[li] = buffer.readMediumBE(31083989);
				if (palette[li] == 0) {
					palette[li] = 1;
				}
			}

			for (int li = 0; li < count; li++) {
				layers[li].palette = palette;
			}

			buffer.position = 0;

			for (int li = 0; li < count; li++) {
				FrameLayer layer = layers[li];
				int pixelCount = layer.width * layer.height;
				layer.pixels = new byte[pixelCount];
				int layerFlags = buffer.readUnsignedByte((byte) 1);

				if ((layerFlags & 2) == 0) {
					if ((layerFlags & 1) == 0) {
						for (int p = 0; p < pixelCount; p++) {
							layer.pixels[p] = buffer.readSignedByte(1701150749);
						}
					} else {
						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								layer.pixels[x + y * layer.width] = buffer.readSignedByte(-1958118376);
							}
						}
					}
				} else {
					int alphaFlag = 0;
					layer.alpha = new byte[pixelCount];

					if ((layerFlags & 1) == 0) {
						for (int p = 0; p < pixelCount; p++) {
							layer.pixels[p] = buffer.readSignedByte(820350951);
						}

						for (int p = 0; p < pixelCount; p++) {
							int alphaVal = buffer.readSignedByte(1874688713);
							layer.alpha[p] = (byte) alphaVal;
							alphaFlag |= (alphaVal != -1 ? 1 : 0);
						}
					} else {
						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								layer.pixels[x + y * layer.width] = buffer.readSignedByte(898826734);
							}
						}

						for (int x = 0; x < layer.width; x++) {
							for (int y = 0; y < layer.height; y++) {
								int alphaVal = buffer.readSignedByte(1765377674);
								layer.alpha[x + y * layer.width] = (byte) alphaVal;
								alphaFlag |= (alphaVal != -1 ? 1 : 0);
							}
						}
					}

					// Dropping an all-0xFF plane leaves such a frame with pixels and palette only,
					// the same as one whose flags never asked for alpha.
					if (alphaFlag == 0) {
						layer.alpha = null;
					}
				}
			}
			return layers;
		} else {
			buffer.position = 0;
			// The single-image branch ignores the trailing count and reads its own header from
			// offset 0.
			int formatType = buffer.readUnsignedByte((byte) 1);
			if (formatType == 0) {
				// RGBA direct color
				boolean hasAlpha = buffer.readUnsignedByte((byte) 1) == 1;
				int width = buffer.readUnsignedShort(1792068900);
				int height = buffer.readUnsignedShort(1792068900);

				int[] pixels = new int[width * height];
				for (int p = 0; p < width * height; p++) {
					pixels[p] = 0xFF000000 | buffer.readMediumBE(31083989);
				}
				if (hasAlpha) {
					for (int p = 0; p < width * height; p++) {
						pixels[p] &= 0x00FFFFFF;
						pixels[p] |= buffer.readUnsignedByte((byte) 1) << 24;
					}
				}

				PixelSurface surface = new PixelSurface(width, height, pixels);
				return new DrawingSurface[] { surface };
			} else if (formatType == 1) {
				// Encoded image file read through ImageIO
				try {
					// The ImageIO stream starts just after the format byte, since that is the only
					// byte read from this position before the call.
					BufferedImage img = ImageIO.read(new ByteArrayInputStream(buffer.data, buffer.position * 457405365, buffer.data.length - buffer.position * 457405365));
					int width = img.getWidth();
					int height = img.getHeight();
					PixelSurface surface = new PixelSurface(width, height, SpritePixelSource.toArgbPixels(img));
					return new DrawingSurface[] { surface };
				} catch (IOException e) {
					throw new RuntimeException();
				}
			} else {
				throw new RuntimeException();
			}
		}
	}
}
