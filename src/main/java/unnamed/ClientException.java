/*
 * Defines a checked exception that keeps a name and a numeric code. It also holds a static routine
 * that checks a requested name against a size limit, two lists and the local player's own name,
 * showing a message and stopping at the first conflict. Only after every check passes does it
 * build and send an add request.
 */
package unnamed;

public class ClientException extends Exception {

	public final String        name;
	public final int          code;

	ClientException(int code, String name, Throwable cause) {
		super(cause);
		this.name = name;
		// The code is stored multiplied by a constant, so the field does not hold the argument as
		// given.
		this.code = 2133403285 * code;
	}

	ClientException(int code, String name) {
		this(code, name, null);
	}

	/**
	 * A null username is ignored without any message, and a name that sanitizes to null is dropped
	 * silently too.
	 */
	public static final void addFriend(String username, byte dummy) {
		try {
			// Members get a cap of 400 entries and others 200; a non-member already holding 200
			// sees the full-list message and nothing is sent.
			int limit = client.isMember ? 400 : 200;
			if (null != username) {
				if (client.friendCount * -949344229 >= limit) {
					OpCode.showMessage(4, client.isMember ? CopySource.friendListFullMember.get(client.language, 1847505559) : CopySource.friendListFull.get(client.language, 1962184913), -2033064234);
				} else {
					String sanitized = WidgetState.sanitizeName(username, SceneObjectNode.modelCache, -16777216);
					if (sanitized == null) {
						return;
					}

					// Both the current name and the hoverText of each entry are compared in
					// sanitized form, so a match on either stops the add.
					for (int index = 0; index < client.friendCount * -949344229; ++index) {
						ChatMessages friend = client.friends[index];
						String friendName = WidgetState.sanitizeName(friend.name, SceneObjectNode.modelCache, -16777216);
						if (friendName != null && friendName.equals(sanitized)) {
							OpCode.showMessage(4, username + CopySource.alreadyListed.get(client.language, 1235503400), 977448894);
							return;
						}

						if (null != friend.hoverText) {
							String previous = WidgetState.sanitizeName(friend.hoverText, SceneObjectNode.modelCache, -16777216);
							if (previous != null && previous.equals(sanitized)) {
								OpCode.showMessage(4, username + CopySource.alreadyListed.get(client.language, 2112723374), -1332162617);
								return;
							}
						}
					}

					// A name already on the ignore list, under its display name or its previous
					// name, is refused with a message naming that list.
					for (int index = 0; index < 785548951 * client.ignoreCount; ++index) {
						IgnoreEntry entry = client.ignores[index];
						String entryName = WidgetState.sanitizeName(entry.displayName, SceneObjectNode.modelCache, -16777216);
						if (entryName != null && entryName.equals(sanitized)) {
							OpCode.showMessage(4, CopySource.otherListPrefix.get(client.language, 2062682980) + username + CopySource.otherListSuffix.get(client.language, 1465143686), -30145819);
							return;
						}

						if (null != entry.previousName) {
							String previous = WidgetState.sanitizeName(entry.previousName, SceneObjectNode.modelCache, -16777216);
							if (previous != null && previous.equals(sanitized)) {
								OpCode.showMessage(4, CopySource.otherListPrefix.get(client.language, 1534931399) + username + CopySource.otherListSuffix.get(client.language, 1580262593), 634812882);
								return;
							}
						}
					}

					// the local player cannot add themselves
					if (WidgetState.sanitizeName(GameState.defaultInstance.displayName, SceneObjectNode.modelCache, -16777216).equals(sanitized)) {
						OpCode.showMessage(4, CopySource.cannotAddSelf.get(client.language, 1674371095), -1947556376);
					} else {
						OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-2018318230);
						OutgoingPacket packet = Category.createBuffer(RequestType.friendAdd, connection.cipher, (byte) 88);
						// The length byte is written before the string, and the username goes out
						// as typed; the sanitized form is only used for comparing.
						packet.buffer.writeByte(ItemSpawner.measureLength(username, 1663820199), 789220573);
						packet.buffer.writeString(username, (byte) 112);
						connection.send(packet, -176052264);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajm.me(" + ')');
		}
	}
}
