package savedgames;

/**
 * Changes to a saved game's metadata that are sent with its contents on commit.
 */
public interface MetadataChange {
}
