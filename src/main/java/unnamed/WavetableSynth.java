/*
 * Generates fixed-point 2D gradient noise, summed over several octaves, into int arrays holding
 * either one row or a grid of rows. Each static generator builds a fresh instance and stores its
 * arguments into the fields, each multiplied by a fixed constant. It then calls loadShape,
 * TableCache.resizeTables and renderSamples in that order. loadShape fetches the waveform byte
 * table, has buildTables fill taps (per-octave amplitudes) and gains (per-octave multipliers), and
 * trims quiet trailing octaves. renderSamples then looks up corner gradients for each octave
 * through interpolateWavetable, scales them by amplitude and adds them up column by column.
 */
package unnamed;

public class WavetableSynth extends IntMath {
   static final int ratioFixed = 1638;
   static final int modeNone = 0;
   static final int silenceThreshold = 8;
   static final boolean enabled = true;
   static final int lutShift = 4;
   static final int lutShiftAlt = 4;
   /**
    * This field, like frequency, tapCount, decay and dataLength, holds an argument that the
    * generators multiplied by a constant, and every read in this class multiplies it by another
    * constant; write new values the way the generators do.
    */
   int rate;
   int tapCount;
   boolean interpolate;
   int dataLength;
   /**
    * Per-octave amplitudes in 12-bit fixed point, where 4096 stands for 1.0; renderSamples skips
    * entries from -8 to 8 unless only one tap exists, and loadShape trims such entries from the
    * end.
    */
   short[] taps;
   int frequency;
   /**
    * Byte lookup table: renderSamples picks a row entry with cell & 255, and interpolateWavetable
    * adds a column index to that entry and keeps the low two bits to choose one of four corner
    * gradients. loadShape replaces the constructor's 512 bytes.
    */
   byte[] waveform;
   int decay;
   /**
    * Per-octave coordinate multipliers, 2 to the power of the index; renderSamples shifts each
    * left by 12, so gain 1 becomes a scale of 4096.
    */
   short[] gains;

   /**
    * Every static generator overwrites all six of these fields and loadShape replaces waveform, so
    * these defaults only reach code that builds an instance itself.
    */
   WavetableSynth() {
      super(0, true);
      this.dataLength = 0;
      this.rate = 76007372;
      this.frequency = 2087734420;
      this.tapCount = 841254524;
      this.decay = -148198682;
      this.interpolate = true;
      this.waveform = new byte[512];
   }

   /**
    * Same steps and result as generateSamples; only the constant arguments given to loadShape,
    * resizeTables and renderSamples differ.
    */
   public static int[] generateSamplesB(int size, int dataLength, int rate, int frequency, int tapCount, float decay, boolean interpolate) {
      int[] samples = new int[size];
      WavetableSynth synth = new WavetableSynth();
      synth.dataLength = dataLength * 1244847419;
      synth.interpolate = interpolate;
      synth.rate = rate * 19001843;
      synth.frequency = -551808219 * frequency;
      synth.tapCount = tapCount * 210313631;
      // The float ratio becomes 12-bit fixed point before the multiplier, so 0.5 gives 2048 and
      // anything smaller than 1/4096 in size truncates to 0; buildTables divides the value read
      // back by 4096.
      synth.decay = -1402903359 * (int)(decay * 4096.0F);
      synth.loadShape(-733856468);
      TableCache.resizeTables(size, 1, -911984675);
      synth.renderSamples(0, samples, 770891259);
      return samples;
   }

   /**
    * Same steps as generateSamples, differing only in the constants passed along.
    */
   public static int[] generateSamplesC(int size, int dataLength, int rate, int frequency, int tapCount, float decay, boolean interpolate) {
      int[] samples = new int[size];
      WavetableSynth synth = new WavetableSynth();
      synth.dataLength = dataLength * 1244847419;
      synth.interpolate = interpolate;
      synth.rate = rate * 19001843;
      synth.frequency = -551808219 * frequency;
      synth.tapCount = tapCount * 210313631;
      synth.decay = -1402903359 * (int)(decay * 4096.0F);
      synth.loadShape(-1880943245);
      TableCache.resizeTables(size, 1, -1525165865);
      synth.renderSamples(0, samples, -368281742);
      return samples;
   }

