package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The filter of FileChooserDialog's directory chooser: it lists directories only (the chooser is
 * set to DIRECTORIES_ONLY and drops the accept-all filter), and names itself by the dialog's title.
 */
public class DirectoryFilter extends FileFilter {

	final FileChooserDialog dialog;

	/** Both arguments are the dialog that opens the chooser. */
	DirectoryFilter(FileChooserDialog dialog, FileChooserDialog owner) {
		this.dialog = dialog;
	}

	@Override
	public boolean accept(File file) {
		// Plain files are refused, so the chooser offers only directories to pick.
		return file.isDirectory();
	}

	@Override
	public String getDescription() {
		// The title is read on each call, so a title change shows the next time the chooser asks.
		return this.dialog.title;
	}
}
