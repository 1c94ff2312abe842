/*
 * Host-side callbacks for the transition editor: apply a transition or a duration to clips, clear
 * selection, get the current clip, and set loading.
 */
package org.dorvatia.lib.videoeditor.view;

import java.util.List;

import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

public interface TransEditListener {
    void applyTransition(List<VeInputRes> list, SsTransRes transRes);
    void applyTransitionWithDuration(List<VeInputRes> list, float duration);
    void clearSelection();
    VeInputRes getCurrentRes();
    void onCancel();
    void onDone();
    void onPreview();
    void selectImage(VeInputRes res);
    void setLoading(boolean loading);
}
