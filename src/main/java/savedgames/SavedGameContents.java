package savedgames;

import data.FileContents;

/**
 * The open file of a saved game; null once the saved game was committed.
 */
public final class SavedGameContents {

    /**
     * Guards writes to the open file.
     */
    public static final Object LOCK = new Object();

    /**
     * Not final, so committing can clear it; check for null before using it after a commit.
     */
    public FileContents fileContents;

    public SavedGameContents(FileContents fileContents) {
        this.fileContents = fileContents;
    }
}
