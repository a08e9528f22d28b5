/*
 * Integer message codes for board view events, and the Handler an implementer exposes to receive
 * them.
 */
package com.jalvivan.aigos.remote;

import android.os.Handler;

/**
 * <pre>
 *   desc   : 回调
 * </pre>
 */
public interface GoBoardViewListener {

  //view的事件
  int MSG_VIEW_FULLY_DRAWN = 1;
  int MSG_VIEW_ENABLE_BUTTON = 2;
  int MSG_VIEW_DISABLE_BUTTON = 3;
  int MSG_VIEW_PUT_STONE = 4;

  Handler getViewMsgHandler();
}
