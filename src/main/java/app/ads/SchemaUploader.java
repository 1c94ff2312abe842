/*
 * Builds three query URLs for one table and sends serialized data to them through HttpClient. The
 * constructor gives BaseUploader a path and derives schemaUrl from the resulting baseUrl. initUrls
 * must run before upload or uploadIpLog, because it fills the query URLs both methods read; each
 * URL is a base URL followed by the same appKey, dbName, tblName and tblVersion parameters.
 */
package app.ads;

import java.io.IOException;
import java.util.List;

public class SchemaUploader extends BaseUploader {
    /**
     * These stay null until initUrls runs.
     */
    private String schemaQueryUrl;
    private String logQueryUrl;
    private String ipQueryUrl;

    public SchemaUploader(String hostPrefix, String httpPrefix) {
        super(hostPrefix, httpPrefix, "/http/v1/send/log/split/ip");
        this.schemaUrl = (new StringBuilder()).append(this.baseUrl).append("/schema/register/schema/ip").toString();
    }

    @Override
    public void initUrls(String dbName, String tblName, int tbleVersion, String appKey) {
        StringBuffer schemaUrlBuffer = new StringBuffer();
        // With appKey k, dbName d, tblName t and version 3, the appended part is
        // ?appKey=k&dbName=d&tblName=t&tblVersion=3.
        schemaUrlBuffer.append(this.schemaUrl).append("?appKey=").append(appKey).append("&dbName=").append(dbName).append("&tblName=").append(tblName).append("&tblVersion=").append(tbleVersion);
        this.schemaQueryUrl = schemaUrlBuffer.toString();

        StringBuffer logUrlBuffer = new StringBuffer();
        logUrlBuffer.append(this.logUrl).append("?appKey=").append(appKey).append("&dbName=").append(dbName).append("&tblName=").append(tblName).append("&tblVersion=").append(tbleVersion);
        this.logQueryUrl = logUrlBuffer.toString();

        StringBuffer ipUrlBuffer = new StringBuffer();
        ipUrlBuffer.append(this.ipUrl).append("?appKey=").append(appKey).append("&dbName=").append(dbName).append("&tblName=").append(tblName).append("&tblVersion=").append(tbleVersion);
        this.ipQueryUrl = ipUrlBuffer.toString();
    }

    @Override
    public void upload(List<RankedItem> items) throws IOException {
        SendUtils.encodeItems(items);
        HttpClient.post(schemaQueryUrl, SendUtils.encodeItems(items), false);
        HttpClient.get(logQueryUrl);
    }

    public void uploadIpLog(String content) throws IOException {
        // Content goes through encodeContent before it is posted to the ip query URL.
        String encode = encodeContent(content);
        HttpClient.post(ipQueryUrl, encode, true);
    }
}
