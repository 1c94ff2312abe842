package app.ads;

/** The monitor UploadManager's instance is made under. */
final class UploadLock {
    private UploadLock() {
    }
}
