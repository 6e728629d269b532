/*
 * Projects a vertical line through the centre of a model's bounding box onto the screen, then
 * tests screen points against the capsule around it. projectQuad, or projectQuadAlt which runs the
 * same steps, passes the box's top and bottom centre points through projMatrix. It clips the
 * segment at the z = -w plane and writes the screen ends into x1, y1, x2 and y2, with a screen
 * radius taken from the box's horizontal extent. containsPoint reads those fields, so it reflects
 * only the most recent projection call.
 */
package unnamed;

public class ProjectedBox {

	/**
	 * Screen position of the top end (bounds.minY); x2 and y2 hold the bottom end (bounds.maxY).
	 */
	public int x1;
	public int y1;
	public int x2;
	public int y2;
	
	/**
	 * Screen-space distance used by containsPoint; points closer than this to the segment count as
	 * inside.
	 */
	public int radius;
	
	/**
	 * False when both ends fail the z >= -w test; x1 to y2 then keep whatever the previous call
	 * left in them.
	 */
	public boolean visible = false;

	/**
	 * Screen x is left + right * x / w and screen y is top + bottom * y / w, so left and top act
	 * as offsets and right and bottom act as scales, not as edges.
	 */
	public void projectQuad(ModelBounds bounds, DataBuffer modelMatrix, DataBuffer projMatrix,
			float left, float top, float right, float bottom) {

		boolean pointHidden = false;
		visible = true;
		
		// The sum is cast to int before the shift, so odd sums round down: minX -5 and maxX 0 give
		// -3.
		int top_x = (int) (bounds.minX + bounds.maxX) >> 1;
		int top_y = (int) (bounds.minY);
		int top_z = (int) (bounds.minZ + bounds.maxZ) >> 1;

		int bottom_x = top_x;
		int bottom_y = (int) (bounds.maxY);
		int bottom_z = top_z;

		float top_x_, top_y_, top_z_, top_w_;
		// values is read as a column-major 4x4 matrix: output row i combines entries i, i+4, i+8
		// and i+12, and the last of these is the translation.
		top_x_ = projMatrix.values[0] * top_x + projMatrix.values[4] * top_y + projMatrix.values[8] * top_z + projMatrix.values[12];
		top_y_ = projMatrix.values[1] * top_x + projMatrix.values[5] * top_y + projMatrix.values[9] * top_z + projMatrix.values[13];
		top_z_ = projMatrix.values[2] * top_x + projMatrix.values[6] * top_y + projMatrix.values[10] * top_z + projMatrix.values[14];
		top_w_ = projMatrix.values[3] * top_x + projMatrix.values[7] * top_y + projMatrix.values[11] * top_z + projMatrix.values[15];

		// Only ends with z >= -w are divided by w here; an end that fails the test is handled by
		// the clipping step below.
		if (top_z_ >= -top_w_) {
			x1 = (int) (left + right * top_x_ / top_w_);
			y1 = (int) (top + bottom * top_y_ / top_w_);
		} else {
			pointHidden = true;
		}

		float bottom_x_, bottom_y_, bottom_z_, bottom_w_;
		bottom_x_ = projMatrix.values[0] * bottom_x + projMatrix.values[4] * bottom_y
				+ projMatrix.values[8] * bottom_z + projMatrix.values[12];
		bottom_y_ = projMatrix.values[1] * bottom_x + projMatrix.values[5] * bottom_y
				+ projMatrix.values[9] * bottom_z + projMatrix.values[13];
		bottom_z_ = projMatrix.values[2] * bottom_x + projMatrix.values[6] * bottom_y
				+ projMatrix.values[10] * bottom_z + projMatrix.values[14];
		bottom_w_ = projMatrix.values[3] * bottom_x + projMatrix.values[7] * bottom_y
				+ projMatrix.values[11] * bottom_z + projMatrix.values[15];

		if (bottom_z_ >= -bottom_w_) {
			x2 = (int) (left + right * bottom_x_ / bottom_w_);
			y2 = (int) (top + bottom * bottom_y_ / bottom_w_);
		} else {
			pointHidden = true;
		}

		// clip the segment where one end lies in front of the near plane
		if (pointHidden) {
			if (top_z_ < -top_w_ && bottom_z_ < -bottom_w_) {
				visible = false;
			} else if (top_z_ < -top_w_) {
				// t is the point along the segment, from top to bottom, where z + w reaches zero.
				// For example, a top z+w of -2 and a bottom z+w of 6 give t = -2 / -8 = 0.25, a
				// quarter of the way down.
				float interpolation = top_z_ + top_w_;
				interpolation /= (top_z_ + top_w_) - (bottom_z_ + bottom_w_);
				float xinter = top_x_ + interpolation * (bottom_x_ - top_x_);
				float yinter = top_y_ + interpolation * (bottom_y_ - top_y_);
				float winter = top_w_ + interpolation * (bottom_w_ - top_w_);
				x1 = (int) (left + right * xinter / winter);
				y1 = (int) (top + bottom * yinter / winter);
			} else if (bottom_z_ < -bottom_w_) {
				// Mirror of the case above, measured from the bottom end toward the top, and
				// replacing x2 and y2.
				float interpolation = bottom_z_ + bottom_w_;
				interpolation /= (bottom_z_ + bottom_w_) - (top_z_ + top_w_);
				float xinter = bottom_x_ + interpolation * (top_x_ - bottom_x_);
				float yinter = bottom_y_ + interpolation * (top_y_ - bottom_y_);
				float winter = bottom_w_ + interpolation * (top_w_ - bottom_w_);
				x2 = (int) (left + right * xinter / winter);
				y2 = (int) (top + bottom * yinter / winter);
			}
		}

		if (visible) {
			// Half the box's diagonal in x and z, with y left out: a 100 by 100 footprint gives
			// sqrt(20000) / 2, about 70.7.
			float diameter = (float)Math.sqrt(Math.pow(bounds.maxX - bounds.minX,2) + 
						    Math.pow(bounds.maxZ - bounds.minZ,2)) / 2.0f;
			
				// The radius is taken at whichever end has the larger z / w.
				if (top_z_ / top_w_ > bottom_z_ / bottom_w_) {
				// Offsets x and w by the model matrix's column-0 x and w entries times the half
				// diagonal, plus its translation, and projects the result. It then subtracts that
				// end's screen x, which leaves a horizontal pixel distance.
				float extendedX = top_x_ + modelMatrix.values[0] * diameter + modelMatrix.values[12];
				float extendedW = top_w_ + modelMatrix.values[3] * diameter + modelMatrix.values[15];
				radius = (int) (left - x1 + right * extendedX / extendedW);
			} else {
				float extendedX = bottom_x_ + modelMatrix.values[0] * diameter + modelMatrix.values[12];
				float extendedW = bottom_w_ + modelMatrix.values[3] * diameter + modelMatrix.values[15];
				radius = (int) (left - x2 + right * extendedX / extendedW);
			}
			visible = true;

		}
	}

