/*
 * Keeps a tree of transforms linked by parent, firstChild and nextSibling. Each node owns a local
 * transform and lazily caches its world transform, a second transform built from it, and a
 * Position. Every setter copies into localMatrix, calls markDirty and invalidates the subtree
 * below, so descendants recompute on their next getter call. World matrices are built by recursing
 * up through parent.computeWorldMatrix, recomputing only nodes whose flag is set. Many methods
 * share identical bodies.
 */
package unnamed;

public class TransformNode {

	/**
	 * Overwritten in place by every setter. getLocalMatrix and getLocalTransform return this same
	 * object, so changes made through it do not call markDirty.
	 */
	Transform localMatrix;

	Transform worldMatrix;

	boolean matrixDirty;

	Transform inverseMatrix;

	boolean inverseDirty;

	/**
	 * Filled from the world transform by the getVertexBuffer methods while vertexDirty is set.
	 */
	Position vertexBuffer;

	boolean vertexDirty;

	protected boolean needsRefresh;

	/**
	 * Children form a singly linked list that starts at firstChild and is chained through
	 * nextSibling. parent is null for a root.
	 */
	TransformNode parent;
	TransformNode firstChild;
	TransformNode nextSibling;

	/**
	 * Starts as a root with every dirty flag set, so the first getter call builds each cache.
	 */
	TransformNode() {
		try {
			localMatrix = new Transform();
			worldMatrix = new Transform();
			matrixDirty = true;
			inverseMatrix = new Transform();
			inverseDirty = true;
			// Two Canvas2 instances are created and discarded.
			new DataBuffer();
			new DataBuffer();
			vertexBuffer = new Position();
			vertexDirty = true;
			needsRefresh = true;
			parent = null;
			firstChild = null;
			nextSibling = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ub.<init>(" + ')');
		}
	}

	/**
	 * Copies c into the local rotation, then dirties this node and, through firstChild.invalidate,
	 * every descendant. Without that step, children would keep world matrices built from the old
	 * rotation.
	 */
	public final void setAmbientColor(Quaternion c) {
		localMatrix.rotation.set(c);
		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	/**
	 * Removes this node from its parent and hands its children, with this node's
	 * local transform applied, over to the parent.
	 */
	public final void detach() {
		// The walk through the parent's child list requires that this node be in that list.
		if (parent != null) {
			TransformNode temp = parent.firstChild;
			if (temp == this)
				parent.firstChild = nextSibling;
			else {
				while (temp.nextSibling != this)
					temp = temp.nextSibling;
				temp.nextSibling = nextSibling;
			}
		}
		markDirty();
		if (null != firstChild) {
			firstChild.invalidate();
			{
				TransformNode child = firstChild;
				for (;;) {
					// Each child's local transform is composed with this node's local transform,
					// and the child takes this node's parent, which may be null.
					child.localMatrix.composeWith(localMatrix);
					child.parent = parent;
					if (child.nextSibling == null)
						break;
					child = child.nextSibling;
				}
				// The children are spliced in front of the parent's existing children. For
				// example, if parent P has children A, this, B, and this has children C, D, then P
				// ends with C, D, A, B. With no parent, C and D become roots but stay chained as
				// siblings.
				if (parent != null) {
					child.nextSibling = parent.firstChild;
					parent.firstChild = firstChild;
				}
			}
		}
		// The node ends as a lone root with no children.
		parent = null;
		nextSibling = null;
		firstChild = null;
	}

	/**
	 * Copies m into the local position, with the same dirtying as the other setters.
	 */
	public final void setVertexData(Bounds m) {
		localMatrix.position.setFrom(m);
		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	public final Transform getWorldMatrix() {
		// The flag is cleared first, then the world matrix is built as the local transform
		// composed with the parent's world matrix. For root R and child X, X's world is X's local
		// composed with R's world, and R recomputes only if its own flag is set.
		if (matrixDirty) {
			matrixDirty = false;
			this.worldMatrix.copyFrom(localMatrix);
			if (parent != null)
				worldMatrix.composeWith(parent.computeWorldMatrix());
		}
		return worldMatrix;
	}

	/**
	 * Refreshes the cached inverse matrix and returns it.
	 */
	final Transform getInverseMatrix() {
		// Rebuilt from computeWorldMatrix, so a dirty world matrix is refreshed first.
		if (inverseDirty) {
			inverseDirty = false;
			inverseMatrix.copyFrom(computeWorldMatrix());
			inverseMatrix.setIdentity();
		}
		return inverseMatrix;
	}

	public final Transform getLocalMatrix() {
		return localMatrix;
	}

	public final Transform refreshWorldMatrix() {
		if (matrixDirty) {
			matrixDirty = false;
			this.worldMatrix.copyFrom(localMatrix);
			if (parent != null)
				worldMatrix.composeWith(parent.computeWorldMatrix());
		}
		return worldMatrix;
	}

	public final void setIndexData(Bounds m) {
		this.localMatrix.position.setFrom(m);
		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	/**
	 * copyFrom replaces the whole local transform with m, then this node and its subtree are
	 * dirtied.
	 */
	final void multiplyLocal(Transform m) {
		this.localMatrix.copyFrom(m);
		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	/**
	 * Sets the local transform from a world transform, relative to the parent when there is one.
	 */
	final void setParentTransform(Transform worldMatrix) {
		// With a parent, a new Transform built from the argument is composed with the parent's
		// getInverseMatrix result before setLocal. A root passes the argument straight to
		// setLocal.
		if (parent != null) {
			Transform temp = new Transform(worldMatrix);
			temp.composeWith(parent.getInverseMatrix());
			setLocal(temp);
		} else
			setLocal(worldMatrix);
	}

	final Position getVertexBuffer() {
		// toMatrix fills the Position from the current world matrix, which is itself refreshed
		// first if dirty.
		if (vertexDirty) {
			vertexDirty = false;
			computeWorldMatrix().toMatrix(vertexBuffer);
		}
		return vertexBuffer;
	}

	/**
	 * Marks this node, its children and its following siblings dirty.
	 */
	final void invalidate() {
		// Recursion goes down through firstChild and across through nextSibling, so calling this
		// on a first child reaches all its siblings and their subtrees. Recursion depth grows with
		// both tree depth and sibling count.
		markDirty();
		if (firstChild != null)
			firstChild.invalidate();
		if (nextSibling != null)
			nextSibling.invalidate();
	}

	/**
	 * Same steps as detach.
	 */
	public final void detachFromParent() {
		if (parent != null) {
			TransformNode temp = parent.firstChild;
			if (temp == this)
				parent.firstChild = nextSibling;
			else {
				while (temp.nextSibling != this)
					temp = temp.nextSibling;
				temp.nextSibling = nextSibling;
			}
		}
		markDirty();
		if (null != firstChild) {
			firstChild.invalidate();
			{
				TransformNode child = firstChild;
				for (;;) {
					child.localMatrix.composeWith(localMatrix);
					child.parent = parent;
					if (child.nextSibling == null)
						break;
					child = child.nextSibling;
				}
				if (parent != null) {
					child.nextSibling = parent.firstChild;
					parent.firstChild = firstChild;
				}
			}
		}
		parent = null;
		nextSibling = null;
		firstChild = null;
	}

	/**
	 * Writes x, y, z into the local position, as rotate and translate do, then dirties this node
	 * and its subtree.
	 */
	public final void scale(float x, float y, float z) {

		localMatrix.position.set(x, y, z);

		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	/**
	 * Returns the world matrix, recomputing it from the parent chain when dirty.
	 */
	public final Transform computeWorldMatrix() {
		if (matrixDirty) {
			matrixDirty = false;
			this.worldMatrix.copyFrom(localMatrix);
			if (parent != null)
				worldMatrix.composeWith(parent.computeWorldMatrix());
		}
		return worldMatrix;
	}

	public final Transform resolveWorldMatrix() {
		if (matrixDirty) {
			matrixDirty = false;
			this.worldMatrix.copyFrom(localMatrix);
			if (parent != null)
				worldMatrix.composeWith(parent.computeWorldMatrix());
		}
		return worldMatrix;
	}

	public final void setDiffuseColor(Quaternion c) {
		localMatrix.rotation.set(c);
		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	public final void setSpecularColor(Quaternion c) {
		localMatrix.rotation.set(c);
		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	public final Transform getLocalTransform() {
		return localMatrix;
	}

	public final void setCoordinateData(Bounds m) {
		this.localMatrix.position.setFrom(m);
		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	public final void rotate(float x, float y, float z) {

		localMatrix.position.set(x, y, z);

		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	public final void translate(float x, float y, float z) {

		localMatrix.position.set(x, y, z);

		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	final void composeParentTransform(Transform worldMatrix) {
		if (parent != null) {
			Transform temp = new Transform(worldMatrix);
			temp.composeWith(parent.getInverseMatrix());
			setLocal(temp);
		} else
			this.setLocal(worldMatrix);
	}

	final void combineParentTransform(Transform worldMatrix) {
		if (parent != null) {
			Transform temp = new Transform(worldMatrix);
			temp.composeWith(parent.getInverseMatrix());
			this.setLocal(temp);
		} else
			this.setLocal(worldMatrix);
	}

	/**
	 * Unlike the setters, this also dirties this node's following siblings, not only the subtree
	 * below it.
	 */
	final void invalidateAll() {
		markDirty();
		if (firstChild != null)
			firstChild.invalidate();
		if (nextSibling != null)
			nextSibling.invalidate();
	}

	public final void removeSelf() {
		if (parent != null) {
			TransformNode temp = parent.firstChild;
			if (temp == this)
				parent.firstChild = nextSibling;
			else {
				while (temp.nextSibling != this)
					temp = temp.nextSibling;
				temp.nextSibling = nextSibling;
			}
		}
		markDirty();
		if (null != firstChild) {
			firstChild.invalidate();
			{
				TransformNode child = firstChild;
				for (;;) {
					child.localMatrix.composeWith(localMatrix);
					child.parent = parent;
					if (child.nextSibling == null)
						break;
					child = child.nextSibling;
				}
				if (parent != null) {
					child.nextSibling = parent.firstChild;
					parent.firstChild = firstChild;
				}
			}
		}
		parent = null;
		nextSibling = null;
		firstChild = null;
	}

	/**
	 * Flags all cached matrices for recomputation.
	 */
	final void markDirty() {
		// needsRefresh is set here and in the constructor, and nothing in this class clears it.
		// The other three flags are cleared by their getters.
		matrixDirty = true;
		inverseDirty = true;
		vertexDirty = true;
		needsRefresh = true;
	}

	public final void unlinkNode() {
		if (parent != null) {
			TransformNode temp = parent.firstChild;
			if (temp == this)
				parent.firstChild = nextSibling;
			else {
				while (temp.nextSibling != this)
					temp = temp.nextSibling;
				temp.nextSibling = nextSibling;
			}
		}
		markDirty();
		if (null != firstChild) {
			firstChild.invalidate();
			{
				TransformNode child = firstChild;
				for (;;) {
					child.localMatrix.composeWith(localMatrix);
					child.parent = parent;
					if (child.nextSibling == null)
						break;
					child = child.nextSibling;
				}
				if (parent != null) {
					child.nextSibling = parent.firstChild;
					parent.firstChild = firstChild;
				}
			}
		}
		parent = null;
		nextSibling = null;
		firstChild = null;
	}

	public final void detachNode() {
		if (parent != null) {
			TransformNode temp = parent.firstChild;
			if (temp == this)
				parent.firstChild = nextSibling;
			else {
				while (temp.nextSibling != this)
					temp = temp.nextSibling;
				temp.nextSibling = nextSibling;
			}
		}
		markDirty();
		if (null != firstChild) {
			firstChild.invalidate();
			{
				TransformNode child = firstChild;
				for (;;) {
					child.localMatrix.composeWith(localMatrix);
					child.parent = parent;
					if (child.nextSibling == null)
						break;
					child = child.nextSibling;
				}
				if (parent != null) {
					child.nextSibling = parent.firstChild;
					parent.firstChild = firstChild;
				}
			}
		}
		parent = null;
		nextSibling = null;
		firstChild = null;
	}

	public final void removeFromTree() {
		if (parent != null) {
			TransformNode temp = parent.firstChild;
			if (temp == this)
				parent.firstChild = nextSibling;
			else {
				while (temp.nextSibling != this)
					temp = temp.nextSibling;
				temp.nextSibling = nextSibling;
			}
		}
		markDirty();
		if (null != firstChild) {
			firstChild.invalidate();
			{
				TransformNode child = firstChild;
				for (;;) {
					child.localMatrix.composeWith(localMatrix);
					child.parent = parent;
					if (child.nextSibling == null)
						break;
					child = child.nextSibling;
				}
				if (parent != null) {
					child.nextSibling = parent.firstChild;
					parent.firstChild = firstChild;
				}
			}
		}
		parent = null;
		nextSibling = null;
		firstChild = null;
	}

	final Transform getInverseMatrixCached() {
		if (inverseDirty) {
			inverseDirty = false;
			inverseMatrix.copyFrom(computeWorldMatrix());
			inverseMatrix.setIdentity();
		}
		return inverseMatrix;
	}

	final Position getVertexBufferRefreshed() {
		if (vertexDirty) {
			vertexDirty = false;
			computeWorldMatrix().toMatrix(vertexBuffer);
		}
		return vertexBuffer;
	}

	final Position getVertexBufferSynced() {
		if (vertexDirty) {
			vertexDirty = false;
			computeWorldMatrix().toMatrix(vertexBuffer);
		}
		return vertexBuffer;
	}

	final void prependLocal(Transform m) {
		this.localMatrix.copyFrom(m);
		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	final void appendLocal(Transform localMatrix) {
		this.localMatrix.copyFrom(localMatrix);
		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}

	/**
	 * Each of the parent-transform methods ends here. The change reaches descendants through
	 * firstChild.invalidate.
	 */
	final void setLocal(Transform localMatrix) {
		this.localMatrix.copyFrom(localMatrix);
		markDirty();
		if (null != firstChild)
			firstChild.invalidate();
	}
}
