/*
 * Declares path-based file operations (create, open, rename, delete, truncate) and state checks;
 * the mutating calls report failure by throwing ErrorCodeException.
 */
package unnamed;

public interface FileAccess {
    void deleteFile(String path) throws ErrorCodeException;

    boolean isOpenAt(int index);

    boolean isOpen();

    void createFile(String path) throws ErrorCodeException;

    void openFile(String path) throws ErrorCodeException;

    void renameFile(String path) throws ErrorCodeException;

    boolean existsWithMode(String path, int mode);

    boolean isDirectory(String path);

    boolean isReadable(String path);

    boolean isWritable();

    boolean isEmpty();

    boolean isClosed();

    void truncateFile(String path, int mode) throws ErrorCodeException;
}
