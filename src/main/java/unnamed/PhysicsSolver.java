/*
 * Moves a position toward a target one step at a time by steering a velocity on each axis. On each
 * axis it accelerates toward the target up to maxSpeed, or brakes once the remaining distance is
 * within the stopping distance. The three steer methods run the same steps and change position and
 * velocity in place, using temporaries from acquireCopy that are released with recycle. The other
 * static methods are script handlers that read or write a ScriptFrame's flags, a logout helper,
 * and a helper that takes PendingEvent nodes from two lists. Every non-steering member rethrows
 * RuntimeException through ExceptionTracer.wrap.
 */
package unnamed;

public class PhysicsSolver {
	public static void steerAndSlide(float delta, Bounds position, Bounds target, Bounds velocity,
			Bounds acceleration, Bounds maxSpeed, float referenceDistance, float accelerationScale,
			float snapDistance, float stopThreshold) {
		// delta is the time step: velocity changes by accel * delta and position by velocity *
		// delta. When the target already matches the position, nothing changes, not even velocity.
		if (target.sameAs(position))
			return;
		Bounds offset = Bounds.difference(target, position);
		float dist = offset.length();
		Bounds accel = acceleration;
		// With referenceDistance above zero, acceleration grows with distance. A copy is scaled by
		// accelerationScale * dist / referenceDistance, so dist 5, reference 10 and scale 2 give a
		// factor of 1, and the caller's acceleration stays untouched. Otherwise the given vector
		// is used as is.
		if (referenceDistance > 0.0F) {
			accel = Bounds.acquireCopy(acceleration);
			accel.scale(accelerationScale * (dist / referenceDistance));
		}
		// In three cases the position jumps straight onto the target and velocity is zeroed: an
		// infinite x acceleration, a NaN position, or a target farther away than snapDistance.
		if (accel.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || dist > snapDistance) {
			position.setFrom(target);
			velocity.zero();
			return;
		}
		Bounds speed = Bounds.acquireCopy(velocity);
		speed.absolute();
		// distance needed to brake to a halt on each axis
		Bounds brakeDistance = Bounds.productOf(speed, Bounds.quotient(speed, accel));
		// After halving, speed 4 and accel 2 give 4 * (4 / 2) * 0.5 = 4 units. A zero acceleration
		// on a moving axis makes this infinite, so that axis always takes the braking branch.
		brakeDistance.scale(0.5F);
		Bounds newVelocity = Bounds.acquireCopy(velocity);
		Bounds absOffset = Bounds.acquireCopy(offset);
		absOffset.absolute();
		// per axis: brake if the target is closer than the braking distance, else accelerate up to the limit
		if (brakeDistance.x > absOffset.x) {
			// Braking moves velocity toward zero by accel * delta and clamps at zero, so the axis
			// slows and stops but never reverses. The sign of the offset picks which way counts as
			// toward zero.
			if (offset.x < 0.0F) {
				newVelocity.x += accel.x * delta;
				if (newVelocity.x > 0.0F)
					newVelocity.x = 0.0F;
			} else {
				newVelocity.x -= accel.x * delta;
				if (newVelocity.x < 0.0F)
					newVelocity.x = 0.0F;
			}
		} else if (speed.x < maxSpeed.x) {
			if (offset.x < 0.0F) {
				newVelocity.x -= delta * accel.x;
				if (newVelocity.x < -maxSpeed.x)
					newVelocity.x = -maxSpeed.x;
			} else {
				newVelocity.x += accel.x * delta;
				if (newVelocity.x > maxSpeed.x)
					newVelocity.x = maxSpeed.x;
			}
		}
		// y is handled by the same rules as x, independently, so each axis can brake or accelerate
		// on its own in the same step.
		if (brakeDistance.y > absOffset.y) {
			if (offset.y < 0.0F) {
				newVelocity.y += delta * accel.y;
				if (newVelocity.y > 0.0F)
					newVelocity.y = 0.0F;
			} else {
				newVelocity.y -= accel.y * delta;
				if (newVelocity.y < 0.0F)
					newVelocity.y = 0.0F;
			}
		} else if (speed.y < maxSpeed.y) {
			if (offset.y < 0.0F) {
				newVelocity.y -= accel.y * delta;
				if (newVelocity.y < -maxSpeed.y)
					newVelocity.y = -maxSpeed.y;
			} else {
				newVelocity.y += delta * accel.y;
				if (newVelocity.y > maxSpeed.y)
					newVelocity.y = maxSpeed.y;
			}
		}
		// z follows the same two branches, using its own braking distance and speed limit.
		if (brakeDistance.z > absOffset.z) {
			if (offset.z < 0.0F) {
				newVelocity.z += accel.z * delta;
				if (newVelocity.z > 0.0F)
					newVelocity.z = 0.0F;
			} else {
				newVelocity.z -= delta * accel.z;
				if (newVelocity.z < 0.0F)
					newVelocity.z = 0.0F;
			}
		} else if (speed.z < maxSpeed.z) {
			if (offset.z < 0.0F) {
				newVelocity.z -= delta * accel.z;
				if (newVelocity.z < -maxSpeed.z)
					newVelocity.z = -maxSpeed.z;
			} else {
				newVelocity.z += accel.z * delta;
				if (newVelocity.z > maxSpeed.z)
					newVelocity.z = maxSpeed.z;
			}
		}
		// Velocity is blended toward newVelocity with factor 0.8 rather than assigned, and the
		// stop test below reads this blended value.
		velocity.lerpBlend(newVelocity, 0.8F);
		// Settling onto the target needs both the distance measured before this step and the
		// blended speed to be under stopThreshold. Otherwise position moves by velocity * delta.
		if (dist < stopThreshold && velocity.length() < stopThreshold) {
			position.setFrom(target);
			velocity.zero();
		} else
			position.add(Bounds.scaledCopyD(velocity, delta));
		// These temporaries are released here, so none of them may be used after this point.
		speed.recycle();
		newVelocity.recycle();
		absOffset.recycle();
	}

