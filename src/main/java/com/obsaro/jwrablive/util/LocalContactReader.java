/*
 * Reads every phone-number row from the contacts provider, sorted by display name, and builds one
 * ContactBean per distinct normalized number. A permission failure or a null cursor yields an
 * empty list instead of an exception.
 */
package com.obsaro.jwrablive.util;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.obsaro.jwrablive.bean.ContactBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The phone's address book: one entry per phone number (spaces and dashes taken out), with the
 * contact's name. Empty when the contacts can't be read.
 */
public class LocalContactReader {

    public static List<ContactBean> readContacts(Activity activity) {
        List<ContactBean> contacts = new ArrayList<>();
        // The column order fixes the indexes used below: 0 is the name and 1 the number.
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor;
        try {
            cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    columns, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        } catch (SecurityException e) {
            LogUtil.log("readContacts: " + e.getMessage());
            return contacts;
        }
        if (cursor == null) {
            return contacts;
        }
        Set<String> seen = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                // Only spaces and dashes are removed, so "+1 555-0100" becomes "+15550100".
                // Numbers that differ only in these characters are merged, and the first contact
                // in name order keeps the number.
                number = number.replace(" ", "").replace("-", "");
                if (number.isEmpty() || !seen.add(number)) {
                    continue;
                }
                String name = cursor.getString(0);
                // A contact without a name is listed under its number; the middle argument is
                // always null here.
                contacts.add(new ContactBean(number, null, name == null ? number : name));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
