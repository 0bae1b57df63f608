/*
 * Carries the player id read from the games service's reply, unchanged.
 */
package auth;

/**
 * The signed-in player.
 */
public final class PlayerInfo {

    public final String playerId;

    public PlayerInfo(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }
}
