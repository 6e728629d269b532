/*
 * Fills polygons one horizontal span at a time, using an even-odd edge list kept in one shared
 * static int array. addEdges turns a closed point list into edges, and initSpans sorts them by top
 * Y and activates those that cross the first row. Each stepSpan call then yields the next span in
 * spanStart, spanEnd and scanline until it returns false. Between rows, stepSpan activates edges
 * whose top is reached, drops edges whose bottom is passed, and re-sorts the active ones by X so
 * that consecutive pairs bound the filled runs. The draw methods run this whole sequence against a
 * RenderContext3 clip, and because the state is static only one polygon can be in progress at a
 * time.
 */
package unnamed;

public class ScanlineRasterizer {

	// Edges as groups of four ints: x0, y0, x1, y1 (y0 < y1); once active, x0 holds 16.16 fixed X and x1 the slope.
	static int[] edgeData;

	/**
	 * Number of ints in use in edgeData, four per edge, not the number of edges.
	 */
	static int edgeCount;

	/**
	 * Int index of the first active edge; slots below it hold edges retired on earlier rows.
	 */
	static int activeStart;

	/**
	 * Int index just past the active edges; from here to edgeCount lie edges whose top has not
	 * been reached yet.
	 */
	static int activeEnd;

	/**
	 * Int index of the left edge of the next pair stepSpan emits on the current row; when it
	 * reaches activeEnd the row is done.
	 */
	static int spanCursor;

	/**
	 * Current row Y; it starts one row above the first row so that the first stepSpan increment
	 * lands on that row.
	 */
	static int scanline;

	// Span start X.
	static int spanStart;

	// Span end X.
	static int spanEnd;

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	ScanlineRasterizer() throws Throwable {
		throw new Error();
	}

	/**
	 * Appends one edge per consecutive point pair of the closed polygon in points[offset,
	 * offset+length), read as x,y ints. The array grows to exactly edgeCount + 2*length ints,
	 * because length/2 points give at most length/2 edges of four ints each; existing edges are
	 * copied over.
	 */
	static void addEdges(int[] points, int offset, int length) {
		int required = edgeCount + (length << 1);
		if (edgeData == null || edgeData.length < required) {
			int[] grown = new int[required];

			for (int index = 0; index < edgeCount; index++) {
				grown[index] = edgeData[index];
			}

			edgeData = grown;
		}

		int end = length + offset;
		// Starting previous at the last point makes the first pass build the closing edge, from
		// the last point back to the first.
		int previous = end - 2;

		for (int current = offset; current < end; current += 2) {
			int previousY = points[previous + 1];
			int currentY = points[current + 1];
			// Each edge is stored with its upper end first. Example: points (0,0),(10,5),(0,10)
			// give (0,0,0,10), (0,0,10,5) and (10,5,0,10). Ends with equal Y make a horizontal
			// edge, which is skipped, so every stored edge has a height of at least one and the
			// later slope divisions never divide by zero.
			if (previousY < currentY) {
				edgeData[edgeCount++] = points[previous];
				edgeData[edgeCount++] = previousY;
				edgeData[edgeCount++] = points[current];
				edgeData[edgeCount++] = currentY;
			} else if (currentY < previousY) {
				edgeData[edgeCount++] = points[current];
				edgeData[edgeCount++] = currentY;
				edgeData[edgeCount++] = points[previous];
				edgeData[edgeCount++] = previousY;
			}

			previous = current;
		}

	}

	/**
	 * Only the count is reset; the array is kept for reuse and its stale contents are overwritten
	 * by the next addEdges.
	 */
	static void clearEdges() {
		edgeCount = 0;
	}

	/**
	 * Same effect as clearEdges.
	 */
	static void resetEdgeTotal() {
		edgeCount = 0;
	}