	/**
	 * Tests whether a screen point lies within radius of the segment from (x1, y1) to (x2, y2),
	 * using integer arithmetic. A zero-length segment gives a zero dot product and takes the first
	 * branch, so it never divides by zero.
	 */
	public boolean containsPoint(int playerX, int localY) {
		if (!visible) {
			return false;
		}
		int lineXDelta = x2 - x1;
		int lineYDelta = y2 - y1;
		int lineLengthSquared = lineXDelta * lineXDelta + lineYDelta * lineYDelta;
		// Dot product of the point's offset from (x1, y1) with the segment direction. A value of 0
		// or less means the nearest point is (x1, y1); a value above the squared length means it
		// is (x2, y2).
		int lineBisectorIntercept = playerX * lineXDelta + localY * lineYDelta - (x1 * lineXDelta + y1 * lineYDelta);
		if (lineBisectorIntercept <= 0) {
			int pointXDist = x1 - playerX;
			int pointYDist = y1 - localY;
			return pointXDist * pointXDist + pointYDist * pointYDist < radius * radius;
		} else if (lineBisectorIntercept > lineLengthSquared) {
			int pointXDist = x2 - playerX;
			int pointYDist = y2 - localY;
			return pointXDist * pointXDist + pointYDist * pointYDist < radius * radius;
		} else {
			// The fraction along the segment is kept in fixed point with 10 fractional bits.
			// Values wider than 21 bits use only 5, so the left shift stays below 2^31.
			int lineLengthBits = 10;
			if(lineBisectorIntercept != (lineBisectorIntercept & 0x1FFFFF))
			{
				lineLengthBits = 5;
			}
			int distProportion = (lineBisectorIntercept << lineLengthBits) / lineLengthSquared;
			// Worked case: segment (0,0)-(10,0) and point (4,3) give dot 40, squared length 100
			// and fraction (40 << 10) / 100 = 409. The nearest x is (10 * 409) >> 10 = 3, so the
			// squared distance is 1 + 9 = 10, which counts as inside for a radius of 4.
			int pointXDist = x1 + (lineXDelta * distProportion >> lineLengthBits) - playerX;
			int pointYDist = y1 + (lineYDelta * distProportion >> lineLengthBits) - localY;
			return pointXDist * pointXDist + pointYDist * pointYDist < radius * radius;
		}
	}


