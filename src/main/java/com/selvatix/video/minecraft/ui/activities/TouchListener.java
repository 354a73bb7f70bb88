/*
 * Sorts a touch on the player into seek, volume, brightness or tap, and drives the matching
 * activity methods. The start point and start position live on the activity in touchStartX,
 * touchStartY and seekStartPosition, and ACTION_DOWN sets them. mode stays on this listener. It is
 * decided once per gesture, on the first ACTION_MOVE that crosses gestureThreshold.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * 播放区域手势：横向拖动调整进度，右半边竖向拖动调音量、左半边调亮度，轻点切换控制条。
 */
class TouchListener implements View.OnTouchListener {

  final VideoPlayActivity activity;

  /** 0 未定，1 进度，2 音量，3 亮度 */
  private int mode;

  TouchListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    float x = event.getX(), y = event.getY();
    // dy is start minus current, so an upward drag gives a positive dy.
    float dx = x - activity.touchStartX, dy = activity.touchStartY - y;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mode = 0;
        activity.touchStartX = x;
        activity.touchStartY = y;
        // Seeking is measured from the position at touch-down, not from where playback is during
        // the drag.
        activity.seekStartPosition = activity.videoView.getCurrentPosition();
        break;
      case MotionEvent.ACTION_MOVE:
        if (mode == 0) {
          // Horizontal wins only when it passes the threshold and beats the vertical distance;
          // with threshold 20, dx 30 and dy 10 give seek mode.
          if (Math.abs(dx) > activity.gestureThreshold && Math.abs(dx) > Math.abs(dy)) {
            mode = 1;
            activity.mediaController.setDragging(true);
          } else if (Math.abs(dy) > activity.gestureThreshold) {
            // The side comes from where the touch began: the right half sets volume (2), the left
            // half sets brightness (3).
            mode = activity.touchStartX > v.getWidth() / 2 ? 2 : 3;
          }
        }
        if (mode == 1) {
          if (dx > 0) {
            // Both directions measure from seekStartPosition, so the preview reflects the whole
            // drag, not the last step.
            activity.seekByDelta(dx, activity.seekStartPosition);
          } else {
            activity.seekByScroll(-dx, activity.seekStartPosition);
          }
        } else if (mode > 1 && Math.abs(dy) > activity.gestureThreshold) {
          // Volume and brightness change by the distance since the last step.
          if (mode == 2 && dy > 0) {
            activity.increaseVolume(dy);
          } else if (mode == 2) {
            activity.decreaseVolume(-dy);
          } else if (dy > 0) {
            activity.increaseBrightness(dy);
          } else {
            activity.decreaseBrightness(-dy);
          }
          // Resetting touchStartY makes each step relative, so after a 30px step the next dy
          // counts from the new y.
          activity.touchStartY = y;
        }
        break;
      case MotionEvent.ACTION_UP:
        if (mode == 1) {
          // The final seek uses the whole horizontal distance from the down point.
          activity.seekToPosition(activity.seekStartPosition + activity.calcSeekOffset(dx));
        } else if (mode == 0) {
          // A touch that never crossed the threshold counts as a tap and toggles play and pause.
          activity.togglePlayPause();
        }
        break;
      default:
        break;
    }
    // Consuming every event keeps the later MOVE and UP events of the gesture coming to this
    // listener.
    return true;
  }
}
