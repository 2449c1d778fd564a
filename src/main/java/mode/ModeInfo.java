package mode;

/**
 * The order-taking mode event on OrderEventBus: whether order taking is to be recovered.
 */
public class ModeInfo {
    private final boolean recover;

    public ModeInfo(boolean recover) {
        this.recover = recover;
    }

    public boolean isRecover() {
        return recover;
    }
}
