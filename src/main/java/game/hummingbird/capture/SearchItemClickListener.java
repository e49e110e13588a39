/*
 * Handles a tap on a contact row: reads the row's name/phone map, stores both in the owning
 * dialog, and writes them into the search field.
 */
package game.hummingbird.capture;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

final class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    @Override
    @SuppressWarnings("unchecked")
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ListView listView = (ListView)parent;
        
        @SuppressWarnings("rawtypes")
        HashMap map = (HashMap)listView.getItemAtPosition(position);
        
        //得到所点击出的内容并赋值给EditText  
        dialog.selectedName = (String)map.get("TextName");
        dialog.selectedPhone = (String)map.get("PhoneNum");
        
        dialog.searchInput.clearComposingText();
        dialog.searchInput.setText(dialog.selectedName + "    <" + dialog.selectedPhone + ">"); 
        // Must come after setText: setText fires the text watcher, whose afterTextChanged clears
        // itemPicked, so setting it any earlier would be lost.
        dialog.itemPicked = true;
    }

    /**
     * 父对话框
     */
    SearchItemClickListener(SearchPeopleDialog parent)
    {
        this.dialog = parent;
    }

    /**
     * 父对话框
     */
    private SearchPeopleDialog dialog;
}
