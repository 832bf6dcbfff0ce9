/*
 * Keeps activity.placeholderValues in step with the placeholder characters '￼' in the comment
 * input, one entry per placeholder in text order. When one is typed, the number of placeholders
 * before it gives the index for the selected emoji's label. When one is deleted, the entry at that
 * index is removed. The other callbacks only log.
 */
package com.sollero.local.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class CommentTextWatcher implements TextWatcher {
    final XiufangyanActivity activity;

    CommentTextWatcher(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable paramEditable) {
        Log.i("------11------", paramEditable + "----------");
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // An after count of 0 means text is removed with nothing in its place. Only the first
        // removed character is checked.
        if (paramCharSequence.length() > 0 && paramInt3 == 0 && '￼' == paramCharSequence.charAt(paramInt1)) {
            Log.i("------00------", String.valueOf(paramCharSequence.charAt(paramInt1)) + "----表情------");
            String str = paramCharSequence.toString().substring(0, paramInt1);
            // Counts the placeholders before start by stripping them one at a time: for a prefix
            // "a￼b￼", i ends at 2.
            int i = 0;
            while (true) {
                if (str.indexOf("￼") <= -1) {
                    // The size check skips the removal when the list holds fewer entries than the
                    // index.
                    if (this.activity.placeholderValues.size() > i)
                        this.activity.placeholderValues.remove(i);
                    return;
                }
                str = str.replaceFirst("￼", "");
                i++;
            }
        }
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        Log.i("------------", paramCharSequence + "----------");
        Log.i("------start------", paramInt1 + "----------");
        Log.i("--------before----", paramInt2 + "----------");
        Log.i("-----count-------", paramInt3 + "----------");
        if (paramCharSequence.length() > 0 && paramInt2 == 0 && '￼' == paramCharSequence.charAt(paramInt1)) {
            Log.i("------00------", String.valueOf(paramCharSequence.charAt(paramInt1)) + "----表情------");
            String str = paramCharSequence.toString().substring(0, paramInt1);
            int i = 0;
            while (true) {
                if (str.indexOf("￼") <= -1) {
                    // Each emoji page has 27 labels: page 1, cell 3 picks emojiLabels[30],
                    // inserted at index i.
                    this.activity.placeholderValues.add(i, this.activity.emojiLabels[(this.activity.currentEmojiPage * 27 + this.activity.selectedIndex)]);
                    return;
                }
                str = str.replaceFirst("￼", "");
                i++;
            }
        }
    }
}
