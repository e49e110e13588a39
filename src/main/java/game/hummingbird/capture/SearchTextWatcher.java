/*
 * Rebuilds the dialog's contact list whenever the search text changes. Non-empty text is passed to
 * ContactBook.query as a filter, and empty text reruns the unfiltered query. Both branches refill
 * the shared items list from ContactBook.entries and set a new adapter. afterTextChanged clears
 * itemPicked, so any edit drops an earlier pick, including the setText made by
 * SearchItemClickListener.
 */
package game.hummingbird.capture;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.SimpleAdapter;

import game.ablazedream.R;
import game.hummingbird.data.contacts.Contact;
import game.hummingbird.data.contacts.ContactBook;

import java.util.HashMap;

/**
 * 文本监视器
 */
final class SearchTextWatcher implements TextWatcher
{
	/**
	 * 父对话框
	 */
	private SearchPeopleDialog dialog;
	
	/**
	 * 构造函数
	 * @param parent
	 */
	SearchTextWatcher(SearchPeopleDialog parent)
	{
		this.dialog = parent;
	}
	
	@Override
	public final void afterTextChanged(Editable s) 
	{
		Log.d("Tag", "afterTextChanged");
		// Any edit invalidates the current selection until a row is tapped again.
		dialog.itemPicked = false;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
		Log.d("TAG", "beforeTextChanged");
		
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		Log.d("TAG", "onTextChanged");
		// Tests the field's own text rather than the s parameter.
		if (dialog.searchInput.getText().length() > 0)
		{  
            dialog.items.clear();
            
            // After a row tap, the text is "name    <phone>", so the list is refiltered by that
            // whole string.
            dialog.contacts.query(dialog.searchInput.getText());
            
            
            for (Contact people : ContactBook.entries) 
            {
            	if (people.phoneNumber != null) 
            	{
            		HashMap<String, String> item = new HashMap<String, String>();  
    	            item.put("TextName", people.name);  
    	            item.put("PhoneNum",people.phoneNumber);  
    	            dialog.items.add(item);
            	}
			}  
            
            //根据查询结果重新adapter listview  
            dialog.adapter = new SimpleAdapter(dialog.context, dialog.items, R.layout.showpeople_linetable,  
                new String[] {"TextName", "PhoneNum"}, new int[] {R.id.TextName, R.id.PhoneNum});  
            // A new adapter is built for every change, instead of notifying the old one.
            dialog.listView.setAdapter(dialog.adapter);  

        }else if ((dialog.searchInput.getText().length() == 0))
        {
            // Empty text, for example after the last character is deleted, restores the full list,
            // built the same way as in show.
            dialog.items.clear();
            
            dialog.contacts.query(null);
            
            
            for (Contact people : ContactBook.entries) 
            {
            	if (people.phoneNumber != null) 
            	{
            		HashMap<String, String> item = new HashMap<String, String>();  
    	            item.put("TextName", people.name);  
    	            item.put("PhoneNum",people.phoneNumber);  
    	            dialog.items.add(item);
            	}
			}  
            
            //根据查询结果重新adapter listview  
            dialog.adapter = new SimpleAdapter(dialog.context, dialog.items, R.layout.showpeople_linetable,  
                new String[] {"TextName", "PhoneNum"}, new int[] {R.id.TextName, R.id.PhoneNum});  
            dialog.listView.setAdapter(dialog.adapter);  
            //show all people
        }
	}
}
