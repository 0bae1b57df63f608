package savedgames;

/**
 * A saved game opened from the games service.
 */
public interface SavedGame {
}
