package savedgames;

/**
 * A saved game: its metadata and its contents.
 */
public final class SavedGameEntity implements SavedGame {

    public final Metadata metadata;
    public final SavedGameContents contents;

    /**
     * The contents object is shared rather than copied, so clearing its file on commit is seen by
     * every holder of the same SavedGameContents.
     */
    public SavedGameEntity(String id, SavedGameContents contents) {
        this.metadata = new Metadata(id);
        this.contents = contents;
    }

    public SavedGameContents getContents() {
        return contents;
    }

    public static final class Metadata {

        /**
         * The name the saved game was opened with.
         */
        public final String id;

        public Metadata(String id) {
            this.id = id;
        }
    }
}
