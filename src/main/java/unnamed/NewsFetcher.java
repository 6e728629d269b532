/*
 * Fetches a plain-text news feed over HTTP from the active target host and turns each group of
 * three lines into a GameLoop. run does this on fetchThread, which startFetchIfNeeded and the
 * ensureLoaded methods create when none exists; after that they only poll the volatile loaded
 * flag. The getters return null before newsItems is set or for an out-of-range index. fetchNews
 * and fetchNewsQuietly do the same fetch on the caller's thread.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class NewsFetcher implements Runnable {
	/**
	 * Volatile so a polling thread sees the fetch thread's write; newsItems is assigned before
	 * loaded is set, so a reader that sees true also sees the items.
	 */
	volatile boolean loaded;
	Thread fetchThread;
	GameLoop[] newsItems;

	/**
	 * Returns true once loading has finished. Before that it starts the fetch thread if none was
	 * created yet and returns the current flag, so it is meant to be polled.
	 */
	boolean startFetchIfNeeded(int unused) {
		try {
			if (loaded) {
				return true;
			} else {
				if (fetchThread == null) {
					fetchThread = new Thread(this);
					fetchThread.start();
				}

				return loaded;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.h(" + ')');
		}
	}

	/**
	 * Bounds-checked lookup that gives null when nothing is loaded or the index lies outside the
	 * array.
	 */
	GameLoop getNewsItemChecked(int index, int unused) {
		try {
			return null != newsItems && index >= 0 && index < newsItems.length ? newsItems[index] : null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.n(" + ')');
		}
	}

	public void fetchNews() {
		fetch: {
			try {
				// Port 80 is used when GUEST_FLAG is the shared buffer; otherwise the port is 7000
				// plus the target's endpoint id.
				int port = OptionFlag.GUEST_FLAG == ArrayUtils.sharedBuffer ? 80 : Labels.activeTarget.endpointId * -1765321105 + 7000;
				BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream(new URL("http://" + Labels.activeTarget.host + ":" + port + "/news.ws?game=" + -2120847917 * client.gameType.id).openStream())));
				String line = reader.readLine();

				ArrayList list;
				for (list = new ArrayList(); null != line; line = reader.readLine()) {
					list.add(line);
				}

				String[] fields = new String[list.size()];
				list.toArray(fields);
				// The feed must split into whole triples; any other line count returns here with
				// no items stored.
				if (0 != fields.length % 3) {
					return;
				}

				newsItems = new GameLoop[fields.length / 3];

				for (int index = 0; index < fields.length; index += 3) {
					newsItems[index / 3] = new GameLoop(fields[index], fields[1 + index], fields[index + 2]);
				}
			} catch (IOException e) {
				break fetch;
			}

			loaded = true;
			return;
		}

		loaded = true;
	}

	@Override
	public void run() {
		try {
			try {
				int port = OptionFlag.GUEST_FLAG == ArrayUtils.sharedBuffer ? 80 : Labels.activeTarget.endpointId * -1765321105 + 7000;
				BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream(new URL("http://" + Labels.activeTarget.host + ":" + port + "/news.ws?game=" + -2120847917
						* client.gameType.id).openStream())));
				String line = reader.readLine();

				ArrayList list;
				for (list = new ArrayList(); null != line; line = reader.readLine()) {
					list.add(line);
				}

				String[] fields = new String[list.size()];
				list.toArray(fields);
				if (0 != fields.length % 3) {
					return;
				}

				newsItems = new GameLoop[fields.length / 3];

				for (int index = 0; index < fields.length; index += 3) {
					newsItems[index / 3] = new GameLoop(fields[index], fields[1 + index], fields[index + 2]);
				}
			} catch (IOException e) {
				;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.run(" + ')');
		}

		loaded = true;
	}

	GameLoop getNewsItem(int index) {
		return null != newsItems && index >= 0 && index < newsItems.length ? newsItems[index] : null;
	}

	public void fetchNewsQuietly() {
		fetch: {
			try {
				int port = OptionFlag.GUEST_FLAG == ArrayUtils.sharedBuffer ? 80 : Labels.activeTarget.endpointId * -1765321105 + 7000;
				BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream(new URL("http://" + Labels.activeTarget.host + ":" + port + "/news.ws?game=" + -2120847917 * client.gameType.id).openStream())));
				String line = reader.readLine();

				ArrayList list;
				for (list = new ArrayList(); null != line; line = reader.readLine()) {
					list.add(line);
				}

				String[] fields = new String[list.size()];
				list.toArray(fields);
				if (0 != fields.length % 3) {
					return;
				}

				newsItems = new GameLoop[fields.length / 3];

				for (int index = 0; index < fields.length; index += 3) {
					newsItems[index / 3] = new GameLoop(fields[index], fields[1 + index], fields[index + 2]);
				}
			} catch (IOException e) {
				break fetch;
			}

			loaded = true;
			return;
		}

		loaded = true;
	}

	NewsFetcher() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.<init>(" + ')');
		}
	}

	GameLoop findNewsItem(int index) {
		return null != newsItems && index >= 0 && index < newsItems.length ? newsItems[index] : null;
	}

	boolean ensureLoaded() {
		if (loaded) {
			return true;
		} else {
			if (fetchThread == null) {
				fetchThread = new Thread(this);
				fetchThread.start();
			}

			return loaded;
		}
	}

	boolean ensureLoadedB() {
		if (loaded) {
			return true;
		} else {
			if (fetchThread == null) {
				fetchThread = new Thread(this);
				fetchThread.start();
			}

			return loaded;
		}
	}

	boolean ensureLoadedC() {
		if (loaded) {
			return true;
		} else {
			if (fetchThread == null) {
				fetchThread = new Thread(this);
				fetchThread.start();
			}

			return loaded;
		}
	}

	static final void setWidgetPlayerText(ObjectDefinition widget, ScriptContext context, ScriptFrame frame, int unused) {
		try {
			// The popped value counts from 1, so 1 maps to slot 0 and 10 to slot 9. For slots
			// outside 0 to 9 the string is still popped, keeping the object stack balanced.
			int slot = frame.flags[(frame.objectCount -= -713281601) * 362790975] - 1;
			if (slot >= 0 && slot <= 9) {
				widget.setMenuAction(slot, (String) frame.objects[(frame.head -= 909341825) * -894383231], (byte) 111);
			} else {
				frame.head -= 909341825;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.in(" + ')');
		}
	}

	/**
	 * Matches, ignoring case, against the first friendCount friends and then the local player's
	 * display name; a null name never matches.
	 */
	public static boolean isOnFriendList(String name, byte unused) {
		try {
			if (null == name) {
				return false;
			}

			for (int index = 0; index < client.friendCount * -949344229; ++index) {
				if (name.equalsIgnoreCase(client.friends[index].name)) {
					return true;
				}
			}

			if (name.equalsIgnoreCase(GameState.defaultInstance.displayName)) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.lq(" + ')');
		}
	}
}
