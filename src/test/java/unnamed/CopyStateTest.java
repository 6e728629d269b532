package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.function.BiConsumer;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

class CopyStateTest {

	static int[] fields(AreaBounds a) {
		return new int[] { a.left, a.alpha, a.top, a.right, a.bottom, a.depth };
	}

	static int[] fields(RenderState r) {
		return new int[] { r.mode, r.ref, r.mask, r.func, r.op, r.flags };
	}

	@Test
	void copiesCarryEveryField() {
		AreaBounds area = new AreaBounds(1, 2, 3, 4, 5, 6);
		AreaBounds copy = area.copy();
		assertNotSame(area, copy);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, fields(copy));
		for (BiConsumer<AreaBounds, AreaBounds> set : new BiConsumer[] {
				(BiConsumer<AreaBounds, AreaBounds>) AreaBounds::copyFrom,
				(BiConsumer<AreaBounds, AreaBounds>) AreaBounds::setFrom,
				(BiConsumer<AreaBounds, AreaBounds>) AreaBounds::overwriteFrom }) {
			AreaBounds target = new AreaBounds(9);
			set.accept(target, area);
			assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, fields(target));
		}

		RenderState state = new RenderState(1, 2, 3, 4, 5, 6);
		for (UnaryOperator<RenderState> op : new UnaryOperator[] {
				(UnaryOperator<RenderState>) RenderState::copyState,
				(UnaryOperator<RenderState>) RenderState::cloneState,
				(UnaryOperator<RenderState>) RenderState::duplicateState,
				(UnaryOperator<RenderState>) RenderState::forkState }) {
			RenderState c = op.apply(state);
			assertNotSame(state, c);
			assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, fields(c));
		}
		for (BiConsumer<RenderState, RenderState> set : new BiConsumer[] {
				(BiConsumer<RenderState, RenderState>) RenderState::setFrom,
				(BiConsumer<RenderState, RenderState>) RenderState::assignFrom,
				(BiConsumer<RenderState, RenderState>) RenderState::loadFrom,
				(BiConsumer<RenderState, RenderState>) RenderState::overwriteFrom }) {
			RenderState target = new RenderState(9);
			set.accept(target, state);
			assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, fields(target));
		}
	}
}
