package app.ads;

/** One started activity on ActivityTracker2's stack. */
public class ActivityRecord {
    private final String className;
    private final String taskAffinity;
    private final String packageName;

    public ActivityRecord(String className, String taskAffinity, String packageName) {
        this.className = className;
        this.taskAffinity = taskAffinity;
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getTaskAffinity() {
        return taskAffinity;
    }

}