	// Sorts the edges in [from, to) by their top Y.
	static void quickSortEdges(int from, int to) {
		// Bounds are int indices, and a range of one edge or less is already sorted. The first
		// edge is the pivot and is held in locals, which leaves its slot free.
		if (to > from + 4) {
			int split = from;
			int readIndex = from + 1;
			int pivotX = edgeData[split];
			int pivotY = edgeData[readIndex++];
			int pivotEndX = edgeData[readIndex++];
			int pivotEndY = edgeData[readIndex++];

			// Each edge whose top Y is smaller than the pivot's is written into the free slot, and
			// the edge after that slot moves into its place, so [from, split) always holds the
			// smaller tops. Example with tops 5,2,7,1 and pivot 5: 2 stays put, then 1 moves up
			// and 7 moves back, and the pivot lands third, giving 2,1,5,7. Ties end up in no
			// particular order.
			for (int index = from + 4; index < to; index += 4) {
				int topY = edgeData[index + 1];
				if (topY < pivotY) {
					edgeData[split] = edgeData[index];
					edgeData[split + 1] = topY;
					edgeData[split + 2] = edgeData[index + 2];
					edgeData[split + 3] = edgeData[index + 3];
					split += 4;
					edgeData[index] = edgeData[split];
					edgeData[index + 1] = edgeData[split + 1];
					edgeData[index + 2] = edgeData[split + 2];
					edgeData[index + 3] = edgeData[split + 3];
				}
			}

			// The pivot goes into the remaining free slot, which is its final place; both sides
			// are then sorted recursively.
			edgeData[split] = pivotX;
			edgeData[split + 1] = pivotY;
			edgeData[split + 2] = pivotEndX;
			edgeData[split + 3] = pivotEndY;
			quickSortEdges(from, split);
			quickSortEdges(split + 4, to);
		}
	}

	/**
	 * Same partition as quickSortEdges, and it hands both halves to quickSortEdges.
	 */
	static void sortEdgeRange(int from, int to) {
		if (to > from + 4) {
			int split = from;
			int readIndex = from + 1;
			int pivotX = edgeData[split];
			int pivotY = edgeData[readIndex++];
			int pivotEndX = edgeData[readIndex++];
			int pivotEndY = edgeData[readIndex++];

			for (int index = from + 4; index < to; index += 4) {
				int topY = edgeData[index + 1];
				if (topY < pivotY) {
					edgeData[split] = edgeData[index];
					edgeData[split + 1] = topY;
					edgeData[split + 2] = edgeData[index + 2];
					edgeData[split + 3] = edgeData[index + 3];
					split += 4;
					edgeData[index] = edgeData[split];
					edgeData[index + 1] = edgeData[split + 1];
					edgeData[index + 2] = edgeData[split + 2];
					edgeData[index + 3] = edgeData[split + 3];
				}
			}

			edgeData[split] = pivotX;
			edgeData[split + 1] = pivotY;
			edgeData[split + 2] = pivotEndX;
			edgeData[split + 3] = pivotEndY;
			quickSortEdges(from, split);
			quickSortEdges(split + 4, to);
		}
	}

	/**
	 * Same sort as quickSortEdges.
	 */
	static void sortEdgeSpan(int from, int to) {
		if (to > from + 4) {
			int split = from;
			int readIndex = from + 1;
			int pivotX = edgeData[split];
			int pivotY = edgeData[readIndex++];
			int pivotEndX = edgeData[readIndex++];
			int pivotEndY = edgeData[readIndex++];

			for (int index = from + 4; index < to; index += 4) {
				int topY = edgeData[index + 1];
				if (topY < pivotY) {
					edgeData[split] = edgeData[index];
					edgeData[split + 1] = topY;
					edgeData[split + 2] = edgeData[index + 2];
					edgeData[split + 3] = edgeData[index + 3];
					split += 4;
					edgeData[index] = edgeData[split];
					edgeData[index + 1] = edgeData[split + 1];
					edgeData[index + 2] = edgeData[split + 2];
					edgeData[index + 3] = edgeData[split + 3];
				}
			}

			edgeData[split] = pivotX;
			edgeData[split + 1] = pivotY;
			edgeData[split + 2] = pivotEndX;
			edgeData[split + 3] = pivotEndY;
			quickSortEdges(from, split);
			quickSortEdges(split + 4, to);
		}
	}

