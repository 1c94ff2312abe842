package app.ads;

/** Where EventReporter sends its events. */
public interface ReportParams {
    String getReportUrl();
}
