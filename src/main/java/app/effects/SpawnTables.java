package app.effects;

import game.hummingbird.capture.RingList;

/**
 * The level's spawn tables. Each is a RingList pool whose polled entries are the active ones,
 * which ItemManager walks and draws. The pools are created empty: the level places no entries.
 */
public final class SpawnTables {
    static final RingList walkers = new RingList(new Object[0]);
    static final RingList mines = new RingList(new Object[0]);
    static final RingList hazards = new RingList(new Object[0]);
    static final RingList powerups = new RingList(new Object[0]);
    static final RingList obstacles = new RingList(new Object[0]);
}