	/**
	 * Same sort as quickSortEdges.
	 */
	static void partitionEdges(int from, int to) {
		if (to > from + 4) {
			int split = from;
			int readIndex = from + 1;
			int pivotX = edgeData[split];
			int pivotY = edgeData[readIndex++];
			int pivotEndX = edgeData[readIndex++];
			int pivotEndY = edgeData[readIndex++];

			for (int index = from + 4; index < to; index += 4) {
				int topY = edgeData[index + 1];
				if (topY < pivotY) {
					edgeData[split] = edgeData[index];
					edgeData[split + 1] = topY;
					edgeData[split + 2] = edgeData[index + 2];
					edgeData[split + 3] = edgeData[index + 3];
					split += 4;
					edgeData[index] = edgeData[split];
					edgeData[index + 1] = edgeData[split + 1];
					edgeData[index + 2] = edgeData[split + 2];
					edgeData[index + 3] = edgeData[split + 3];
				}
			}

			edgeData[split] = pivotX;
			edgeData[split + 1] = pivotY;
			edgeData[split + 2] = pivotEndX;
			edgeData[split + 3] = pivotEndY;
			quickSortEdges(from, split);
			quickSortEdges(split + 4, to);
		}
	}

	/**
	 * Performs the same steps as initSpans.
	 */
	static void initSpansFromClip(int minY) {
		if (edgeCount < 0) {
			activeEnd = 0;
			activeStart = 0;
			spanCursor = 0;
			scanline = 2147483646;
		} else {
			quickSortEdges(0, edgeCount);
			int startY = edgeData[1];
			if (startY < minY) {
				startY = minY;
			}

			int first = 0;

			int index;
			for (index = 0; index < edgeCount; index += 4) {
				int topY = edgeData[index + 1];
				if (startY < topY) {
					break;
				}

				int topX = edgeData[index];
				int bottomX = edgeData[index + 2];
				int bottomY = edgeData[index + 3];
				int height = bottomY - topY;
				int slope = bottomX - topX << 16;
				slope /= height;
				edgeData[index] = (topX << 16) + 32768 + (startY - topY) * slope;
				edgeData[index + 2] = slope;
			}

			activeStart = first;
			activeEnd = index;
			spanCursor = index;
			scanline = startY - 1;
		}
	}

	// Sorts the edges and activates those crossing the first scanline.
	static void initSpans(int minY) {
		// A negative count leaves no active edges and sets scanline to Integer.MAX_VALUE - 1. The
		// next stepSpan increment then reaches Integer.MAX_VALUE, so it returns false for any
		// endY.
		if (edgeCount < 0) {
			activeEnd = 0;
			activeStart = 0;
			spanCursor = 0;
			scanline = 2147483646;
		} else {
			// After sorting, edgeData[1] is the smallest top Y; the first row is the larger of
			// that and minY, so rows above the clip are skipped.
			quickSortEdges(0, edgeCount);
			int startY = edgeData[1];
			if (startY < minY) {
				startY = minY;
			}

			int first = 0;

			int index;
			// Activates, in sorted order, every edge whose top Y is at or above the first row, and
			// stops at the first edge that starts lower. Edges that already ended above that row
			// are activated too; the first stepSpan drops them.
			for (index = 0; index < edgeCount; index += 4) {
				int topY = edgeData[index + 1];
				if (startY < topY) {
					break;
				}

				int topX = edgeData[index];
				int bottomX = edgeData[index + 2];
				int bottomY = edgeData[index + 3];
				int height = bottomY - topY;
				// Slope is the X change per row in 16.16 fixed point. X is placed on the first
				// row, plus 32768 (half a unit) so the later >> 16 rounds to nearest. Example:
				// edge (10,0)-(20,10) with first row 3 gives slope 65536 and X 655360 + 32768 +
				// 196608 = 884736, which shifts to 13.
				int slope = bottomX - topX << 16;
				slope /= height;
				edgeData[index] = (topX << 16) + 32768 + (startY - topY) * slope;
				edgeData[index + 2] = slope;
			}

			// Setting spanCursor to activeEnd marks the row as exhausted, so the first stepSpan
			// moves to startY and runs activation, retirement and the X sort before it emits
			// anything.
			activeStart = first;
			activeEnd = index;
			spanCursor = index;
			scanline = startY - 1;
		}
	}

