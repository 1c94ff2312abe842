package org.dorvatia.lib.videoeditor.view;

final class ApplyTransCallback implements it.sephiroth.android.library.imagezoom.b_2 {
    final BaseEditPostRunnable outer;

    ApplyTransCallback(BaseEditPostRunnable runnable) {
        this.outer = runnable;
    }

    @Override
    public final void a() {
        // Reaches the edit view through the runnable's outer reference.
        VeBaseEditView.access$1900(this.outer.outer);
    }
}
