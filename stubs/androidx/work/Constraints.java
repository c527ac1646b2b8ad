// Stand-in for androidx.work.Constraints: what a work request needs before it runs.
package androidx.work;

public final class Constraints {
    private final NetworkType requiredNetworkType;

    private Constraints(NetworkType requiredNetworkType) {
        this.requiredNetworkType = requiredNetworkType;
    }

    public NetworkType getRequiredNetworkType() {
        return requiredNetworkType;
    }

    public static final class Builder {
        private NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public Builder setRequiredNetworkType(NetworkType networkType) {
            requiredNetworkType = networkType;
            return this;
        }

        public Constraints build() {
            return new Constraints(requiredNetworkType);
        }
    }
}