	/**
	 * new Error() is not a RuntimeException, so the catch never runs and every construction
	 * attempt ends with that Error.
	 */
	PhysicsSolver() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rk.<init>(").append(')').toString());
		}
	}

	/**
	 * Performs exactly the same steps as steerAndSlide. An edit to one of the three steer methods
	 * does not reach the others.
	 */
	public static void steerAndSlideCopy(float delta, Bounds position, Bounds target, Bounds velocity,
			Bounds acceleration, Bounds maxSpeed, float referenceDistance, float accelerationScale,
			float snapDistance, float stopThreshold) {
		if (target.sameAs(position))
			return;
		Bounds offset = Bounds.difference(target, position);
		float dist = offset.length();
		Bounds accel = acceleration;
		if (referenceDistance > 0.0F) {
			accel = Bounds.acquireCopy(acceleration);
			accel.scale(accelerationScale * (dist / referenceDistance));
		}
		if (accel.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || dist > snapDistance) {
			position.setFrom(target);
			velocity.zero();
			return;
		}
		Bounds speed = Bounds.acquireCopy(velocity);
		speed.absolute();
		Bounds brakeDistance = Bounds.productOf(speed, Bounds.quotient(speed, accel));
		brakeDistance.scale(0.5F);
		Bounds newVelocity = Bounds.acquireCopy(velocity);
		Bounds absOffset = Bounds.acquireCopy(offset);
		absOffset.absolute();
		if (brakeDistance.x > absOffset.x) {
			if (offset.x < 0.0F) {
				newVelocity.x += accel.x * delta;
				if (newVelocity.x > 0.0F)
					newVelocity.x = 0.0F;
			} else {
				newVelocity.x -= accel.x * delta;
				if (newVelocity.x < 0.0F)
					newVelocity.x = 0.0F;
			}
		} else if (speed.x < maxSpeed.x) {
			if (offset.x < 0.0F) {
				newVelocity.x -= delta * accel.x;
				if (newVelocity.x < -maxSpeed.x)
					newVelocity.x = -maxSpeed.x;
			} else {
				newVelocity.x += accel.x * delta;
				if (newVelocity.x > maxSpeed.x)
					newVelocity.x = maxSpeed.x;
			}
		}
		if (brakeDistance.y > absOffset.y) {
			if (offset.y < 0.0F) {
				newVelocity.y += delta * accel.y;
				if (newVelocity.y > 0.0F)
					newVelocity.y = 0.0F;
			} else {
				newVelocity.y -= accel.y * delta;
				if (newVelocity.y < 0.0F)
					newVelocity.y = 0.0F;
			}
		} else if (speed.y < maxSpeed.y) {
			if (offset.y < 0.0F) {
				newVelocity.y -= accel.y * delta;
				if (newVelocity.y < -maxSpeed.y)
					newVelocity.y = -maxSpeed.y;
			} else {
				newVelocity.y += delta * accel.y;
				if (newVelocity.y > maxSpeed.y)
					newVelocity.y = maxSpeed.y;
			}
		}
		if (brakeDistance.z > absOffset.z) {
			if (offset.z < 0.0F) {
				newVelocity.z += accel.z * delta;
				if (newVelocity.z > 0.0F)
					newVelocity.z = 0.0F;
			} else {
				newVelocity.z -= delta * accel.z;
				if (newVelocity.z < 0.0F)
					newVelocity.z = 0.0F;
			}
		} else if (speed.z < maxSpeed.z) {
			if (offset.z < 0.0F) {
				newVelocity.z -= delta * accel.z;
				if (newVelocity.z < -maxSpeed.z)
					newVelocity.z = -maxSpeed.z;
			} else {
				newVelocity.z += accel.z * delta;
				if (newVelocity.z > maxSpeed.z)
					newVelocity.z = maxSpeed.z;
			}
		}
		velocity.lerpBlend(newVelocity, 0.8F);
		if (dist < stopThreshold && velocity.length() < stopThreshold) {
			position.setFrom(target);
			velocity.zero();
		} else
			position.add(Bounds.scaledCopyD(velocity, delta));
		speed.recycle();
		newVelocity.recycle();
		absOffset.recycle();
	}

	/**
	 * Also identical to steerAndSlide step for step, including the 0.8 blend and the snap rules.
	 */
	public static void steerAndSlideDamped(float delta, Bounds position, Bounds target, Bounds velocity,
			Bounds acceleration, Bounds maxSpeed, float referenceDistance, float accelerationScale,
			float snapDistance, float stopThreshold) {
		if (target.sameAs(position))
			return;
		Bounds offset = Bounds.difference(target, position);
		float dist = offset.length();
		Bounds accel = acceleration;
		if (referenceDistance > 0.0F) {
			accel = Bounds.acquireCopy(acceleration);
			accel.scale(accelerationScale * (dist / referenceDistance));
		}
		if (accel.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || dist > snapDistance) {
			position.setFrom(target);
			velocity.zero();
			return;
		}
		Bounds speed = Bounds.acquireCopy(velocity);
		speed.absolute();
		Bounds brakeDistance = Bounds.productOf(speed, Bounds.quotient(speed, accel));
		brakeDistance.scale(0.5F);
		Bounds newVelocity = Bounds.acquireCopy(velocity);
		Bounds absOffset = Bounds.acquireCopy(offset);
		absOffset.absolute();
		if (brakeDistance.x > absOffset.x) {
			if (offset.x < 0.0F) {
				newVelocity.x += accel.x * delta;
				if (newVelocity.x > 0.0F)
					newVelocity.x = 0.0F;
			} else {
				newVelocity.x -= accel.x * delta;
				if (newVelocity.x < 0.0F)
					newVelocity.x = 0.0F;
			}
		} else if (speed.x < maxSpeed.x) {
			if (offset.x < 0.0F) {
				newVelocity.x -= delta * accel.x;
				if (newVelocity.x < -maxSpeed.x)
					newVelocity.x = -maxSpeed.x;
			} else {
				newVelocity.x += accel.x * delta;
				if (newVelocity.x > maxSpeed.x)
					newVelocity.x = maxSpeed.x;
			}
		}
		if (brakeDistance.y > absOffset.y) {
			if (offset.y < 0.0F) {
				newVelocity.y += delta * accel.y;
				if (newVelocity.y > 0.0F)
					newVelocity.y = 0.0F;
			} else {
				newVelocity.y -= accel.y * delta;
				if (newVelocity.y < 0.0F)
					newVelocity.y = 0.0F;
			}
		} else if (speed.y < maxSpeed.y) {
			if (offset.y < 0.0F) {
				newVelocity.y -= accel.y * delta;
				if (newVelocity.y < -maxSpeed.y)
					newVelocity.y = -maxSpeed.y;
			} else {
				newVelocity.y += delta * accel.y;
				if (newVelocity.y > maxSpeed.y)
					newVelocity.y = maxSpeed.y;
			}
		}
		if (brakeDistance.z > absOffset.z) {
			if (offset.z < 0.0F) {
				newVelocity.z += accel.z * delta;
				if (newVelocity.z > 0.0F)
					newVelocity.z = 0.0F;
			} else {
				newVelocity.z -= delta * accel.z;
				if (newVelocity.z < 0.0F)
					newVelocity.z = 0.0F;
			}
		} else if (speed.z < maxSpeed.z) {
			if (offset.z < 0.0F) {
				newVelocity.z -= delta * accel.z;
				if (newVelocity.z < -maxSpeed.z)
					newVelocity.z = -maxSpeed.z;
			} else {
				newVelocity.z += accel.z * delta;
				if (newVelocity.z > maxSpeed.z)
					newVelocity.z = maxSpeed.z;
			}
		}
		velocity.lerpBlend(newVelocity, 0.8F);
		if (dist < stopThreshold && velocity.length() < stopThreshold) {
			position.setFrom(target);
			velocity.zero();
		} else
			position.add(Bounds.scaledCopyD(velocity, delta));
		speed.recycle();
		newVelocity.recycle();
		absOffset.recycle();
	}

	static final void invokeComponentScript(ScriptFrame frame, short unused) {
		try {
			// frame.dirty picks readyList, otherwise pendingList, and that state's currentRegion
			// is handed to executeOpcode.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			BufferedStreamWriter.executeOpcode(call.currentRegion, frame, 1239094960);
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rk.qa(").append(')').toString());
		}
	}

	static final void popIntAndStop(ScriptFrame frame, int unused) {
		try {
			frame.objectCount -= -713281601;
			// The value is read from frame.flags at the slot computed from the updated
			// objectCount. The counter must be adjusted before the read.
			int value = frame.flags[frame.objectCount * 362790975];
			// ModelDecoder.current is the sound manager (effectManager), as in the other such ops; accept is its one uncalled stop of that shape, damageMatching.
			ModelDecoder.effectManager.damageMatching(value, -1639586644);
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rk.un(").append(')').toString());
		}
	}

	static final void pushMembershipStatus(ScriptFrame frame, int unused) {
		try {
			// Stores 1 when preferences.models reports 1, otherwise 0, in the slot just below the
			// adjusted objectCount position.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (ClientVarSource.preferences.models
					.getValue(701941997) == 1 ? 1 : 0);
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rk.aoq(").append(')').toString());
		}
	}

	static final void pushBooleanCheck(ScriptFrame frame, short unused) {
		try {
			// The result of hasEntity(82) is stored as 1 or 0 in the same slot form as the other
			// push handlers.
			boolean active = ColorSource.renderContext.hasEntity(82, 3610640);
			if (active)
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
			else
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rk.afa(").append(')').toString());
		}
	}

	static final void returnToLoginScreen(int unused) {
		try {
			// When either check accepts the current game state, the session logs out. Otherwise
			// the connection's stream is kept in ScreenConfig.sharedState before clear is called,
			// then the game state changes to 0.
			if (SoundFlag.isChatType(320640379 * client.gameState, (byte) 0)
					|| WidgetManager.isSupportedKind(320640379 * client.gameState, (byte) -45))
				SessionState.logout(false, 2025274692);
			else {
				ScreenConfig.sharedState = client.connection.getStream(-1819432886);
				client.connection.clear(379729102);
				AudioMixer.changeGameState(0, 340466248);
			}
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rk.gf(").append(')').toString());
		}
	}

	static final void pushCooldownStatus(ScriptFrame frame, byte unused) {
		try {
			// The first matching case wins. A game state other than 10, or Opcode.isEnabled,
			// pushes 1 and nothing else happens.
			if (10 != 320640379 * client.gameState || Opcode.isEnabled(1277517168))
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
			else if (Labels.dirty)
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			else if (Labels.timestamp * -4474846933396430265L > (MonotonicClock
					.currentTimeChecked(-270635168) - 1000L))
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
			else {
				// dirty is set before the packet goes out. Later calls then take the Labels.dirty
				// branch and push 0 without sending again while the flag stays set.
				Labels.dirty = true;
				OutgoingPacket p = Category.createBuffer(RequestType.kind102, client.secondaryConnection.cipher, (byte) 29);
				// The packet carries a single int derived from SpriteAnimator.instanceCount.
				p.buffer.writeInt(-934998387 * SpriteAnimator.instanceCount, 140685482);
				client.secondaryConnection.send(p, 644318541);
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rk.aqs(").append(')').toString());
		}
	}

	static PendingEvent takeFreeBuffer(int unused) {
		try {
			// readyList takes precedence: its first node is unlinked, detached and returned with
			// no time check.
			PendingEvent event = (PendingEvent) PendingEvent.readyList.firstNode(1147676029);
			if (null != event) {
				event.unlink((byte) 84);
				event.detach(-1777045232);
				return event;
			} else {
				// delayed events are discarded until one with the top key bit set is found
				do {
					event = (PendingEvent) PendingEvent.delayedList.firstNode(1885393464);
					if (null == event)
						return null;
					// An event whose linkValue lies after the current clock is not yet due. The
					// method returns null and leaves that event at the head of the list.
					if (event.linkValue(-1850338891) > MonotonicClock
							.currentTimeChecked(-270635168))
						return null;
					// Each due event is removed from the list before the key test, so events that
					// fail the test are dropped rather than kept.
					event.unlink((byte) 56);
					event.detach(-2023204922);
				} while (0L == (event.key * 2062773503107006595L & Long.MIN_VALUE));
				return event;
			}
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rk.w(").append(')').toString());
		}
	}
}
