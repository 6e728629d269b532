/*
 * Keeps named ItemStateUpdater nodes reachable by slot through the slots array and by name through
 * a NodeHashTable keyed on StringHasher hashes. Every put method follows one sequence. It rejects
 * a name held by another slot and empties the target slot. It grows both structures to a power of
 * two covering the slot, then tags the node with its slot and name and stores it in both. Removal
 * unlinks the node and clears the slot recorded on it. Name lookups compare text, so two names
 * that share a hash stay distinct.
 */
package unnamed;

public class NodeTable
{
	/**
	 * Replaced by a larger table whenever slots grows.
	 */
	NodeHashTable	index;
	/**
	 * Its length is always a power of two, because the constructor doubles from 1 and growth
	 * doubles from the old length.
	 */
	ItemStateUpdater[]		slots;
	/**
	 * Its hash of a name is the key used both when putting and when looking up.
	 */
	final StringHasher			hasher;

	/**
	 * Walks the nodes index returns for the name's hash and returns the first whose text equals
	 * name, or null if none does.
	 */
	public ItemStateUpdater findNodeByName(String name, int dummy) {
		try {
			long hash = hasher.hashWithSeed(name, 670276249);

			ItemStateUpdater node;
			for(node = (ItemStateUpdater)index.extractByKey(hash); null != node; node = (ItemStateUpdater)index.removeCurrentNode(779540309)) {
				if(node.text.equals(name)) {
					return node;
				}
			}

			return null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gs.h(" + ')');
		}
	}

	/**
	 * Same search as findNodeByName, without the exception wrapping.
	 */
	public ItemStateUpdater getNodeByName(String name) {
		long hash = hasher.hashWithSeed(name, 1431035427);

		ItemStateUpdater node;
		for(node = (ItemStateUpdater)index.extractByKey(hash); null != node; node = (ItemStateUpdater)index.removeCurrentNode(779540309)) {
			if(node.text.equals(name)) {
				return node;
			}
		}

		return null;
	}

	/**
	 * Clears the slot recorded on the node itself. An empty slot or one past the array end is a
	 * no-op, while a negative slot throws from getNodeAt.
	 */
	void removeAt(int slot) {
		ItemStateUpdater node = getNodeAt(slot, (byte)87);
		if(null != node) {
			node.unlink((byte) 101);
			slots[-1046231241 * node.index] = null;
		}

	}

	/**
	 * The put methods call this to empty the target slot before storing.
	 */
	void removeAtChecked(int slot, int dummy) {
		try {
			ItemStateUpdater node = getNodeAt(slot, (byte) 28);
			if(null != node) {
				node.unlink((byte) 102);
				slots[-1046231241 * node.index] = null;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gs.w(" + ')');
		}
	}

	/**
	 * Throws IllegalArgumentException when name already belongs to a different slot; putting a
	 * name again at its own slot replaces that node.
	 */
	public void putNodeChecked(int slot, String name, ItemStateUpdater node, int dummy) {
		try {
			ItemStateUpdater existing = findNodeByName(name, 2095600971);
			if(null != existing && slot != -1046231241 * existing.index) {
				throw new IllegalArgumentException(name);
			} else {
				// The node already at this slot, if any, is unlinked before the new one goes in.
				removeAtChecked(slot, 559633461);
				if(slot >= slots.length) {
					int capacity;
					// Doubles from the current length until it exceeds slot: length 8 and slot 20
					// give 16, then 32.
					for(capacity = slots.length; slot >= capacity; capacity += capacity) {
						;
					}

					// The index is rebuilt at the new capacity, with every current entry
					// re-inserted under its stored key, before the array is swapped.
					index = new NodeHashTable(capacity);

					int i;
					ItemStateUpdater entry;
					for(i = 0; i < slots.length; ++i) {
						entry = slots[i];
						if(null != entry) {
							index.insertNode(entry, entry.key * 1612878729877807379L);
						}
					}

					ItemStateUpdater[] grown = new ItemStateUpdater[capacity];

					for(i = 0; i < slots.length; ++i) {
						grown[i] = slots[i];
					}

					slots = grown;
				}

				// The recorded slot lets removal find the array cell from the node alone.
				node.index = slot * -624779641;
				node.text = name;
				// Indexed under the hasher's hash of name, the same key lookups compute.
				index.insertNode(node, hasher.hashWithSeed(name, -560667361));
				slots[slot] = node;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gs.z(" + ')');
		}
	}

	/**
	 * Slots at or beyond the array length read as empty rather than failing.
	 */
	public ItemStateUpdater getNodeAt(int slot, byte dummy) {
		try {
			return slot >= slots.length ? null : slots[slot];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gs.n(" + ')');
		}
	}
	
	/**
	 * Same search as findNodeByName.
	 */
	public ItemStateUpdater lookupNode(String name) {
		long hash = hasher.hashWithSeed(name, 929349371);

		ItemStateUpdater node;
		for(node = (ItemStateUpdater)index.extractByKey(hash); null != node; node = (ItemStateUpdater)index.removeCurrentNode(779540309)) {
			if(node.text.equals(name)) {
				return node;
			}
		}

		return null;
	}

	/**
	 * Same duplicate-name check, slot clearing and growth as putNodeChecked, without the wrapping.
	 */
	public void putNodeAt(int slot, String name, ItemStateUpdater node) {
		ItemStateUpdater existing = findNodeByName(name, -462604821);
		if(null != existing && slot != -1046231241 * existing.index) {
			throw new IllegalArgumentException(name);
		} else {
			removeAtChecked(slot, -659455047);
			if(slot >= slots.length) {
				int capacity;
				for(capacity = slots.length; slot >= capacity; capacity += capacity) {
					;
				}

				index = new NodeHashTable(capacity);

				int i;
				ItemStateUpdater entry;
				for(i = 0; i < slots.length; ++i) {
					entry = slots[i];
					if(null != entry) {
						index.insertNode(entry, entry.key * 1612878729877807379L);
					}
				}

				ItemStateUpdater[] grown = new ItemStateUpdater[capacity];

				for(i = 0; i < slots.length; ++i) {
					grown[i] = slots[i];
				}

				slots = grown;
			}

			node.index = slot * -624779641;
			node.text = name;
			index.insertNode(node, hasher.hashWithSeed(name, -734236046));
			slots[slot] = node;
		}
	}

	/**
	 * Capacity is the smallest power of two not below size, and at least 1: size 5 gives 8, size 0
	 * gives 1.
	 */
	public NodeTable(int size, StringHasher stringHasher) {
		try {
			int capacity;
			for(capacity = 1; capacity < size; capacity += capacity) {
				;
			}

			index = new NodeHashTable(capacity);
			slots = new ItemStateUpdater[capacity];
			hasher = stringHasher;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gs.<init>(" + ')');
		}
	}

	/**
	 * Same behaviour as removeAt.
	 */
	void clearAt(int slot) {
		ItemStateUpdater node = getNodeAt(slot, (byte)73);
		if(null != node) {
			node.unlink((byte) 80);
			slots[-1046231241 * node.index] = null;
		}

	}

	/**
	 * Same contract as putNodeChecked: a name bound to another slot throws, and growth doubles
	 * until the slot fits.
	 */
	public void putNodeSlot(int slot, String name, ItemStateUpdater node) {
		ItemStateUpdater existing = findNodeByName(name, -221447333);
		if(null != existing && slot != -1046231241 * existing.index) {
			throw new IllegalArgumentException(name);
		} else {
			removeAtChecked(slot, 582018257);
			if(slot >= slots.length) {
				int capacity;
				for(capacity = slots.length; slot >= capacity; capacity += capacity) {
					;
				}

				index = new NodeHashTable(capacity);

				int i;
				ItemStateUpdater entry;
				for(i = 0; i < slots.length; ++i) {
					entry = slots[i];
					if(null != entry) {
						index.insertNode(entry, entry.key * 1612878729877807379L);
					}
				}

				ItemStateUpdater[] grown = new ItemStateUpdater[capacity];

				for(i = 0; i < slots.length; ++i) {
					grown[i] = slots[i];
				}

				slots = grown;
			}

			node.index = slot * -624779641;
			node.text = name;
			index.insertNode(node, hasher.hashWithSeed(name, 1792282857));
			slots[slot] = node;
		}
	}

	/**
	 * Same behaviour as removeAt.
	 */
	void releaseAt(int slot) {
		ItemStateUpdater node = getNodeAt(slot, (byte)67);
		if(null != node) {
			node.unlink((byte) 62);
			slots[-1046231241 * node.index] = null;
		}

	}

	/**
	 * Same contract as putNodeChecked; with slots of length 4, slot 4 grows the structures to 8.
	 */
	public void insertNode(int slot, String name, ItemStateUpdater node) {
		ItemStateUpdater existing = findNodeByName(name, 34968753);
		if(null != existing && slot != -1046231241 * existing.index) {
			throw new IllegalArgumentException(name);
		} else {
			removeAtChecked(slot, 2029207853);
			if(slot >= slots.length) {
				int capacity;
				for(capacity = slots.length; slot >= capacity; capacity += capacity) {
					;
				}

				index = new NodeHashTable(capacity);

				int i;
				ItemStateUpdater entry;
				for(i = 0; i < slots.length; ++i) {
					entry = slots[i];
					if(null != entry) {
						index.insertNode(entry, entry.key * 1612878729877807379L);
					}
				}

				ItemStateUpdater[] grown = new ItemStateUpdater[capacity];

				for(i = 0; i < slots.length; ++i) {
					grown[i] = slots[i];
				}

				slots = grown;
			}

			node.index = slot * -624779641;
			node.text = name;
			index.insertNode(node, hasher.hashWithSeed(name, -915281699));
			slots[slot] = node;
		}
	}

	/**
	 * Same contract as putNodeChecked.
	 */
	public void addNode(int slot, String name, ItemStateUpdater node) {
		ItemStateUpdater existing = findNodeByName(name, 1737023705);
		if(null != existing && slot != -1046231241 * existing.index) {
			throw new IllegalArgumentException(name);
		} else {
			removeAtChecked(slot, -694946986);
			if(slot >= slots.length) {
				int capacity;
				for(capacity = slots.length; slot >= capacity; capacity += capacity) {
					;
				}

				index = new NodeHashTable(capacity);

				int i;
				ItemStateUpdater entry;
				for(i = 0; i < slots.length; ++i) {
					entry = slots[i];
					if(null != entry) {
						index.insertNode(entry, entry.key * 1612878729877807379L);
					}
				}

				ItemStateUpdater[] grown = new ItemStateUpdater[capacity];

				for(i = 0; i < slots.length; ++i) {
					grown[i] = slots[i];
				}

				slots = grown;
			}

			node.index = slot * -624779641;
			node.text = name;
			index.insertNode(node, hasher.hashWithSeed(name, -629861268));
			slots[slot] = node;
		}
	}

	/**
	 * Same contract as putNodeChecked.
	 */
	public void setNode(int slot, String name, ItemStateUpdater node) {
		ItemStateUpdater existing = findNodeByName(name, 1396973218);
		if(null != existing && slot != -1046231241 * existing.index) {
			throw new IllegalArgumentException(name);
		} else {
			removeAtChecked(slot, 1536872194);
			if(slot >= slots.length) {
				int capacity;
				for(capacity = slots.length; slot >= capacity; capacity += capacity) {
					;
				}

				index = new NodeHashTable(capacity);

				int i;
				ItemStateUpdater entry;
				for(i = 0; i < slots.length; ++i) {
					entry = slots[i];
					if(null != entry) {
						index.insertNode(entry, entry.key * 1612878729877807379L);
					}
				}

				ItemStateUpdater[] grown = new ItemStateUpdater[capacity];

				for(i = 0; i < slots.length; ++i) {
					grown[i] = slots[i];
				}

				slots = grown;
			}

			node.index = slot * -624779641;
			node.text = name;
			index.insertNode(node, hasher.hashWithSeed(name, -1711927549));
			slots[slot] = node;
		}
	}

	/**
	 * Only type 0 (kind89) and type 1 (kind104) create a packet; any other type leaves it null, so
	 * the first write throws. Coordinates go out with the scene's base tile added, while
	 * RenderOptions keeps the local x and y.
	 */
	static OutgoingPacket openSceneTarget(int x, int y, int type, byte dummy) {
		try {
			OutgoingPacket packet = null;
			if(0 == type) {
				packet = Category.createBuffer(RequestType.kind89, client.connection.cipher, (byte)86);
			}

			if(1 == type) {
				packet = Category.createBuffer(RequestType.kind104, client.connection.cipher, (byte)107);
			}

			PlayerPosition position = client.scene.getPosition((byte) 122);
			packet.buffer.writeShort(y + position.tileY * -375378989, -331766217);
			packet.buffer.writeShortLE5(x + position.tileX * -597167579, -398230952);
			// 1 when the modifier is active, otherwise 0.
			packet.buffer.writeByte(Flags4.isModifierActive(1499148720)?1:0, -1579793104);
			RenderOptions.targetX = x * 472552293;
			RenderOptions.targetY = y * -1762406695;
			RenderOptions.useAltSprite = false;
			HeapNode.triggerAction(1839572891);
			// Returned for the caller to send.
			return packet;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gs.bd(" + ')');
		}
	}

	/**
	 * Folds type 11 into 10 and types 5 to 8 into 4 before asking the definition; type 7 is
	 * checked as 4.
	 */
	static final boolean checkSlotFlag(DefinitionLoader loader, int id, int type, int dummy) {
		try {
			LocDefinition definition = loader.loadDefinitionChecked(id, -2133709416);
			if(type == 11) {
				type = 10;
			}

			if(type >= 5 && type <= 8) {
				type = 4;
			}

			return definition.hasType(type, -2098671770);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gs.cs(" + ')');
		}
	}

	/**
	 * Appends ObjectTestCondition's colour tag and " >" to list.key2.
	 */
	static String describeNode(KeyedList list, byte dummy) {
		try {
			return list.key2 + ObjectTestCondition.colorTag(16777215, (byte) 2) + " >";
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gs.br(" + ')');
		}
	}
}