	/**
	 * Performs the same steps as initSpans.
	 */
	static void beginSpans(int minY) {
		if (edgeCount < 0) {
			activeEnd = 0;
			activeStart = 0;
			spanCursor = 0;
			scanline = 2147483646;
		} else {
			quickSortEdges(0, edgeCount);
			int startY = edgeData[1];
			if (startY < minY) {
				startY = minY;
			}

			int first = 0;

			int index;
			for (index = 0; index < edgeCount; index += 4) {
				int topY = edgeData[index + 1];
				if (startY < topY) {
					break;
				}

				int topX = edgeData[index];
				int bottomX = edgeData[index + 2];
				int bottomY = edgeData[index + 3];
				int height = bottomY - topY;
				int slope = bottomX - topX << 16;
				slope /= height;
				edgeData[index] = (topX << 16) + 32768 + (startY - topY) * slope;
				edgeData[index + 2] = slope;
			}

			activeStart = first;
			activeEnd = index;
			spanCursor = index;
			scanline = startY - 1;
		}
	}

	/**
	 * Performs the same steps as initSpans.
	 */
	static void prepareSpans(int minY) {
		if (edgeCount < 0) {
			activeEnd = 0;
			activeStart = 0;
			spanCursor = 0;
			scanline = 2147483646;
		} else {
			quickSortEdges(0, edgeCount);
			int startY = edgeData[1];
			if (startY < minY) {
				startY = minY;
			}

			int first = 0;

			int index;
			for (index = 0; index < edgeCount; index += 4) {
				int topY = edgeData[index + 1];
				if (startY < topY) {
					break;
				}

				int topX = edgeData[index];
				int bottomX = edgeData[index + 2];
				int bottomY = edgeData[index + 3];
				int height = bottomY - topY;
				int slope = bottomX - topX << 16;
				slope /= height;
				edgeData[index] = (topX << 16) + 32768 + (startY - topY) * slope;
				edgeData[index + 2] = slope;
			}

			activeStart = first;
			activeEnd = index;
			spanCursor = index;
			scanline = startY - 1;
		}
	}

	/**
	 * Same effect as clearEdges; the draw methods call this before adding edges.
	 */
	static void resetEdgeBuffer() {
		edgeCount = 0;
	}

	/**
	 * Same effect as clearEdges.
	 */
	static void discardEdges() {
		edgeCount = 0;
	}

	// Produces the next span into spanStart/spanEnd on scanline; false once endY is reached or no edges remain.
	static boolean stepSpan(int endY) {
		// Works on local copies of the cursor state and writes them back before each return, so a
		// caller must not change these fields between calls. Each edge covers the rows from its
		// top Y up to, but not including, its bottom Y.
		int end = activeEnd;
		int cursor = spanCursor;
		int y = scanline;

		while (true) {
			// This loop runs only when the current row has no pairs left. It advances one row at a
			// time until a row yields a pair or endY is hit.
			while (cursor >= end) {
				y++;
				scanline = y;
				if (y >= endY) {
					return false;
				}

				int start = activeStart;

				// Edges are sorted by top Y and rows advance by one, so each newly reached edge
				// has a top Y equal to y. That is why its X gets no row offset here, only the
				// half-unit rounding bias.
				while (end < edgeCount) {
					int topY = edgeData[end + 1];
					if (y < topY) {
						break;
					}

					int topX = edgeData[end];
					int bottomX = edgeData[end + 2];
					int bottomY = edgeData[end + 3];
					int height = bottomY - topY;
					int slope = bottomX - topX << 16;
					slope /= height;
					edgeData[end] = (topX << 16) + 32768;
					edgeData[end + 2] = slope;
					end += 4;
				}

				int edgeBottom;
				// Retires each edge whose bottom is at or above this row by moving the edge at
				// start into its slot and advancing start. The retired data is dropped, and the
				// kept edges stay inside [start, end).
				for (int index = start; index < end; index += 4) {
					edgeBottom = edgeData[index + 3];
					if (y >= edgeBottom) {
						edgeData[index] = edgeData[start];
						edgeData[index + 1] = edgeData[start + 1];
						edgeData[index + 2] = edgeData[start + 2];
						edgeData[index + 3] = edgeData[start + 3];
						start += 4;
					}
				}

				// When every edge is retired, the count is cleared so the buffer is empty for the
				// next polygon.
				if (start == edgeCount) {
					edgeCount = 0;
					return false;
				}

				// Re-sorting by current X puts the crossings in left-to-right order, which the
				// even-odd pairing below relies on.
				sortActiveEdges(start, end);
				activeStart = start;
				activeEnd = end;
				cursor = start;
			}

			// Two consecutive active edges bound one span. Both X values then step by their slopes
			// to the next row and the cursor moves past the pair, so each active edge advances
			// exactly once per row.
			spanStart = edgeData[cursor] >> 16;
			spanEnd = edgeData[cursor + 4] >> 16;
			edgeData[cursor] += edgeData[cursor + 2];
			edgeData[cursor + 4] += edgeData[cursor + 6];
			cursor += 8;
			spanCursor = cursor;
			return true;
		}
	}

