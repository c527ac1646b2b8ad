package leadmodel;

/**
 * The licence a lead is sent under.
 */
public final class PendingLead {
    private final int licenseId;

    /**
     * Any int is kept as the licence id; nothing is checked.
     */
    public PendingLead(int licenseId) {
        this.licenseId = licenseId;
    }

    public int licenseId() {
        return licenseId;
    }
}
