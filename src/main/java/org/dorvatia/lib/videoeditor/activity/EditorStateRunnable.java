/*
 * Posted by EditorViewListener.setLoading, this task shows the activity's process dialog when show
 * is true and dismisses it otherwise. The dialog is therefore touched on the handler's thread
 * rather than on the caller's thread.
 */
package org.dorvatia.lib.videoeditor.activity;

final class EditorStateRunnable implements Runnable{
	final EditorViewListener owner;
	final boolean show;
	EditorStateRunnable(EditorViewListener owner, boolean show){
		this.owner = owner;
		this.show = show;
	}
	@Override
	public final void run() {
		if(show){
			owner.activity.showProcessDialog();
		}else{
			owner.activity.dismissProcessDialog();
		}
	}
}
