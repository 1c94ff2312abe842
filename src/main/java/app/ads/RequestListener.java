package app.ads;

/** The host's side of AdRequestManager. */
public interface RequestListener {
    String getSdkVersion();
}