   /**
    * Same steps as generateSamples, differing only in the constants passed along.
    */
   public static int[] generateSamplesD(int size, int dataLength, int rate, int frequency, int tapCount, float decay, boolean interpolate) {
      int[] samples = new int[size];
      WavetableSynth synth = new WavetableSynth();
      synth.dataLength = dataLength * 1244847419;
      synth.interpolate = interpolate;
      synth.rate = rate * 19001843;
      synth.frequency = -551808219 * frequency;
      synth.tapCount = tapCount * 210313631;
      synth.decay = -1402903359 * (int)(decay * 4096.0F);
      synth.loadShape(-190373167);
      TableCache.resizeTables(size, 1, -644569998);
      synth.renderSamples(0, samples, 1396380827);
      return samples;
   }

   /**
    * Renders only row 0 into a new array of size entries. loadShape must come before renderSamples
    * because it builds taps, gains and waveform, and resizeTables is called with size and 1 before
    * the column loops read TableCache. The array starts zero-filled, so an octave skipped as quiet
    * leaves zeros rather than stale values.
    */
   public static int[] generateSamples(int size, int dataLength, int rate, int frequency, int tapCount, float decay, boolean interpolate) {
      int[] samples = new int[size];
      WavetableSynth synth = new WavetableSynth();
      synth.dataLength = dataLength * 1244847419;
      synth.interpolate = interpolate;
      synth.rate = rate * 19001843;
      synth.frequency = -551808219 * frequency;
      synth.tapCount = tapCount * 210313631;
      synth.decay = -1402903359 * (int)(decay * 4096.0F);
      synth.loadShape(-732429244);
      TableCache.resizeTables(size, 1, -1677543097);
      synth.renderSamples(0, samples, -463250056);
      return samples;
   }

   /**
    * Renders height rows of width columns, row r going to frames[r]; one instance and one
    * loadShape call serve every row, so only the row index changes the row coordinate, through
    * TableCache.cosTable.
    */
   public static int[][] generateFrames(int width, int height, int dataLength, int rate, int frequency, int tapCount, float decay, boolean interpolate) {
      int[][] frames = new int[height][width];
      WavetableSynth synth = new WavetableSynth();
      synth.interpolate = interpolate;
      synth.rate = 19001843 * rate;
      synth.frequency = frequency * -551808219;
      synth.tapCount = tapCount * 210313631;
      synth.decay = -1402903359 * (int)(4096.0F * decay);
      synth.dataLength = dataLength * 1244847419;
      synth.loadShape(-1736966584);
      TableCache.resizeTables(width, height, -1349187894);

      // A height of 0 returns an empty outer array without rendering anything.
      for(int row = 0; row < height; ++row) {
         synth.renderSamples(row, frames[row], 1531418219);
      }

      return frames;
   }

   /**
    * Same steps and result as generateFrames; only the constants given to loadShape, resizeTables
    * and renderSamples differ.
    */
   public static int[][] generateFramesB(int width, int height, int dataLength, int rate, int frequency, int tapCount, float decay, boolean interpolate) {
      int[][] frames = new int[height][width];
      WavetableSynth synth = new WavetableSynth();
      synth.interpolate = interpolate;
      synth.rate = 19001843 * rate;
      synth.frequency = frequency * -551808219;
      synth.tapCount = tapCount * 210313631;
      synth.decay = -1402903359 * (int)(4096.0F * decay);
      synth.dataLength = dataLength * 1244847419;
      synth.loadShape(-20798973);
      TableCache.resizeTables(width, height, -907209942);

      for(int row = 0; row < height; ++row) {
         synth.renderSamples(row, frames[row], 1612736353);
      }

      return frames;
   }

   /**
    * Same steps as generateFrames, differing only in the constants passed along.
    */
   public static int[][] generateFramesC(int width, int height, int dataLength, int rate, int frequency, int tapCount, float decay, boolean interpolate) {
      int[][] frames = new int[height][width];
      WavetableSynth synth = new WavetableSynth();
      synth.interpolate = interpolate;
      synth.rate = 19001843 * rate;
      synth.frequency = frequency * -551808219;
      synth.tapCount = tapCount * 210313631;
      synth.decay = -1402903359 * (int)(4096.0F * decay);
      synth.dataLength = dataLength * 1244847419;
      synth.loadShape(2007792031);
      TableCache.resizeTables(width, height, -869750944);

      for(int row = 0; row < height; ++row) {
         synth.renderSamples(row, frames[row], 2110699183);
      }

      return frames;
   }

