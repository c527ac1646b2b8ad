package com.velnevio.mydefaultpname.whoswho;

/**
 * A who's-who row as found in the store.
 */
public final class WhoSource {
    private final WhoData row;

    /**
     * Package-private, so only this package builds it; the row may be null.
     */
    WhoSource(WhoData row) {
        this.row = row;
    }

    public WhoData toWhoData() {
        return row;
    }
}
