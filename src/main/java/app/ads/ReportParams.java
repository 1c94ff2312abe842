package app.ads;

/** Where EventReporter sends its events, and the report server of the log rows (http prefix and host). */
public interface ReportParams {
    String getReportUrl();

    String getHttpPrefix();

    String getHostPrefix();
}
