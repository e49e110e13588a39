/*
 * Shows a non-cancelable contact picker. show inflates a layout with a search field and a list,
 * fills the list from a ContactBook query, and attaches a click listener and a text watcher that
 * work directly on this object's package-private fields. Each row is a map keyed TextName and
 * PhoneNum, read by the adapter and by SearchItemClickListener. The OK button and key listeners
 * also receive this dialog. Callers poll showing, confirmed and the selected name and phone
 * through the getters.
 */
package game.hummingbird.capture;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import game.ablazedream.R;
import game.hummingbird.data.contacts.Contact;
import game.hummingbird.data.contacts.ContactBook;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchPeopleDialog 	
{
    /************************************
    //  CONSTR
     *************************************/
    public SearchPeopleDialog(Context context)
    {
        this.selectedName = null;
        this.selectedPhone = null;
        this.context = context;
        // This one list object is shared with every adapter built over it, and is cleared and
        // refilled in place.
        this.items = new ArrayList();
        this.itemPicked = false;
        // The selection starts as empty strings, so the getters return "" rather than null before
        // a pick.
        this.selectedName = "";
        this.selectedPhone = "";
        this.confirmed = false;
        this.showing = false;
    }

    /************************************
    //  VAR
     *************************************/
    // uis
    private View view;
    
    private LayoutInflater inflater;
    
    EditText searchInput;
    
    ListView listView;
    
    SimpleAdapter adapter;
    
    // context
    Context context;
    
    // Status
    boolean itemPicked;
    // result
    String selectedName;
    // result
    String selectedPhone;
    
    ArrayList items;
    
    ContactBook contacts;
    
    boolean confirmed;
    boolean showing;
    
    /************************************
    //  FUNC
     *************************************/
    public final void show()
    {
        this.showing = true;
        // Resets the pick, so a selection from an earlier showing does not count.
        this.itemPicked = false;
        this.inflater = LayoutInflater.from(this.context);
        this.view = this.inflater.inflate(R.layout.searchpeople_layout, null);  
        this.searchInput = (EditText)this.view.findViewById(R.id.edtInput);
        this.listView = (ListView)this.view.findViewById(R.id.ListView01);
        this.contacts = new ContactBook(this.context);
        // The unfiltered query. Its results are read back from the static ContactBook.entries, not
        // from a return value.
        this.contacts.query(null);
        this.items.clear();

        for(Contact contact : ContactBook.entries) {
            // Contacts without a phone number are left out of the list.
            if(contact.phoneNumber != null) {
                HashMap item = new HashMap();
                item.put("TextName", contact.name);
                item.put("PhoneNum", contact.phoneNumber);
                this.items.add(item);
            }
        }

        // The keys and view ids match by position: TextName goes to R.id.TextName and PhoneNum to
        // R.id.PhoneNum.
        this.adapter = new SimpleAdapter(this.context, this.items, R.layout.showpeople_linetable, new String[]{"TextName", "PhoneNum"}, new int[]{R.id.TextName, R.id.PhoneNum});
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new SearchItemClickListener(this));
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // Cannot be cancelled, so dismissal is left to the OK button and the key listener, which
        // both receive this object.
        builder.setCancelable(false);
        builder.setTitle("select a friend to hit");
        builder.setView(this.view);
        builder.setNeutralButton("OK", new NeutralButtonListener(this));
        builder.setOnKeyListener(new BackKeyListener(this));
        // Returns without waiting; results are read later through the getters and flags.
        builder.show();
    }

    /***************************************
    //  GET
     *************************************/
    public final String getSelectedName() {
        return this.selectedName;
    }

    public final String getSelectedPhone() {
        return this.selectedPhone;
    }

    public final boolean isShowing() {
        return this.showing;
    }

    public final boolean isConfirmed() {
        return this.confirmed;
    }

    /**
     * Lets a caller consume a confirmation once.
     */
    public final void clearConfirmed() {
        this.confirmed = false;
    }
}