	/**
	 * Same span stepping as stepSpan, written with an if and a continue.
	 */
	static boolean advanceSpan(int endY) {
		int end = activeEnd;
		int cursor = spanCursor;
		int y = scanline;

		while (true) {
			if (cursor >= end) {
				y++;
				scanline = y;
				if (y >= endY) {
					return false;
				}

				int start = activeStart;

				while (end < edgeCount) {
					int topY = edgeData[end + 1];
					if (y < topY) {
						break;
					}

					int topX = edgeData[end];
					int bottomX = edgeData[end + 2];
					int bottomY = edgeData[end + 3];
					int height = bottomY - topY;
					int slope = bottomX - topX << 16;
					slope /= height;
					edgeData[end] = (topX << 16) + 32768;
					edgeData[end + 2] = slope;
					end += 4;
				}

				int edgeBottom;
				for (int index = start; index < end; index += 4) {
					edgeBottom = edgeData[index + 3];
					if (y >= edgeBottom) {
						edgeData[index] = edgeData[start];
						edgeData[index + 1] = edgeData[start + 1];
						edgeData[index + 2] = edgeData[start + 2];
						edgeData[index + 3] = edgeData[start + 3];
						start += 4;
					}
				}

				if (start == edgeCount) {
					edgeCount = 0;
					return false;
				}

				sortActiveEdges(start, end);
				activeStart = start;
				activeEnd = end;
				cursor = start;
				continue;
			}

			spanStart = edgeData[cursor] >> 16;
			spanEnd = edgeData[cursor + 4] >> 16;
			edgeData[cursor] += edgeData[cursor + 2];
			edgeData[cursor + 4] += edgeData[cursor + 6];
			cursor += 8;
			spanCursor = cursor;
			return true;
		}
	}

	/**
	 * Same span stepping as stepSpan; the end-row test is inverted, and false is returned after
	 * the block.
	 */
	static boolean nextSpan(int endY) {
		int end = activeEnd;
		int cursor = spanCursor;
		int y = scanline;

		while (true) {
			if (cursor >= end) {
				y++;
				scanline = y;
				if (y < endY) {
					int start = activeStart;

					while (end < edgeCount) {
						int topY = edgeData[end + 1];
						if (y < topY) {
							break;
						}

						int topX = edgeData[end];
						int bottomX = edgeData[end + 2];
						int bottomY = edgeData[end + 3];
						int height = bottomY - topY;
						int slope = bottomX - topX << 16;
						slope /= height;
						edgeData[end] = (topX << 16) + 32768;
						edgeData[end + 2] = slope;
						end += 4;
					}

					int edgeBottom;
					for (int index = start; index < end; index += 4) {
						edgeBottom = edgeData[index + 3];
						if (y >= edgeBottom) {
							edgeData[index] = edgeData[start];
							edgeData[index + 1] = edgeData[start + 1];
							edgeData[index + 2] = edgeData[start + 2];
							edgeData[index + 3] = edgeData[start + 3];
							start += 4;
						}
					}

					if (start == edgeCount) {
						edgeCount = 0;
						return false;
					}

					sortActiveEdges(start, end);
					activeStart = start;
					activeEnd = end;
					cursor = start;
					continue;
				}

				return false;
			}

			spanStart = edgeData[cursor] >> 16;
			spanEnd = edgeData[cursor + 4] >> 16;
			edgeData[cursor] += edgeData[cursor + 2];
			edgeData[cursor + 4] += edgeData[cursor + 6];
			cursor += 8;
			spanCursor = cursor;
			return true;
		}
	}

