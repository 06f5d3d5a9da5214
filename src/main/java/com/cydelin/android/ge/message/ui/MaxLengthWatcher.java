/*
 * Text watcher that cuts an EditText back to maxLength characters after each change and restores
 * the cursor. It shows a toast through the chat activity when the cursor sat at or past the new
 * end.
 */
package com.cydelin.android.ge.message.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

/**
 * 限制输入框的最大字数
 */
public class MaxLengthWatcher implements TextWatcher {
    private int maxLength = 0;
    
    private EditText editText = null;
    
    final BaseChatActivity owner;
    
    public MaxLengthWatcher(BaseChatActivity owner, int maxLength, EditText editText) {
    	this.owner = owner;
        this.maxLength = maxLength;
        this.editText = editText;
    }
    
    public void afterTextChanged(Editable changed) {
        // Reads the EditText itself rather than the argument. The setText below triggers this
        // method again, but the text then fits, so the second pass stops here.
        Editable editable = editText.getText();
        int len = editable.length();
        if(len > maxLength) {
            // Saved first because setText replaces the content together with its selection.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String newStr = editable.toString().substring(0, maxLength);
            editText.setText(newStr);
            editable = editText.getText();
            
            int newLen = editable.length();
            Log.e("MaxLengthWatcher", selEndIndex+"");
            // With maxLength 300, a paste that ends at 305 leaves the cursor at 305, at or past
            // the new length of 300, so a toast shows and the cursor moves to 300. An edit at
            // position 10 keeps the cursor at 10 and shows nothing.
            if(selEndIndex >= newLen) {
            	this.owner.showShortToast("最多只能输入300个字哦亲~");
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }
    
    public void beforeTextChanged(CharSequence text, int start, int count,
            int after) {
        
    }
    
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        
    }
    
}
