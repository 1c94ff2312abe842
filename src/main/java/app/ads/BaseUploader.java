package app.ads;

import java.io.IOException;
import java.util.List;

/**
 * The report server's addresses, under httpPrefix + hostPrefix: the schema register, the log and
 * the given ip-log path.
 */
public abstract class BaseUploader {
    protected final String baseUrl;
    protected String schemaUrl;
    protected final String logUrl;
    protected final String ipUrl;

    protected BaseUploader(String hostPrefix, String httpPrefix, String ipPath) {
        this.baseUrl = httpPrefix + hostPrefix;
        this.logUrl = baseUrl + "/http/v1/send/log";
        this.ipUrl = baseUrl + ipPath;
    }

    public abstract void initUrls(String dbName, String tblName, int tbleVersion, String appKey);

    public abstract void upload(List<RankedItem> items) throws IOException;

    /** Log rows travel as Base64 of their UTF-8 text. */
    protected String encodeContent(String content) throws IOException {
        return Base64Util.encode(content.getBytes("UTF-8"));
    }
}
