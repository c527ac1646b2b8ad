package nav;

/**
 * The one launcher of the delegated screens.
 */
public final class DelegateLauncher {
    private static DelegateLauncher instance;

    private DelegateLauncher() {
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized DelegateLauncher getInstance() {
        if (instance == null) {
            instance = new DelegateLauncher();
        }
        return instance;
    }
}
