/*
 * Enforces LaunchSpatialAty.MAX_LENGTH on contentEdit, as measured by countChars. It deletes
 * characters before the cursor, puts the cursor back, and refreshes the counter.
 */
package com.elledor.easytour.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.elledor.easytour.api.ToastUtil;

class InputLengthLimiter
    implements TextWatcher
{

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();
        // The watcher is detached while the text is rewritten, because setText would otherwise
        // fire afterTextChanged again. It is reattached once the text fits.
        activity.contentEdit.removeTextChangedListener(activity.textWatcher);
        // Drop characters before the cursor until the text fits the limit
        for(; activity.countChars(editable.toString()) > LaunchSpatialAty.MAX_LENGTH; ToastUtil.showShort(activity.context, "\u62B1\u6B49,\u6700\u591A\u53EF\u4EE5\u53D13" +
"00\u4E2A\u5B57!"))
        {
            // Each pass deletes one character before the cursor, and a toast follows every
            // deletion. Example with no selection: limit 300, countChars 302 and cursor 10.
            // Positions 9 and then 8 are removed, and the cursor ends at 8.
            editable.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
        }

        activity.contentEdit.setText(editable);
        activity.contentEdit.setSelection(selectionStart);
        activity.contentEdit.addTextChangedListener(activity.textWatcher);
        activity.updateCounter();
    }

    final LaunchSpatialAty activity;
    private int selectionEnd;
    private int selectionStart;

    InputLengthLimiter(LaunchSpatialAty launchspatialaty)
    {
        activity = launchspatialaty;
    }
}