	/**
	 * Same span stepping as nextSpan.
	 */
	static boolean nextSpanAt(int endY) {
		int end = activeEnd;
		int cursor = spanCursor;
		int y = scanline;

		while (true) {
			if (cursor >= end) {
				y++;
				scanline = y;
				if (y < endY) {
					int start = activeStart;

					while (end < edgeCount) {
						int topY = edgeData[end + 1];
						if (y < topY) {
							break;
						}

						int topX = edgeData[end];
						int bottomX = edgeData[end + 2];
						int bottomY = edgeData[end + 3];
						int height = bottomY - topY;
						int slope = bottomX - topX << 16;
						slope /= height;
						edgeData[end] = (topX << 16) + 32768;
						edgeData[end + 2] = slope;
						end += 4;
					}

					int edgeBottom;
					for (int index = start; index < end; index += 4) {
						edgeBottom = edgeData[index + 3];
						if (y >= edgeBottom) {
							edgeData[index] = edgeData[start];
							edgeData[index + 1] = edgeData[start + 1];
							edgeData[index + 2] = edgeData[start + 2];
							edgeData[index + 3] = edgeData[start + 3];
							start += 4;
						}
					}

					if (start == edgeCount) {
						edgeCount = 0;
						return false;
					}

					sortActiveEdges(start, end);
					activeStart = start;
					activeEnd = end;
					cursor = start;
					continue;
				}

				return false;
			}

			spanStart = edgeData[cursor] >> 16;
			spanEnd = edgeData[cursor + 4] >> 16;
			edgeData[cursor] += edgeData[cursor + 2];
			edgeData[cursor + 4] += edgeData[cursor + 6];
			cursor += 8;
			spanCursor = cursor;
			return true;
		}
	}

	// Bubble sort of the active edges by current X.
	static void sortActiveEdges(int from, int to) {
		// X (offset 0), slope (offset 2) and bottom Y (offset 3) are compared and swapped
		// together; top Y is left in place because active edges no longer read it.
		int newTo;
		do {
			boolean sorted = true;

			for (int index = from + 4; index < to; index += 4) {
				int left = edgeData[index - 4];
				int right = edgeData[index];
				if (left > right) {
					sorted = false;
					edgeData[index - 4] = right;
					edgeData[index] = left;
					left = edgeData[index - 2];
					edgeData[index - 2] = edgeData[index + 2];
					edgeData[index + 2] = left;
					left = edgeData[index - 1];
					edgeData[index - 1] = edgeData[index + 3];
					edgeData[index + 3] = left;
				}
			}

			if (sorted) {
				break;
			}

			// Each pass carries the largest X to the end, so the next pass stops one edge sooner.
			// Passes stop once the edges are sorted or fewer than two remain. Example: X values
			// 30,10,20 become 10,20,30 after one pass, and the second pass finds no swap.
			newTo = to - 4;
			to = newTo;
		} while (newTo >= from + 8);

	}

	/**
	 * Same drawing as drawSpans.
	 */
	static void renderSpans(RenderContext3 context, int[] points, int offset, int length, int color, int[] rowOffsets, int[] rowWidths) {
		int[] clip = new int[4];
		context.getClip(clip);
		if (rowOffsets != null && clip[3] - clip[1] != rowOffsets.length) {
			throw new IllegalStateException();
		}
		ScanlineRasterizer.resetEdgeBuffer();
		ScanlineRasterizer.addEdges(points, offset, length);
		ScanlineRasterizer.initSpans(clip[1]);

		while (true) {
			while (ScanlineRasterizer.stepSpan(clip[3])) {
				int startX = spanStart;
				int endX = spanEnd;
				int y = scanline;
				if (rowOffsets != null) {
					int row = y - clip[1];
					if (startX < rowOffsets[row] + clip[0]) {
						startX = rowOffsets[row] + clip[0];
					}

					if (endX > rowOffsets[row] + rowWidths[row] + clip[0]) {
						endX = rowOffsets[row] + rowWidths[row] + clip[0];
					}

					if (endX - startX <= 0) {
						continue;
					}
				}

				context.drawHorizontal(startX, y, endX - startX, color, 1);
			}

			return;
		}
	}

