package game.hummingbird.data.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;

import java.util.LinkedList;

/**
 * The phone's contacts with a phone number, read through ContactsContract. query fills the
 * shared entries list.
 */
public final class ContactBook
{
    public static LinkedList<Contact> entries = new LinkedList<Contact>();

    private ContentResolver resolver;

    public ContactBook(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * Null or empty text lists every number; other text keeps the contacts the provider's phone
     * filter matches by name or number.
     */
    public void query(Editable text) {
        entries.clear();
        Uri uri = Phone.CONTENT_URI;
        if (text != null && text.length() > 0) {
            uri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(text.toString()));
        }
        Cursor cursor = this.resolver.query(uri, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME);
        // The resolver answers null when no contacts provider is there.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            Contact contact = new Contact();
            contact.name = cursor.getString(0);
            contact.phoneNumber = cursor.getString(1);
            entries.add(contact);
        }
        cursor.close();
    }
}
