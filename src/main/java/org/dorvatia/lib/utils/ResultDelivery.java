package org.dorvatia.lib.utils;

final class ResultDelivery implements Runnable {

	final FetchTask task;
	final String result;

	ResultDelivery(final FetchTask ft, String result) {
		this.task = ft;
		this.result = result;
	}

	@Override
	public final void run() {
		// With no callback the result is dropped. A failed read gives null, which is an error.
		if (task.loader.callback != null) {
			if (result != null) {
				task.loader.callback.onSuccess(result);
			} else {
				task.loader.callback.onError();
			}
		}
	}

}
