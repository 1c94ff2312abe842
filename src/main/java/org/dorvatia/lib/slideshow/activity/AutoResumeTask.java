package org.dorvatia.lib.slideshow.activity;

final class AutoResumeTask implements Runnable {
    final ActivityHolder owner;

    AutoResumeTask(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Modes 1 and 2 take one path; every other mode takes the other.
        if (owner.activity.convertParam.convertMode == 1 || owner.activity.convertParam.convertMode == 2) {
            SsShareActivity.access$2700(owner.activity);
        } else {
            SsShareActivity.access$2800(owner.activity);
        }
    }
}
