package controls;

/** Kind 3: tells the player screen its progress changed. */
public final class PlayerCallback implements Runnable {
    public final PlayerActions player;
    public final int kind;

    public PlayerCallback(PlayerActions player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    public void run() { player.onProgressChanged(); }
}
