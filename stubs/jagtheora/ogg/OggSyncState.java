package jagtheora.ogg;

import com.jcraft.jogg.SyncState;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): splits raw bytes into Ogg
 * pages through the jogg SyncState of org.jcraft:jorbis.
 */
public class OggSyncState {

	final SyncState sync = new SyncState();

	public OggSyncState() {
		this.sync.init();
	}

	/** Appends length bytes of data; false when they could not be taken. */
	public boolean write(byte[] data, int length) {
		int offset = this.sync.buffer(length);
		if (offset < 0) return false;
		System.arraycopy(data, 0, this.sync.data, offset, length);
		return this.sync.wrote(length) == 0;
	}

	/** 1 when a whole page was put in page, 0 when more data is needed, -1 after skipped bytes. */
	public int pageOut(OggPage page) {
		return this.sync.pageout(page.page);
	}

	/** Frees the buffered data. */
	public void h() {
		this.sync.clear();
	}
}
