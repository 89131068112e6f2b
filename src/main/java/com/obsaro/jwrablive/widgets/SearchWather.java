/*
 * Text watcher that limits an EditText to ASCII letters and digits, rewriting the field whenever a
 * change brings in any other character.
 */
package com.obsaro.jwrablive.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchWather implements TextWatcher {

    private EditText editText;

    public SearchWather(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String string = editText.getText().toString();
        String filter = stringFilter(string);
        // setText fires onTextChanged again; that second pass finds the text already filtered and
        // stops here, so the rewrite does not repeat.
        if (!string.equals(filter)) {
            editText.setText(filter);
            // Places the cursor after the last kept character.
            editText.setSelection(filter.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Every character outside a-z, A-Z and 0-9 is removed, spaces included; "a-b 1?" becomes
     * "ab1".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        //删除特殊字符
        String regEx = "[^a-zA-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

}
