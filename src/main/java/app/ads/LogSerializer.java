package app.ads;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes a report row: points the uploader at the row's table (named after its class), registers
 * the table's schema first when asked, and gives the values joined by \u0001.
 */
public class LogSerializer<T extends LogEntity> {
    private static final String DB_NAME = "business_log";
    private final Class<T> type;
    private final String appKey;
    private final SchemaUploader uploader;
    private final boolean registerSchema;

    public LogSerializer(Class<T> type, String appKey, SchemaUploader uploader, boolean registerSchema) {
        this.type = type;
        this.appKey = appKey;
        this.uploader = uploader;
        this.registerSchema = registerSchema;
    }

    public String serialize(T entity) throws IOException {
        uploader.initUrls(DB_NAME, type.getSimpleName(), 1, appKey);
        Map<String, Object> columns = entity.getColumns();
        if (registerSchema) {
            List<RankedItem> schema = new ArrayList<>();
            for (String column : columns.keySet()) {
                schema.add(new RankedItem(column, schema.size()));
            }
            uploader.upload(schema);
        }
        StringBuilder row = new StringBuilder();
        for (Object value : columns.values()) {
            if (row.length() > 0) {
                row.append('\u0001');
            }
            row.append(value);
        }
        return row.toString();
    }
}
