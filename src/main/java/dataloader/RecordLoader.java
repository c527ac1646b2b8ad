package dataloader;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import app.database.DatabaseHelper;

/**
 * Loads the first stored record of one class whose columns equal the load's parameters (null when
 * none), and saves records to the app database.
 */
public class RecordLoader implements DataLoader {
    private final Context context;
    private final Class<?> recordClass;

    protected RecordLoader(Context context, Class<?> recordClass) {
        this.context = context;
        this.recordClass = recordClass;
    }

    @Override
    public Object load(LoadParams params) {
        List<?> found = query(params);
        // Without an order, which row comes first is up to the database.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The stored records whose columns equal the parameters, in their order, up to their limit. */
    @SuppressWarnings("unchecked")
    protected List<Object> query(LoadParams params) {
        try {
            // The unchecked cast lets the DAO of any record class build an Object query.
            QueryBuilder<Object, ?> builder = ((Dao<Object, ?>) DatabaseHelper.getInstance(context).getDao(recordClass)).queryBuilder();
            // With no parameters there is no WHERE, so every row of the class matches.
            if (!params.isEmpty()) {
                // and(n) joins the last n clauses, so it needs exactly one equality clause per
                // parameter.
                Where<Object, ?> where = builder.where();
                // Each value is bound as a SelectArg, not written into the SQL; the keys must be
                // column names.
                for (Map.Entry<String, Object> filter : params.entrySet()) {
                    where.eq(filter.getKey(), new SelectArg(filter.getValue()));
                }
                where.and(params.size());
            }
            // The order clause is used as raw SQL, exactly as given.
            if (params.getOrderBy() != null) {
                builder.orderByRaw(params.getOrderBy());
            }
            // 0, the default, means no limit.
            if (params.getLimit() > 0) {
                builder.limit(params.getLimit());
            }
            return builder.query();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void save(Object record) {
        DatabaseHelper.getInstance(context).saveRecord(record);
    }
}