   /**
    * Same steps as generateFrames, differing only in the constants passed along.
    */
   public static int[][] generateFramesD(int width, int height, int dataLength, int rate, int frequency, int tapCount, float decay, boolean interpolate) {
      int[][] frames = new int[height][width];
      WavetableSynth synth = new WavetableSynth();
      synth.interpolate = interpolate;
      synth.rate = 19001843 * rate;
      synth.frequency = frequency * -551808219;
      synth.tapCount = tapCount * 210313631;
      synth.decay = -1402903359 * (int)(4096.0F * decay);
      synth.dataLength = dataLength * 1244847419;
      synth.loadShape(-622690636);
      TableCache.resizeTables(width, height, -1576346434);

      for(int row = 0; row < height; ++row) {
         synth.renderSamples(row, frames[row], 567769605);
      }

      return frames;
   }

   // Sums the active taps (octaves) of gradient noise for one row into output.
   void renderSamples(int row, int[] output, int check) {
       try {
           // Row coordinate in 12-bit fixed point, from the frequency field and
           // TableCache.cosTable[row]; each octave below rescales it by its own gain.
           int rowPosition = frequency * TableCache.cosTable[row] * 1137037485;
           // With exactly one tap, taps[0] is used even when it lies within ±8, and the row is
           // written outright rather than added to.
           if (-252593569 * tapCount == 1) {
               short amplitude = taps[0];
               // Shifting the gain left by 12 gives a fixed-point scale: gain 1 is 4096, gain 4 is
               // 16384. Example: scale 16384 and rowPosition 6144 (1.5 cells) give scaledRow 16384
               // * 6144 >> 12 = 24576, so cell 6 and fraction 0.
               int scale = gains[0] << 12;
               // Periods are scaled like the coordinates, so doubling the gain doubles both.
               int rowPeriod = 1137037485 * (frequency * scale) >> 12;
               int columnPeriod = rate * 1073745723 * scale >> 12;
               int scaledRow = scale * rowPosition >> 12;
               int cell = scaledRow >> 12;
               int nextCell = cell + 1;
               // Wrapping the upper neighbour to 0 joins the last cell to cell 0, so rows repeat
               // every rowPeriod cells.
               if (nextCell >= rowPeriod) {
                   nextCell = 0;
               }

               // The low 12 bits are the place inside the cell, 0 to 4095; RenderBase.sineTable
               // turns it into the weight between the two table rows.
               int fraction = scaledRow & 4095;
               int blend = RenderBase.sineTable[fraction];
               // Masking with 255 turns the signed byte into 0 to 255, so hashRow + cellIndex in
               // interpolateWavetable stays within 0 to 510.
               int hashRow = waveform[cell & 255] & 255;
               int nextHashRow = waveform[nextCell & 255] & 255;
               if (interpolate) {
                   for (int column = 0; column < TableCache.tableSize * 1343942953; column++) {
                       int position = TableCache.sinTable[column] * (rate * 1073745723) * scale >> 12;
                       int noise = interpolateWavetable(position, fraction, hashRow, nextHashRow, blend, columnPeriod, (byte) -20);
                       noise = noise * amplitude >> 12;
                       // Halving and adding 2048 moves the signed noise to a range centred on
                       // 2048: a scaled noise of -1000 gives 1548, and 1000 gives 2548.
                       output[column] = (noise >> 1) + 2048;
                   }
               } else {
                   for (int column = 0; column < 1343942953 * TableCache.tableSize; column++) {
                       int position = scale * (TableCache.sinTable[column] * (rate * 1073745723)) >> 12;
                       int noise = interpolateWavetable(position, fraction, hashRow, nextHashRow, blend, columnPeriod, (byte) -61);
                       // Without interpolate the value stays signed and centred on 0.
                       output[column] = amplitude * noise >> 12;
                   }
               }
           } else {
               short amplitude = taps[0];
               // When tap 0 is within ±8, this call does not write the row, and later taps add
               // onto what the caller passed in; the generators always pass fresh zeroed arrays.
               if (amplitude > 8 || amplitude < -8) {
                   int scale = gains[0] << 12;
                   int rowPeriod = scale * (frequency * 1137037485) >> 12;
                   int columnPeriod = rate * 1073745723 * scale >> 12;
                   int scaledRow = scale * rowPosition >> 12;
                   int cell = scaledRow >> 12;
                   int nextCell = cell + 1;
                   if (nextCell >= rowPeriod) {
                       nextCell = 0;
                   }

                   int fraction = scaledRow & 4095;
                   int blend = RenderBase.sineTable[fraction];
                   int hashRow = waveform[cell & 255] & 255;
                   int nextHashRow = waveform[nextCell & 255] & 255;

                   for (int column = 0; column < 1343942953 * TableCache.tableSize; column++) {
                       int position = rate * 1073745723 * TableCache.sinTable[column] * scale >> 12;
                       int noise = interpolateWavetable(position, fraction, hashRow, nextHashRow, blend, columnPeriod, (byte) -100);
                       output[column] = amplitude * noise >> 12;
                   }
               }

               // The remaining octaves repeat the same cell lookup with their own scale and
               // amplitude and add into output.
               for (int tap = 1; tap < -252593569 * tapCount; tap++) {
                   short tapAmplitude = taps[tap];
                   if (tapAmplitude > 8 || tapAmplitude < -8) {
                       int scale = gains[tap] << 12;
                       int rowPeriod = scale * (frequency * 1137037485) >> 12;
                       int columnPeriod = 1073745723 * rate * scale >> 12;
                       int scaledRow = rowPosition * scale >> 12;
                       int cell = scaledRow >> 12;
                       int nextCell = cell + 1;
                       if (nextCell >= rowPeriod) {
                           nextCell = 0;
                       }

                       int fraction = scaledRow & 4095;
                       int blend = RenderBase.sineTable[fraction];
                       int hashRow = waveform[cell & 255] & 255;
                       int nextHashRow = waveform[nextCell & 255] & 255;
                       // Only the last tap re-centres the sum. loadShape trims quiet trailing
                       // taps, so after it runs the last tap passes the ±8 test whenever more than
                       // one tap remains.
                       if (interpolate && -252593569 * tapCount - 1 == tap) {
                           for (int column = 0; column < TableCache.tableSize * 1343942953; column++) {
                               int position = rate * 1073745723 * TableCache.sinTable[column] * scale >> 12;
                               int noise = interpolateWavetable(position, fraction, hashRow, nextHashRow, blend, columnPeriod, (byte) 1);
                               // Example: output 1000, noise 2000 and amplitude 2048 give 1000 +
                               // (2000 * 2048 >> 12) = 2000, stored as (2000 >> 1) + 2048 = 3048.
                               int sum = output[column] + (noise * tapAmplitude >> 12);
                               output[column] = (sum >> 1) + 2048;
                           }
                       } else {
                           for (int column = 0; column < 1343942953 * TableCache.tableSize; column++) {
                               int position = rate * 1073745723 * TableCache.sinTable[column] * scale >> 12;
                               int noise = interpolateWavetable(position, fraction, hashRow, nextHashRow, blend, columnPeriod, (byte) -7);
                               // Each amplitude scales noise as a 12-bit fraction: 2048 adds half
                               // of it, 1024 a quarter.
                               output[column] += tapAmplitude * noise >> 12;
                           }
                       }
                   }
               }
           }

       } catch (RuntimeException exception) {
           // Failures such as an output array shorter than TableCache's column count leave as the
           // exception from ErrorReporter.wrap.
           throw ErrorReporter.wrap(exception, "anf.n(" + ')');
       }
   }