	/**
	 * Fills the polygon in points[offset, offset+length) with color over the rows of the context's
	 * clip, using clip[1] as the first row and clip[3] as the exclusive end row.
	 */
	static void drawSpans(RenderContext3 context, int[] points, int offset, int length, int color, int[] rowOffsets, int[] rowWidths) {
		int[] clip = new int[4];
		context.getClip(clip);
		// When row limits are given there must be one entry per clip row; otherwise it throws
		// IllegalStateException before touching any edges.
		if (rowOffsets != null && clip[3] - clip[1] != rowOffsets.length) {
			throw new IllegalStateException();
		}
		ScanlineRasterizer.resetEdgeBuffer();
		ScanlineRasterizer.addEdges(points, offset, length);
		ScanlineRasterizer.initSpans(clip[1]);

		while (true) {
			while (ScanlineRasterizer.stepSpan(clip[3])) {
				int startX = spanStart;
				int endX = spanEnd;
				int y = scanline;
				// Row limits are relative to clip[0]. A span on row y is clamped to
				// [clip[0]+rowOffsets[row], that plus rowWidths[row]), and a span left empty or
				// reversed is skipped. Example: clip[0] 100, offset 5, width 20 turns a span of
				// 90..140 into 105..125.
				if (rowOffsets != null) {
					int row = y - clip[1];
					if (startX < rowOffsets[row] + clip[0]) {
						startX = rowOffsets[row] + clip[0];
					}

					if (endX > rowOffsets[row] + rowWidths[row] + clip[0]) {
						endX = rowOffsets[row] + rowWidths[row] + clip[0];
					}

					if (endX - startX <= 0) {
						continue;
					}
				}

				// The width passed is endX - startX, so endX itself is not filled.
				context.drawHorizontal(startX, y, endX - startX, color, 1);
			}

			return;
		}
	}

	/**
	 * Same drawing as drawSpans.
	 */
	static void drawSpansAlt(RenderContext3 context, int[] points, int offset, int length, int color, int[] rowOffsets, int[] rowWidths) {
		int[] clip = new int[4];
		context.getClip(clip);
		if (rowOffsets != null && clip[3] - clip[1] != rowOffsets.length) {
			throw new IllegalStateException();
		}
		ScanlineRasterizer.resetEdgeBuffer();
		ScanlineRasterizer.addEdges(points, offset, length);
		ScanlineRasterizer.initSpans(clip[1]);

		while (true) {
			while (ScanlineRasterizer.stepSpan(clip[3])) {
				int startX = spanStart;
				int endX = spanEnd;
				int y = scanline;
				if (rowOffsets != null) {
					int row = y - clip[1];
					if (startX < rowOffsets[row] + clip[0]) {
						startX = rowOffsets[row] + clip[0];
					}

					if (endX > rowOffsets[row] + rowWidths[row] + clip[0]) {
						endX = rowOffsets[row] + rowWidths[row] + clip[0];
					}

					if (endX - startX <= 0) {
						continue;
					}
				}

				context.drawHorizontal(startX, y, endX - startX, color, 1);
			}

			return;
		}
	}

	/**
	 * Fills the whole points array as one polygon, with no per-row limits.
	 */
	public static void render(RenderContext3 context, int[] points, int color) {
		drawSpans(context, points, 0, points.length, color, (int[]) null, (int[]) null);
	}

	/**
	 * Same as render.
	 */
	public static void renderAlt(RenderContext3 context, int[] points, int color) {
		drawSpans(context, points, 0, points.length, color, (int[]) null, (int[]) null);
	}

	/**
	 * Fills the whole points array, clamping each row to rowOffsets and rowWidths in the way
	 * drawSpans does.
	 */
	public static void renderClipped(RenderContext3 context, int[] points, int color, int[] rowOffsets, int[] rowWidths) {
		drawSpans(context, points, 0, points.length, color, rowOffsets, rowWidths);
	}

	/**
	 * Same as renderClipped.
	 */
	public static void renderClippedAlt(RenderContext3 context, int[] points, int color, int[] rowOffsets, int[] rowWidths) {
		drawSpans(context, points, 0, points.length, color, rowOffsets, rowWidths);
	}
}
