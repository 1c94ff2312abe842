package org.dorvatia.lib.videoeditor.view;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * 资源视角发生变化的回调方法
 */
final class RotateChangeRelay implements RotateChangeListener {
	final AddClipClickListener editView;

	RotateChangeRelay(AddClipClickListener editView) {
		this.editView = editView;
	}

	/**
	 * Both editor and imageListView must be set, even when keepRatio ignores the selection.
	 */
	@Override
	public void onRotate(boolean keepRatio, int rotate,
			boolean flippedHorizontal, boolean flippedVertical) {
		// 判断当前操作对象和资源项都存在
		if (editView.editView.editor != null && editView.editView.imageListView != null) {
			// 取得被选中了的资源
			List<VeInputRes> resList = editView.editView.imageListView
					.getSelectedList();
			// keepRatio replaces the selection with every resource from the session.
			if (keepRatio) {
				// 获取全部资源
				resList = editView.editView.session.getResList();
			}
			// A null list is only logged. An empty one shows a toast and nothing is applied.
			if (resList != null) {
				if (resList.size() != 0) {
					editView.editView.editor.applyEffect(resList, rotate,
							flippedHorizontal, flippedVertical);
				} else {
					// 未选中任何资源时提示
					Toast.makeText(
							editView.editView.context,
							"Please select one, first!",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Log.e("SlideShow",
						"BaseEditView imgListView.getSelectList is null!!!");
			}
		}
	}

}