    // 2D gradient noise at a 12-bit fixed-point position, blended between two hash rows.
    int interpolateWavetable(int position, int fraction, int hashRow, int nextHashRow, int blend, int period, byte check) {
        try {
            // The integer part of the 12-bit position is the cell; its right neighbour wraps to 0
            // once it reaches period.
            int cell = position >> 12;
            int nextCell = cell + 1;
            if (nextCell >= period) {
                nextCell = 0;
            }

            int offset = position & 4095;
            int cellIndex = cell & 255;
            int nextCellIndex = nextCell & 255;
            // Offsets from the far corners are the near offsets minus one whole cell (4096), so
            // they range from -4096 to -1.
            int nextOffset = offset - 4096;
            int nextFraction = fraction - 4096;
            int weight = RenderBase.sineTable[offset];
            // The low two bits choose one of four signed sums of the corner offsets: x + y, y - x,
            // x - y or -x - y, with x the column offset and y the row fraction. Example: offset
            // 1024, fraction 2048 and value 1 give 2048 - 1024 = 1024.
            int gradient00 = waveform[hashRow + cellIndex] & 3;
            int corner00;
            if (gradient00 <= 1) {
                corner00 = gradient00 == 0 ? fraction + offset : fraction - offset;
            } else {
                corner00 = 2 == gradient00 ? offset - fraction : -offset - fraction;
            }

            int gradient10 = waveform[hashRow + nextCellIndex] & 3;
            int corner10;
            if (gradient10 <= 1) {
                corner10 = gradient10 == 0 ? nextOffset + fraction : fraction - nextOffset;
            } else {
                corner10 = 2 == gradient10 ? nextOffset - fraction : -nextOffset - fraction;
            }

            // Blends the two corners on the first table row by the column weight from
            // RenderBase.sineTable.
            int top = corner00 + ((corner10 - corner00) * weight >> 12);
            int gradient01 = waveform[cellIndex + nextHashRow] & 3;
            int corner01;
            if (gradient01 <= 1) {
                corner01 = gradient01 == 0 ? nextFraction + offset : nextFraction - offset;
            } else {
                corner01 = 2 == gradient01 ? offset - nextFraction : -offset - nextFraction;
            }

            int gradient11 = waveform[nextCellIndex + nextHashRow] & 3;
            int corner11;
            if (gradient11 <= 1) {
                corner11 = 0 == gradient11 ? nextFraction + nextOffset : nextFraction - nextOffset;
            } else {
                corner11 = gradient11 == 2 ? nextOffset - nextFraction : -nextOffset - nextFraction;
            }

            // Blends the second row's pair the same way, then mixes the two rows by blend; every
            // product is shifted right by 12 to stay in 12-bit fixed point.
            return ((((corner11 - corner01) * weight >> 12) + corner01 - top) * blend >> 12) + top;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, "anf.h(" + ')');
        }
    }

    /**
     * Gives the same result as interpolateWavetable for the same arguments, but without its
     * exception wrapping, so a failure such as a waveform index past the table's end propagates as
     * thrown.
     */
    int gradientNoise(int position, int fraction, int hashRow, int nextHashRow, int blend, int period) {
        int cell = position >> 12;
        int nextCell = cell + 1;
        if (nextCell >= period) {
            nextCell = 0;
        }

        int offset = position & 4095;
        int cellIndex = cell & 255;
        int nextCellIndex = nextCell & 255;
        int nextOffset = offset - 4096;
        int nextFraction = fraction - 4096;
        int weight = RenderBase.sineTable[offset];
        int gradient00 = waveform[hashRow + cellIndex] & 3;
        int corner00;
        if (gradient00 <= 1) {
            corner00 = gradient00 == 0 ? fraction + offset : fraction - offset;
        } else {
            corner00 = 2 == gradient00 ? offset - fraction : -offset - fraction;
        }

        int gradient10 = waveform[hashRow + nextCellIndex] & 3;
        int corner10;
        if (gradient10 <= 1) {
            corner10 = gradient10 == 0 ? nextOffset + fraction : fraction - nextOffset;
        } else {
            corner10 = 2 == gradient10 ? nextOffset - fraction : -nextOffset - fraction;
        }

        int top = corner00 + ((corner10 - corner00) * weight >> 12);
        int gradient01 = waveform[cellIndex + nextHashRow] & 3;
        int corner01;
        if (gradient01 <= 1) {
            corner01 = gradient01 == 0 ? nextFraction + offset : nextFraction - offset;
        } else {
            corner01 = 2 == gradient01 ? offset - nextFraction : -offset - nextFraction;
        }

        int gradient11 = waveform[nextCellIndex + nextHashRow] & 3;
        int corner11;
        if (gradient11 <= 1) {
            corner11 = 0 == gradient11 ? nextFraction + nextOffset : nextFraction - nextOffset;
        } else {
            corner11 = gradient11 == 2 ? nextOffset - nextFraction : -nextOffset - nextFraction;
        }

        return ((((corner11 - corner01) * weight >> 12) + corner01 - top) * blend >> 12) + top;
    }

    /**
     * Same computation as gradientNoise.
     */
    int noiseValue(int position, int fraction, int hashRow, int nextHashRow, int blend, int period) {
        int cell = position >> 12;
        int nextCell = cell + 1;
        // Example: with period 4, a position of 3 * 4096 + 100 gives cell 3, and nextCell 4 wraps
        // to 0.
        if (nextCell >= period) {
            nextCell = 0;
        }

        int offset = position & 4095;
        int cellIndex = cell & 255;
        int nextCellIndex = nextCell & 255;
        int nextOffset = offset - 4096;
        int nextFraction = fraction - 4096;
        int weight = RenderBase.sineTable[offset];
        int gradient00 = waveform[hashRow + cellIndex] & 3;
        int corner00;
        if (gradient00 <= 1) {
            corner00 = gradient00 == 0 ? fraction + offset : fraction - offset;
        } else {
            corner00 = 2 == gradient00 ? offset - fraction : -offset - fraction;
        }

        int gradient10 = waveform[hashRow + nextCellIndex] & 3;
        int corner10;
        if (gradient10 <= 1) {
            corner10 = gradient10 == 0 ? nextOffset + fraction : fraction - nextOffset;
        } else {
            corner10 = 2 == gradient10 ? nextOffset - fraction : -nextOffset - fraction;
        }

        int top = corner00 + ((corner10 - corner00) * weight >> 12);
        int gradient01 = waveform[cellIndex + nextHashRow] & 3;
        int corner01;
        if (gradient01 <= 1) {
            corner01 = gradient01 == 0 ? nextFraction + offset : nextFraction - offset;
        } else {
            corner01 = 2 == gradient01 ? offset - nextFraction : -offset - nextFraction;
        }

        int gradient11 = waveform[nextCellIndex + nextHashRow] & 3;
        int corner11;
        if (gradient11 <= 1) {
            corner11 = 0 == gradient11 ? nextFraction + nextOffset : nextFraction - nextOffset;
        } else {
            corner11 = gradient11 == 2 ? nextOffset - nextFraction : -nextOffset - nextFraction;
        }

        return ((((corner11 - corner01) * weight >> 12) + corner01 - top) * blend >> 12) + top;
    }

    /**
     * Same computation as gradientNoise.
     */
    int sampleNoise(int position, int fraction, int hashRow, int nextHashRow, int blend, int period) {
        int cell = position >> 12;
        int nextCell = cell + 1;
        if (nextCell >= period) {
            nextCell = 0;
        }

        int offset = position & 4095;
        int cellIndex = cell & 255;
        int nextCellIndex = nextCell & 255;
        int nextOffset = offset - 4096;
        int nextFraction = fraction - 4096;
        int weight = RenderBase.sineTable[offset];
        int gradient00 = waveform[hashRow + cellIndex] & 3;
        int corner00;
        if (gradient00 <= 1) {
            corner00 = gradient00 == 0 ? fraction + offset : fraction - offset;
        } else {
            corner00 = 2 == gradient00 ? offset - fraction : -offset - fraction;
        }

        int gradient10 = waveform[hashRow + nextCellIndex] & 3;
        int corner10;
        if (gradient10 <= 1) {
            corner10 = gradient10 == 0 ? nextOffset + fraction : fraction - nextOffset;
        } else {
            corner10 = 2 == gradient10 ? nextOffset - fraction : -nextOffset - fraction;
        }

        // Example: corner00 1000, corner10 -1000 and weight 2048 give 1000 + (-2000 * 2048 >> 12)
        // = 0.
        int top = corner00 + ((corner10 - corner00) * weight >> 12);
        int gradient01 = waveform[cellIndex + nextHashRow] & 3;
        int corner01;
        if (gradient01 <= 1) {
            corner01 = gradient01 == 0 ? nextFraction + offset : nextFraction - offset;
        } else {
            corner01 = 2 == gradient01 ? offset - nextFraction : -offset - nextFraction;
        }

        int gradient11 = waveform[nextCellIndex + nextHashRow] & 3;
        int corner11;
        if (gradient11 <= 1) {
            corner11 = 0 == gradient11 ? nextFraction + nextOffset : nextFraction - nextOffset;
        } else {
            corner11 = gradient11 == 2 ? nextOffset - nextFraction : -nextOffset - nextFraction;
        }

        return ((((corner11 - corner01) * weight >> 12) + corner01 - top) * blend >> 12) + top;
    }

    /**
     * Same computation as gradientNoise.
     */
    int evaluateNoise(int position, int fraction, int hashRow, int nextHashRow, int blend, int period) {
        int cell = position >> 12;
        int nextCell = cell + 1;
        if (nextCell >= period) {
            nextCell = 0;
        }

        int offset = position & 4095;
        // Masking keeps the index within 0 to 255 even for a negative cell: cell -1 gives 255.
        int cellIndex = cell & 255;
        int nextCellIndex = nextCell & 255;
        int nextOffset = offset - 4096;
        int nextFraction = fraction - 4096;
        int weight = RenderBase.sineTable[offset];
        int gradient00 = waveform[hashRow + cellIndex] & 3;
        int corner00;
        if (gradient00 <= 1) {
            corner00 = gradient00 == 0 ? fraction + offset : fraction - offset;
        } else {
            corner00 = 2 == gradient00 ? offset - fraction : -offset - fraction;
        }

        int gradient10 = waveform[hashRow + nextCellIndex] & 3;
        int corner10;
        if (gradient10 <= 1) {
            corner10 = gradient10 == 0 ? nextOffset + fraction : fraction - nextOffset;
        } else {
            corner10 = 2 == gradient10 ? nextOffset - fraction : -nextOffset - fraction;
        }

        int top = corner00 + ((corner10 - corner00) * weight >> 12);
        int gradient01 = waveform[cellIndex + nextHashRow] & 3;
        int corner01;
        if (gradient01 <= 1) {
            corner01 = gradient01 == 0 ? nextFraction + offset : nextFraction - offset;
        } else {
            corner01 = 2 == gradient01 ? offset - nextFraction : -offset - nextFraction;
        }

        int gradient11 = waveform[nextCellIndex + nextHashRow] & 3;
        int corner11;
        if (gradient11 <= 1) {
            corner11 = 0 == gradient11 ? nextFraction + nextOffset : nextFraction - nextOffset;
        } else {
            corner11 = gradient11 == 2 ? nextOffset - nextFraction : -nextOffset - nextFraction;
        }

        return ((((corner11 - corner01) * weight >> 12) + corner01 - top) * blend >> 12) + top;
    }

    /**
     * Same computation as gradientNoise.
     */
    int noiseAt(int position, int fraction, int hashRow, int nextHashRow, int blend, int period) {
        int cell = position >> 12;
        int nextCell = cell + 1;
        if (nextCell >= period) {
            nextCell = 0;
        }

        int offset = position & 4095;
        int cellIndex = cell & 255;
        int nextCellIndex = nextCell & 255;
        int nextOffset = offset - 4096;
        int nextFraction = fraction - 4096;
        int weight = RenderBase.sineTable[offset];
        int gradient00 = waveform[hashRow + cellIndex] & 3;
        int corner00;
        if (gradient00 <= 1) {
            corner00 = gradient00 == 0 ? fraction + offset : fraction - offset;
        } else {
            corner00 = 2 == gradient00 ? offset - fraction : -offset - fraction;
        }

        int gradient10 = waveform[hashRow + nextCellIndex] & 3;
        int corner10;
        if (gradient10 <= 1) {
            corner10 = gradient10 == 0 ? nextOffset + fraction : fraction - nextOffset;
        } else {
            corner10 = 2 == gradient10 ? nextOffset - fraction : -nextOffset - fraction;
        }

        int top = corner00 + ((corner10 - corner00) * weight >> 12);
        int gradient01 = waveform[cellIndex + nextHashRow] & 3;
        int corner01;
        if (gradient01 <= 1) {
            corner01 = gradient01 == 0 ? nextFraction + offset : nextFraction - offset;
        } else {
            corner01 = 2 == gradient01 ? offset - nextFraction : -offset - nextFraction;
        }

        int gradient11 = waveform[nextCellIndex + nextHashRow] & 3;
        int corner11;
        if (gradient11 <= 1) {
            corner11 = 0 == gradient11 ? nextFraction + nextOffset : nextFraction - nextOffset;
        } else {
            corner11 = gradient11 == 2 ? nextOffset - nextFraction : -nextOffset - nextFraction;
        }

        // Example: top 0, corner01 400, corner11 400 and blend 1024 give a second-row value of 400
        // and a result of (400 * 1024 >> 12) + 0 = 100.
        return ((((corner11 - corner01) * weight >> 12) + corner01 - top) * blend >> 12) + top;
    }

   /**
    * Same work as buildTables, without its exception wrapping. A positive decay read back
    * reallocates both arrays at the tapCount length. Otherwise only gains is rebuilt, and only
    * when taps already has that length, so taps keeps its old amplitudes. If neither holds, both
    * arrays stay as they were, which is null on a fresh instance.
    */
   void rebuildTables() {
      if (-1466356927 * this.decay > 0) {
         // A negative count read back makes this allocation throw NegativeArraySizeException; a
         // count of 0 yields empty arrays.
         this.taps = new short[-252593569 * this.tapCount];
         this.gains = new short[-252593569 * this.tapCount];

         for(int index = 0; index < -252593569 * this.tapCount; ++index) {
            // Amplitude i is the ratio raised to the power i, in 12-bit fixed point: a decay of
            // 2048 read back (ratio 0.5) gives 4096, 2048, 1024, 512. The short cast keeps only
            // the low 16 bits, so ratio 2.0 gives 32768 at index 3, stored as -32768.
            this.taps[index] = (short)((int)(Math.pow((float)(-1466356927 * this.decay) / 4096.0F, (double)index) * 4096.0D));
            // Gain i is 2 to the power i; from index 15 the short cast wraps, so 32768 becomes
            // -32768.
            this.gains[index] = (short)((int)Math.pow(2.0D, (double)index));
         }
      } else if(null != this.taps && this.taps.length == -252593569 * this.tapCount) {
         this.gains = new short[-252593569 * this.tapCount];

         for(int index = 0; index < -252593569 * this.tapCount; ++index) {
            this.gains[index] = (short)((int)Math.pow(2.0D, (double)index));
         }
      }

   }

   /**
    * Identical to rebuildTables, including both branches and the short-cast limits.
    */
   void refreshTables() {
      if (-1466356927 * this.decay > 0) {
         this.taps = new short[-252593569 * this.tapCount];
         this.gains = new short[-252593569 * this.tapCount];

         for(int index = 0; index < -252593569 * this.tapCount; ++index) {
            this.taps[index] = (short)((int)(Math.pow((float)(-1466356927 * this.decay) / 4096.0F, (double)index) * 4096.0D));
            this.gains[index] = (short)((int)Math.pow(2.0D, (double)index));
         }
      } else if(null != this.taps && this.taps.length == -252593569 * this.tapCount) {
         this.gains = new short[-252593569 * this.tapCount];

         for(int index = 0; index < -252593569 * this.tapCount; ++index) {
            this.gains[index] = (short)((int)Math.pow(2.0D, (double)index));
         }
      }

   }

   /**
    * Must run before renderSamples. It replaces waveform with the TableCache byte table chosen by
    * the dataLength read back, builds taps and gains, and then trims the tap count.
    */
   void loadShape(int count) {
       try {
           waveform = TableCache.getByteTable(-1784941581 * dataLength, (byte) -120);
           // The tables must exist before the trim loop below reads taps.
           buildTables(-1633766814);

           // Drop trailing taps whose amplitude is too small to matter.
           for (int tap = tapCount * -252593569 - 1; tap >= 1; tap--) {
               // The loop stops at index 1, so tap 0 is never dropped. If every later tap is
               // within ±8, the count falls to 1 and renderSamples takes its single-tap path.
               short amplitude = taps[tap];
               if (amplitude > 8 || amplitude < -8) {
                   break;
               }

               // Subtracting the same constant the generators multiply by keeps the stored form: a
               // stored 5 * 210313631 becomes 4 * 210313631.
               tapCount -= 210313631;
           }

       } catch (RuntimeException exception) {
           throw ErrorReporter.wrap(exception, "anf.w(" + ')');
       }
   }

   /**
    * Same steps as loadShape, without exception wrapping; a failure while fetching or building
    * propagates as thrown.
    */
   void reloadShape() {
       waveform = TableCache.getByteTable(-1784941581 * dataLength, (byte) -58);
       buildTables(-1824875620);

       for (int tap = tapCount * -252593569 - 1; tap >= 1; tap--) {
           short amplitude = taps[tap];
           if (amplitude > 8 || amplitude < -8) {
               break;
           }

           tapCount -= 210313631;
       }
   }

   /**
    * The form of rebuildTables that loadShape and reloadShape call; only the extra argument and
    * the failure wrapping differ.
    */
   void buildTables(int seed) {
       try {
           if (-1466356927 * this.decay > 0) {
               this.taps = new short[-252593569 * this.tapCount];
               this.gains = new short[-252593569 * this.tapCount];

               for (int index = 0; index < -252593569 * this.tapCount; index++) {
                   this.taps[index] = (short) ((int) (Math.pow((float) (-1466356927 * this.decay) / 4096.0F, index) * 4096.0));
                   this.gains[index] = (short) ((int) Math.pow(2.0, index));
               }
           } else if (null != this.taps && this.taps.length == -252593569 * this.tapCount) {
               this.gains = new short[-252593569 * this.tapCount];

               for (int index = 0; index < -252593569 * this.tapCount; index++) {
                   this.gains[index] = (short) ((int) Math.pow(2.0, index));
               }
           }

       } catch (RuntimeException exception) {
           throw ErrorReporter.wrap(exception, "anf.z(" + ')');
       }
   }
}
