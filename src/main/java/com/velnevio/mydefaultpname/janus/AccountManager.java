package com.velnevio.mydefaultpname.janus;

import android.content.Context;

/**
 * The container's login: the current session over the stored account.
 */
public class AccountManager {
    private final AccountStore store;
    final AccountSyncer syncer;

    public AccountManager(AccountStore store, AccountSyncer syncer) {
        this.store = store;
        this.syncer = syncer;
    }

    public AccountManager(Context context) {
        this(new AccountStore(context), new AccountSyncer(context));
    }

    /**
     * Each call reads the store again, so a session shows the account as it is now; an empty store
     * gives a null account.
     */
    public Session currentSession() {
        return new Session(store.load());
    }

    /** A login: its account, null when logged out. */
    public static final class Session {
        public final UserAccount userAccount;

        Session(UserAccount userAccount) {
            this.userAccount = userAccount;
        }
    }
}
