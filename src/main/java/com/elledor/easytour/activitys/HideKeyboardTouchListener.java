/*
 * Touch listener that hides the soft keyboard of the chat input field on any touch. It returns
 * false, so the touched view still receives the event and can, for example, keep scrolling.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final ChatAty activity;

    HideKeyboardTouchListener(ChatAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
        return false;
    }
}
