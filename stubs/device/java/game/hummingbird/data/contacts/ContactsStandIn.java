/*
 * Serves an in-memory list of contacts, one number each, to Robolectric contacts queries, with ids
 * counted from 1 by list position.
 */
package game.hummingbird.data.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the phone's contacts provider (ContactsContract.AUTHORITY) under Robolectric: holds
 * the contacts the driver or a test adds (one phone number each) and answers queries on
 * Phone.CONTENT_URI, Contacts.CONTENT_URI and their filter URIs, filtering and sorting as the
 * device does: a filter keeps names with a word starting with the text, or numbers starting with
 * its digits.
 */
public final class ContactsStandIn extends ContentProvider
{
	private final List<String[]> people = new ArrayList<>();

	/** Registers a new, empty provider for ContactsContract.AUTHORITY. */
	public static ContactsStandIn install()
	{
		return Robolectric.setupContentProvider( ContactsStandIn.class, ContactsContract.AUTHORITY );
	}

	public void add( String name, String phone )
	{
		people.add( new String[] { name, phone } );
	}

	@Override
	public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder )
	{
		List<String> path = uri.getPathSegments();
		boolean phones = path.size() >= 2 && path.get( 0 ).equals( "data" ) && path.get( 1 ).equals( "phones" );
		// Android's contacts provider accepts SQL selections, but here any non-null selection
		// throws.
		if ( !phones && !( path.size() >= 1 && path.get( 0 ).equals( "contacts" ) ) || selection != null )
		{
			throw new UnsupportedOperationException( "contacts stand-in: query " + uri + " selection " + selection );
		}
		int at = path.indexOf( "filter" );
		String filter = at >= 0 && at + 1 < path.size() ? path.get( at + 1 ).toLowerCase( Locale.ROOT ) : null;
		String[] columns = projection != null ? projection : phones
				? new String[] { "_id", "contact_id", "display_name", "data1", "has_phone_number" }
				: new String[] { "_id", "display_name", "has_phone_number" };
		List<Object[]> rows = new ArrayList<>();
		for ( int id = 1; id <= people.size(); ++id )
		{
			String name = people.get( id - 1 )[ 0 ], phone = people.get( id - 1 )[ 1 ];
			if ( filter != null && !matches( name, phone, filter ) )
			{
				continue;
			}
			Object[] row = new Object[ columns.length ];
			for ( int c = 0; c < columns.length; ++c )
			{
				boolean phoneColumn = columns[ c ].equals( "contact_id" ) || columns[ c ].equals( "data1" );
				switch ( phoneColumn && !phones ? "" : columns[ c ] )
				{
				case "_id": case "contact_id": row[ c ] = id; break;
				case "display_name": row[ c ] = name; break;
				case "data1": row[ c ] = phone; break;
				case "has_phone_number": row[ c ] = phone.isEmpty() ? 0 : 1; break;
				default: throw new IllegalArgumentException( "Invalid column " + columns[ c ] );
				}
			}
			rows.add( row );
		}
		if ( sortOrder != null )
		{
			// "column [COLLATE LOCALIZED] [ASC|DESC]"
			String[] words = sortOrder.trim().split( "\\s+" );
			int c = java.util.Arrays.asList( columns ).indexOf( words[ 0 ] );
			// Android sorts with a full SQLite ORDER BY, even on columns outside the projection;
			// this stub sorts by one projected column as case-insensitive text.
			if ( c < 0 )
			{
				throw new IllegalArgumentException( "contacts stand-in: sort by a column outside the projection: " + sortOrder );
			}
			Comparator<Object[]> order = Comparator.comparing( r -> String.valueOf( r[ c ] ), String.CASE_INSENSITIVE_ORDER );
			rows.sort( words[ words.length - 1 ].equalsIgnoreCase( "DESC" ) ? order.reversed() : order );
		}
		MatrixCursor cursor = new MatrixCursor( columns );
		for ( Object[] row : rows )
		{
			cursor.addRow( row );
		}
		return cursor;
	}

	private static boolean matches( String name, String phone, String filter )
	{
		for ( String word : name.toLowerCase( Locale.ROOT ).split( "\\s+" ) )
		{
			if ( word.startsWith( filter ) )
			{
				return true;
			}
		}
		String digits = filter.replaceAll( "[^0-9+]", "" );
		return !digits.isEmpty() && phone.replaceAll( "[^0-9+]", "" ).startsWith( digits );
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public String getType( Uri uri )
	{
		// Android's provider returns a MIME type for each of its URIs; this stub gives null.
		return null;
	}

	@Override
	public Uri insert( Uri uri, ContentValues values )
	{
		// Android's provider supports writes, but insert, delete and update all throw here.
		throw new UnsupportedOperationException( "contacts stand-in: insert" );
	}

	@Override
	public int delete( Uri uri, String selection, String[] selectionArgs )
	{
		throw new UnsupportedOperationException( "contacts stand-in: delete" );
	}

	@Override
	public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs )
	{
		throw new UnsupportedOperationException( "contacts stand-in: update" );
	}
}
