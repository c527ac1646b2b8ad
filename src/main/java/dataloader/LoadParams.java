package dataloader;

import java.util.HashMap;

/**
 * The named parameters of a load: column values to match, and for list loads an order and a limit.
 */
public class LoadParams extends HashMap<String, Object> {
    /**
     * 0 by default, meaning all records; a null orderBy means no order.
     */
    private long limit;
    private String orderBy;

    /**
     * A second filter on the same column replaces the first.
     */
    public void addFilter(String column, Object value) {
        put(column, value);
    }

    public long getLimit() {
        return limit;
    }

    /** At most this many records; all when 0. */
    public void setLimit(long limit) {
        this.limit = limit;
    }

    public String getOrderBy() {
        return orderBy;
    }

    /** SQL order clause, such as "id DESC". */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
