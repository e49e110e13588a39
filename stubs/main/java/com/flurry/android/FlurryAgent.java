package com.flurry.android;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Flurry analytics SDK, whose real library reports from a device to Flurry's
 * servers: it records every event it is given, with a copy of its parameters, for the device
 * driver and the tests to read.
 */
public final class FlurryAgent
{
	/** Logged events in order: event name and its parameters (sorted by key). */
	public static final List<Map.Entry<String, Map<String, String>>> events =
			Collections.synchronizedList( new ArrayList<Map.Entry<String, Map<String, String>>>() );

	private FlurryAgent()
	{
	}

	public static void logEvent( String eventId, Map<String, String> parameters )
	{
		// Callers clear and reuse their map, so keep a copy.
		events.add( new AbstractMap.SimpleImmutableEntry<String, Map<String, String>>( eventId,
				Collections.unmodifiableMap( new TreeMap<String, String>( parameters ) ) ) );
	}
}