	/**
	 * Runs the same projection, near-plane clipping and radius steps as projectQuad and writes the
	 * same fields.
	 */
	public void projectQuadAlt(ModelBounds bounds, DataBuffer modelMatrix, DataBuffer projMatrix,
			float left, float top, float right, float bottom) {

		boolean pointHidden = false;
		visible = true;

		int top_x = (int) (bounds.minX + bounds.maxX) >> 1;
		int top_y = (int) (bounds.minY);
		int top_z = (int) (bounds.minZ + bounds.maxZ) >> 1;

		int bottom_x = top_x;
		int bottom_y = (int) (bounds.maxY);
		int bottom_z = top_z;

		float top_x_, top_y_, top_z_, top_w_;
		top_x_ = projMatrix.values[0] * top_x + projMatrix.values[4] * top_y + projMatrix.values[8] * top_z + projMatrix.values[12];
		top_y_ = projMatrix.values[1] * top_x + projMatrix.values[5] * top_y + projMatrix.values[9] * top_z + projMatrix.values[13];
		top_z_ = projMatrix.values[2] * top_x + projMatrix.values[6] * top_y + projMatrix.values[10] * top_z + projMatrix.values[14];
		top_w_ = projMatrix.values[3] * top_x + projMatrix.values[7] * top_y + projMatrix.values[11] * top_z + projMatrix.values[15];

		if (top_z_ >= -top_w_) {
			x1 = (int) (left + right * top_x_ / top_w_);
			y1 = (int) (top + bottom * top_y_ / top_w_);
		} else {
			pointHidden = true;
		}

		float bottom_x_, bottom_y_, bottom_z_, bottom_w_;
		bottom_x_ = projMatrix.values[0] * bottom_x + projMatrix.values[4] * bottom_y
				+ projMatrix.values[8] * bottom_z + projMatrix.values[12];
		bottom_y_ = projMatrix.values[1] * bottom_x + projMatrix.values[5] * bottom_y
				+ projMatrix.values[9] * bottom_z + projMatrix.values[13];
		bottom_z_ = projMatrix.values[2] * bottom_x + projMatrix.values[6] * bottom_y
				+ projMatrix.values[10] * bottom_z + projMatrix.values[14];
		bottom_w_ = projMatrix.values[3] * bottom_x + projMatrix.values[7] * bottom_y
				+ projMatrix.values[11] * bottom_z + projMatrix.values[15];

		if (bottom_z_ >= -bottom_w_) {
			x2 = (int) (left + right * bottom_x_ / bottom_w_);
			y2 = (int) (top + bottom * bottom_y_ / bottom_w_);
		} else {
			pointHidden = true;
		}

		// clip the segment where one end lies in front of the near plane
		if (pointHidden) {
			if (top_z_ < -top_w_ && bottom_z_ < -bottom_w_) {
				visible = false;
			} else if (top_z_ < -top_w_) {
				float interpolation = top_z_ + top_w_;
				interpolation /= (top_z_ + top_w_) - (bottom_z_ + bottom_w_);
				float xinter = top_x_ + interpolation * (bottom_x_ - top_x_);
				float yinter = top_y_ + interpolation * (bottom_y_ - top_y_);
				float winter = top_w_ + interpolation * (bottom_w_ - top_w_);
				x1 = (int) (left + right * xinter / winter);
				y1 = (int) (top + bottom * yinter / winter);
			} else if (bottom_z_ < -bottom_w_) {
				float interpolation = bottom_z_ + bottom_w_;
				interpolation /= (bottom_z_ + bottom_w_) - (top_z_ + top_w_);
				float xinter = bottom_x_ + interpolation * (top_x_ - bottom_x_);
				float yinter = bottom_y_ + interpolation * (top_y_ - bottom_y_);
				float winter = bottom_w_ + interpolation * (top_w_ - bottom_w_);
				x2 = (int) (left + right * xinter / winter);
				y2 = (int) (top + bottom * yinter / winter);
			}
		}

		if (visible) {
			float diameter = (float)Math.sqrt(Math.pow(bounds.maxX - bounds.minX,2) + 
						     Math.pow(bounds.maxZ - bounds.minZ,2)) / 2.0f;
			
			if (top_z_ / top_w_ > bottom_z_ / bottom_w_) {
				float extendedX = top_x_ + modelMatrix.values[0] * diameter + modelMatrix.values[12];
				float extendedW = top_w_ + modelMatrix.values[3] * diameter + modelMatrix.values[15];
				radius = (int) (left - x1 + right * extendedX / extendedW);
			} else {
				float extendedX = bottom_x_ + modelMatrix.values[0] * diameter + modelMatrix.values[12];
				float extendedW = bottom_w_ + modelMatrix.values[3] * diameter + modelMatrix.values[15];
				radius = (int) (left - x2 + right * extendedX / extendedW);
			}
			visible = true;

		}
	}

}
