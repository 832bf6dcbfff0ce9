/*
 * Receives a download task's status changes, completion, failure text and cancellation.
 */
package cn.domob.download;

public interface TaskCallback {
	
	public void onStatusChange(int status, String textDesc);

	public void onFinish();

	public void onFailure(final String strErrorDesc);

	public void onCancel();
}
