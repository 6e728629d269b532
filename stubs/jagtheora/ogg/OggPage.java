package jagtheora.ogg;

import com.jcraft.jogg.Page;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): one Ogg page, held in a
 * jogg Page of org.jcraft:jorbis.
 */
public class OggPage {

	final Page page = new Page();

	public OggPage() {
	}

	public int getSerialNumber() {
		return this.page.serialno();
	}

	/** True for the first page of a logical stream. */
	public boolean isBOS() {
		return this.page.bos() != 0;
	}

	/** Frees the page. */
	public void h() {
		this.page.header_base = null;
		this.page.body_base = null;
		this.page.header_len = 0;
		this.page.body_len = 0;
	}
}
