package jagtheora.vorbis;

import com.jcraft.jorbis.Comment;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): a Vorbis stream's comment
 * header, held in the jorbis Comment of org.jcraft:jorbis.
 */
public class VorbisComment {

	Comment comment = new Comment();

	public VorbisComment() {
		this.comment.init();
	}

	/** Frees the comments. */
	public void h() {
		this.comment = new Comment();
		this.comment.init();
	}
}
