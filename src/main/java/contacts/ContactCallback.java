/*
 * Builds one ContentProvider batch that inserts a raw contact with no account, then one data row
 * per non-null field, and applies it through the app context's content resolver. onPhoto is the
 * only public method: it takes the photo bytes or null and runs the whole save, so the contact is
 * written once, with or without the picture. A failed batch is logged and dropped, and the caller
 * is not told.
 */
package contacts;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.util.ArrayList;

import logging.LogUtil;
import util.Contact;

/**
 * Saves a contact to the device's contacts, with its photo when there is one; the mobile number is
 * saved under the given phone type.
 */
public final class ContactCallback {
    private final Contact contact;
    private final int phoneType;

    public ContactCallback(Contact contact, int phoneType) {
        this.contact = contact;
        this.phoneType = phoneType;
    }

    public void onPhoto(byte[] photo) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // This insert must stay at index 0, because each data row's back reference 0 resolves to
        // the raw contact id it creates.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        add(ops, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name, null, 0);
        add(ops, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, contact.mobile, CommonDataKinds.Phone.TYPE, phoneType);
        add(ops, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, contact.workPhone, CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_WORK);
        add(ops, CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.ADDRESS, contact.email, CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_WORK);
        add(ops, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredPostal.CITY, contact.city, null, 0);
        // Company and title share one organisation row; when company is null the row is skipped,
        // title included.
        add(ops, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, CommonDataKinds.Organization.COMPANY, contact.company, CommonDataKinds.Organization.TITLE, contact.title);
        if (photo != null) {
            add(ops, CommonDataKinds.Photo.CONTENT_ITEM_TYPE, CommonDataKinds.Photo.PHOTO, photo, null, 0);
        }
        try {
            EventScribeApplication.getAppContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            LogUtil.debug(e);
        }
    }

    private static void add(ArrayList<ContentProviderOperation> ops, String mimeType, String key, Object value, String key2, Object value2) {
        // Only null is skipped, so an empty string still adds a row. Example: a contact with only
        // a name and an email gives three operations.
        if (value == null) {
            return;
        }
        ContentProviderOperation.Builder row = ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, mimeType)
                .withValue(key, value);
        if (key2 != null) {
            row.withValue(key2, value2);
        }
        ops.add(row.build());
    }
}
