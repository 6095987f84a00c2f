/*
 * Describes a six-table SQLite schema for activity cards, checkins, stickers, users, venues and
 * photos, and connects it to what this class inherits from FSDatabase. f wraps an anonymous
 * p_2.a_2 in a p_2, together with an identity string and a second string, and hands that to a
 * helper factory taken from the configuration. The anonymous object's methods hold the CREATE and
 * DROP statements, the steps run when the database is opened and a full schema check. e passes the
 * same six table names to i_2, j names the type converter classes, and g and i supply one
 * migration and an empty set of migration specs. The CREATE statements in a and the expected
 * descriptions in g spell out one schema twice, so any change to a column, key or index has to be
 * made in both places or the check in g reports a mismatch.
 */
package com.ixtaren.common.db;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import converters.TypeConverterA;
import converters.TypeConverterB;
import converters.TypeConverterC;
import converters.TypeConverterD;
import converters.TypeConverterE;
import converters.TypeConverterF;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import migrations.FSDatabase_AutoMigration_1_2_Impl;

import y3.i_2;
import y3.p_2;

/**
 * Every override here either builds a fixed value or works through the anonymous callback inside
 * f. The class adds no fields of its own; the inherited fields a and f are the state that f's
 * callback shares with the parent.
 */
public final class FSDatabase_Impl extends FSDatabase {
    // Tracks changes to all managed tables.
    @Override
    public final i_2 e() {
        // Both maps are passed to i_2 empty and sized 0, so no shadow or view table is given
        // alongside the six named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These are the same six names, in the same order, as the CREATE TABLE statements in a and
        // the DROP statements in b; keep all three lists aligned when a table is added or removed.
        return new i_2(this, _shadowTablesMap, _viewTables, "FSManagedActivityCard", "FSManagedCheckin", "FSManagedSticker", "FSManagedUser", "FSManagedVenue", "FSManagedPhoto");
    }

    // Builds the open helper that creates, opens and validates the schema.
    @Override
    public final c4.c_2 f(y3.b_2 configuration) {
        // The 2 given to p_2.a_2 and the two strings after the anonymous body all go into p_2 with
        // the configuration. The first string is also the value a writes into room_master_table,
        // so those two copies must stay identical.
        final p_2 _openCallback = new p_2(configuration, new p_2.a_2(2) {
            // a holds only CREATE statements and the bookkeeping insert. Because each uses IF NOT
            // EXISTS, running it on a database that already has these tables and indexes leaves
            // them as they are.
            @Override
            public final void a(c4.b_2 _db) {
                // The cast assumes every database handed in is a FrameworkSQLiteDatabase; any
                // other c4.b_2 implementation fails here with a ClassCastException, and the same
                // holds in b and d.
                final FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
                // The activity-card table is keyed by referralId, and its key to FSManagedCheckin
                // names a table created further down. SQLite accepts a reference to a table that
                // does not exist yet because references are checked only when rows are written, so
                // the statement order here need not follow the key graph.
                _frameworkDb.s("CREATE TABLE IF NOT EXISTS `FSManagedActivityCard` (`referralId` TEXT NOT NULL, `checkinId` TEXT, `createdAt` INTEGER NOT NULL, `userId` TEXT, `typeName` TEXT, PRIMARY KEY(`referralId`), FOREIGN KEY(`checkinId`) REFERENCES `FSManagedCheckin`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`userId`) REFERENCES `FSManagedUser`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Each foreign key column gets its own plain index, checkinId here and userId
                // next, matching the d_2 entries marked false in g.
                _frameworkDb.s("CREATE INDEX IF NOT EXISTS `index_FSManagedActivityCard_checkinId` ON `FSManagedActivityCard` (`checkinId`)");
                _frameworkDb.s("CREATE INDEX IF NOT EXISTS `index_FSManagedActivityCard_userId` ON `FSManagedActivityCard` (`userId`)");
                // Of its three foreign key columns only userId is NOT NULL, so a checkin must name
                // a user but may lack a creator or a venue. When enforcement is on, any non-null
                // id must already exist in the referenced table.
                _frameworkDb.s("CREATE TABLE IF NOT EXISTS `FSManagedCheckin` (`id` TEXT NOT NULL, `coinBalance` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `createdByUserId` TEXT, `datetime` INTEGER NOT NULL, `display` TEXT, `distance` INTEGER NOT NULL, `exactContextLine` TEXT, `isMayor` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `like` INTEGER NOT NULL, `likesJsonStr` TEXT, `ping` INTEGER NOT NULL, `photosJson` TEXT, `previousCoinBalance` INTEGER NOT NULL, `score` TEXT, `shout` TEXT, `showStickerUpsell` INTEGER NOT NULL, `stopId` TEXT, `tipSummary` TEXT, `type` TEXT, `userId` TEXT NOT NULL, `venueId` TEXT, `visibility` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`createdByUserId`) REFERENCES `FSManagedUser`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`userId`) REFERENCES `FSManagedUser`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`venueId`) REFERENCES `FSManagedVenue`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // One index for each of the three foreign key columns, in the order userId,
                // createdByUserId, venueId.
                _frameworkDb.s("CREATE INDEX IF NOT EXISTS `index_FSManagedCheckin_userId` ON `FSManagedCheckin` (`userId`)");
                _frameworkDb.s("CREATE INDEX IF NOT EXISTS `index_FSManagedCheckin_createdByUserId` ON `FSManagedCheckin` (`createdByUserId`)");
                _frameworkDb.s("CREATE INDEX IF NOT EXISTS `index_FSManagedCheckin_venueId` ON `FSManagedCheckin` (`venueId`)");
                // The sticker table has no foreign keys or indexes. Its six columns prefixed
                // fsEmbeddedStickerBonusProgress_ and fsEmbeddedStickerGroup_ are all nullable,
                // even the INTEGER ones, while every other INTEGER column in the table is NOT
                // NULL.
                _frameworkDb.s("CREATE TABLE IF NOT EXISTS `FSManagedSticker` (`id` TEXT NOT NULL, `bonusesJson` TEXT, `bonusStatus` TEXT, `bonusText` TEXT, `categoryId` TEXT, `categoryName` TEXT, `cooldownEndsAt` INTEGER NOT NULL, `effectsJson` TEXT, `image` TEXT, `hasLeaderboard` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `name` TEXT, `points` INTEGER NOT NULL, `isRestricted` INTEGER NOT NULL, `stickerType` TEXT, `teaseText` TEXT, `unlockText` TEXT, `fsEmbeddedStickerBonusProgress_checkinsEarned` INTEGER, `fsEmbeddedStickerBonusProgress_checkinsRequired` INTEGER, `fsEmbeddedStickerBonusProgress_percentComplete` INTEGER, `fsEmbeddedStickerBonusProgress_progressText` TEXT, `fsEmbeddedStickerGroup_index` INTEGER, `fsEmbeddedStickerGroup_name` TEXT, PRIMARY KEY(`id`))");
                // The user table has no foreign keys of its own but is referenced by both the
                // activity-card and checkin tables. Every INTEGER column here is NOT NULL with no
                // default, so an insert that leaves one out fails.
                _frameworkDb.s("CREATE TABLE IF NOT EXISTS `FSManagedUser` (`id` TEXT NOT NULL, `allowsFullProfileView` INTEGER NOT NULL, `bio` TEXT, `birthday` INTEGER NOT NULL, `blockedStatus` TEXT, `canMessage` INTEGER NOT NULL, `checkinPings` TEXT, `coinBalance` INTEGER NOT NULL, `coinLifetimeTotal` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `firstName` TEXT, `followingRelationship` TEXT, `friendDisabled` INTEGER NOT NULL, `gender` TEXT, `homeCity` TEXT, `isAnonymous` INTEGER NOT NULL, `lastName` TEXT, `limitedMapProfileView` INTEGER NOT NULL, `limitedStatsProfileView` INTEGER NOT NULL, `messagesBlocked` INTEGER NOT NULL, `photo` TEXT, `pings` INTEGER NOT NULL, `relationship` TEXT, `status` TEXT, `superuser` INTEGER NOT NULL, `swarmCreatedAt` INTEGER NOT NULL, `type` TEXT, `unusuallyNearby` INTEGER NOT NULL, `venueCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The venue table references itself twice, through insideVenueId and
                // parentVenueId. Both are nullable, so a venue with no parent stores NULL; when
                // enforcement is on, a non-null value must name an existing venue, so the
                // referenced venue has to be inserted first. The venueLocation_ columns are
                // nullable, including their INTEGER and REAL ones, while rating is REAL NOT NULL.
                _frameworkDb.s("CREATE TABLE IF NOT EXISTS `FSManagedVenue` (`id` TEXT NOT NULL, `bestPhoto` TEXT, `canonicalName` TEXT, `canonicalUrl` TEXT, `closed` INTEGER NOT NULL, `contextLine` TEXT, `createdAt` INTEGER NOT NULL, `description` TEXT, `hasPerk` INTEGER NOT NULL, `insideVenueId` TEXT, `name` TEXT, `parentVenueId` TEXT, `isPhotosensitive` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `ratedAt` INTEGER NOT NULL, `rating` REAL NOT NULL, `ratingSignals` INTEGER NOT NULL, `shortUrl` TEXT, `storeId` TEXT, `timeZone` TEXT, `tipped` INTEGER NOT NULL, `url` TEXT, `venueLocation_address` TEXT, `venueLocation_cc` TEXT, `venueLocation_city` TEXT, `venueLocation_contextLine` TEXT, `venueLocation_country` TEXT, `venueLocation_county` TEXT, `venueLocation_crossStreet` TEXT, `venueLocation_distance` INTEGER, `venueLocation_formattedAddress` TEXT, `venueLocation_isFuzzed` INTEGER, `venueLocation_labeledLatLngs` TEXT, `venueLocation_lat` REAL, `venueLocation_lng` REAL, `venueLocation_neighborhood` TEXT, `venueLocation_postalCode` TEXT, `venueLocation_state` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`insideVenueId`) REFERENCES `FSManagedVenue`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`parentVenueId`) REFERENCES `FSManagedVenue`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Indexes on the two self-referencing columns, one each.
                _frameworkDb.s("CREATE INDEX IF NOT EXISTS `index_FSManagedVenue_insideVenueId` ON `FSManagedVenue` (`insideVenueId`)");
                _frameworkDb.s("CREATE INDEX IF NOT EXISTS `index_FSManagedVenue_parentVenueId` ON `FSManagedVenue` (`parentVenueId`)");
                // The photo table declares no foreign keys: venue and user are plain TEXT columns,
                // so nothing checks that they match rows in the venue or user tables.
                _frameworkDb.s("CREATE TABLE IF NOT EXISTS `FSManagedPhoto` (`id` TEXT NOT NULL, `tags` TEXT, `tip` TEXT, `venue` TEXT, `user` TEXT, `createdAt` INTEGER NOT NULL, `prefix` TEXT, `suffix` TEXT, `url` TEXT, `caption` TEXT, `visibility` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `position` INTEGER, PRIMARY KEY(`id`))");
                // This is the only unique index in the schema. position is a nullable INTEGER and
                // SQLite treats NULLs as distinct in a unique index, so any number of photos may
                // have no position, but two photos can never share the same non-null one.
                _frameworkDb.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_FSManagedPhoto_position` ON `FSManagedPhoto` (`position`)");
                // The bookkeeping table keeps one row. INSERT OR REPLACE on its fixed primary key
                // overwrites that row on each run instead of adding a second one.
                _frameworkDb.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _frameworkDb.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '064f5e50f1153164f0887610baa29763')");
            }

            // b drops the six data tables but leaves room_master_table in place. Their indexes
            // need no separate DROP, because SQLite removes a table's indexes along with the
            // table.
            @Override
            public final void b(c4.b_2 _db) {
                final FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
                // The drop order puts each referencing table ahead of the tables it references:
                // activity cards first, then checkins, before users and venues. Keep that order
                // when tables or keys change, since d turns foreign key enforcement on for the
                // connection.
                _frameworkDb.s("DROP TABLE IF EXISTS `FSManagedActivityCard`");
                _frameworkDb.s("DROP TABLE IF EXISTS `FSManagedCheckin`");
                _frameworkDb.s("DROP TABLE IF EXISTS `FSManagedSticker`");
                _frameworkDb.s("DROP TABLE IF EXISTS `FSManagedUser`");
                _frameworkDb.s("DROP TABLE IF EXISTS `FSManagedVenue`");
                _frameworkDb.s("DROP TABLE IF EXISTS `FSManagedPhoto`");
                final List _callbacks = FSDatabase_Impl.this.f;
                // A null f skips the loop, and a non-null but empty list runs it zero times.
                if (_callbacks != null) {
                    final int _size = _callbacks.size();
                    for (int i = 0; i < _size; i++) {
                        // Registered callbacks do no work here; each is only checked for null.
                        Objects.requireNonNull(FSDatabase_Impl.this.f.get(i));
                    }
                }
            }

            // c only runs the same null-check loop that ends b; it touches neither the database
            // nor the schema.
            @Override
            public final void c(c4.b_2 _db) {
                final List _callbacks = FSDatabase_Impl.this.f;
                if (_callbacks != null) {
                    final int _size = _callbacks.size();
                    for (int i = 0; i < _size; i++) {
                        // Registered callbacks do no work here; each is only checked for null.
                        Objects.requireNonNull(FSDatabase_Impl.this.f.get(i));
                    }
                }
            }

            @Override
            public final void d(c4.b_2 _db) {
                // The database is stored in the inherited field a before anything else, so the
                // field is already set when n and the callbacks run.
                FSDatabase_Impl.this.a = _db;
                ((FrameworkSQLiteDatabase) _db).s("PRAGMA foreign_keys = ON");
                FSDatabase_Impl.this.n(_db);
                final List _callbacks = FSDatabase_Impl.this.f;
                if (_callbacks != null) {
                    final int _size = _callbacks.size();
                    // Unlike in b and c, each registered callback here receives the database
                    // through its own a method. The size is read once before the loop, while each
                    // element is fetched from the field f again.
                    for (int i = 0; i < _size; i++) {
                        FSDatabase_Impl.this.f.get(i).a(_db);
                    }
                }
            }

            // e has an empty body, so nothing runs at this point.
            @Override
            public final void e(c4.b_2 _db) {
            }

            @Override
            public final void f(c4.b_2 _db) {
                a4.a_2.a(_db);
            }

            // g returns a p_2.b_2 whose boolean is true only when all six tables match. It checks
            // them in the order activity card, checkin, sticker, user, venue, photo and returns at
            // the first mismatch, so later tables are not examined and the message names only that
            // one table.
            @Override
            public final p_2.b_2 g(c4.b_2 _db) {
                // For each column the description gives the name, the SQL type, a flag that is
                // true exactly where the CREATE statement says NOT NULL, and a number that is 1
                // only on the primary key column. For example, referralId gets true and 1, and
                // checkinId gets false and 0. The map's initial capacity equals the column count,
                // here 5.
                final HashMap<String, a4.b_2.a_2> _columnsFSManagedActivityCard = new HashMap<String, a4.b_2.a_2>(5);
                _columnsFSManagedActivityCard.put("referralId", new a4.b_2.a_2("referralId", "TEXT", true, 1, null, 1));
                _columnsFSManagedActivityCard.put("checkinId", new a4.b_2.a_2("checkinId", "TEXT", false, 0, null, 1));
                _columnsFSManagedActivityCard.put("createdAt", new a4.b_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                _columnsFSManagedActivityCard.put("userId", new a4.b_2.a_2("userId", "TEXT", false, 0, null, 1));
                _columnsFSManagedActivityCard.put("typeName", new a4.b_2.a_2("typeName", "TEXT", false, 0, null, 1));
                // Each foreign key entry names the parent table, two NO ACTION strings that mirror
                // ON UPDATE and ON DELETE in the CREATE statement, the child column and the parent
                // column id. They are kept in a HashSet, so the order of the adds carries no
                // meaning.
                final HashSet<a4.b_2.b_3> _foreignKeysFSManagedActivityCard = new HashSet<a4.b_2.b_3>(2);
                _foreignKeysFSManagedActivityCard.add(new a4.b_2.b_3("FSManagedCheckin", "NO ACTION", "NO ACTION", Arrays.asList("checkinId"), Arrays.asList("id")));
                _foreignKeysFSManagedActivityCard.add(new a4.b_2.b_3("FSManagedUser", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
                // Each index entry pairs its column with ASC, and the false matches a CREATE INDEX
                // without UNIQUE.
                final HashSet<a4.b_2.d_2> _indicesFSManagedActivityCard = new HashSet<a4.b_2.d_2>(2);
                _indicesFSManagedActivityCard.add(new a4.b_2.d_2("index_FSManagedActivityCard_checkinId", false, Arrays.asList("checkinId"), Arrays.asList("ASC")));
                _indicesFSManagedActivityCard.add(new a4.b_2.d_2("index_FSManagedActivityCard_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                final a4.b_2 _infoFSManagedActivityCard = new a4.b_2("FSManagedActivityCard", _columnsFSManagedActivityCard, _foreignKeysFSManagedActivityCard, _indicesFSManagedActivityCard);
                // The expected description is compared by equals against what a4.b_2.a returns for
                // the same table name on this database.
                final a4.b_2 _existingFSManagedActivityCard = a4.b_2.a(_db, "FSManagedActivityCard");
                if (!_infoFSManagedActivityCard.equals(_existingFSManagedActivityCard)) {
                    // On a mismatch the message combines the table name, a model class name and
                    // both descriptions, e.g. "FSManagedActivityCard(...).\n
                    // Expected:\n<expected>\n Found:\n<found>".
                    return new p_2.b_2(false, "FSManagedActivityCard(com.ixtaren.common.db.model.FSManagedActivityCard).\n"
                            + " Expected:\n" + _infoFSManagedActivityCard + "\n"
                            + " Found:\n" + _existingFSManagedActivityCard);
                }
                // The checkin table has 24 columns. userId is the only foreign key column marked
                // true for NOT NULL; createdByUserId and venueId are false, as in the CREATE
                // statement.
                final HashMap<String, a4.b_2.a_2> _columnsFSManagedCheckin = new HashMap<String, a4.b_2.a_2>(24);
                _columnsFSManagedCheckin.put("id", new a4.b_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsFSManagedCheckin.put("coinBalance", new a4.b_2.a_2("coinBalance", "INTEGER", true, 0, null, 1));
                _columnsFSManagedCheckin.put("createdAt", new a4.b_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                _columnsFSManagedCheckin.put("createdByUserId", new a4.b_2.a_2("createdByUserId", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("datetime", new a4.b_2.a_2("datetime", "INTEGER", true, 0, null, 1));
                _columnsFSManagedCheckin.put("display", new a4.b_2.a_2("display", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("distance", new a4.b_2.a_2("distance", "INTEGER", true, 0, null, 1));
                _columnsFSManagedCheckin.put("exactContextLine", new a4.b_2.a_2("exactContextLine", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("isMayor", new a4.b_2.a_2("isMayor", "INTEGER", true, 0, null, 1));
                _columnsFSManagedCheckin.put("isPrivate", new a4.b_2.a_2("isPrivate", "INTEGER", true, 0, null, 1));
                _columnsFSManagedCheckin.put("like", new a4.b_2.a_2("like", "INTEGER", true, 0, null, 1));
                _columnsFSManagedCheckin.put("likesJsonStr", new a4.b_2.a_2("likesJsonStr", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("ping", new a4.b_2.a_2("ping", "INTEGER", true, 0, null, 1));
                _columnsFSManagedCheckin.put("photosJson", new a4.b_2.a_2("photosJson", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("previousCoinBalance", new a4.b_2.a_2("previousCoinBalance", "INTEGER", true, 0, null, 1));
                _columnsFSManagedCheckin.put("score", new a4.b_2.a_2("score", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("shout", new a4.b_2.a_2("shout", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("showStickerUpsell", new a4.b_2.a_2("showStickerUpsell", "INTEGER", true, 0, null, 1));
                _columnsFSManagedCheckin.put("stopId", new a4.b_2.a_2("stopId", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("tipSummary", new a4.b_2.a_2("tipSummary", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("type", new a4.b_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("userId", new a4.b_2.a_2("userId", "TEXT", true, 0, null, 1));
                _columnsFSManagedCheckin.put("venueId", new a4.b_2.a_2("venueId", "TEXT", false, 0, null, 1));
                _columnsFSManagedCheckin.put("visibility", new a4.b_2.a_2("visibility", "TEXT", false, 0, null, 1));
                // The two FSManagedUser entries differ only in their child column, createdByUserId
                // versus userId.
                final HashSet<a4.b_2.b_3> _foreignKeysFSManagedCheckin = new HashSet<a4.b_2.b_3>(3);
                _foreignKeysFSManagedCheckin.add(new a4.b_2.b_3("FSManagedUser", "NO ACTION", "NO ACTION", Arrays.asList("createdByUserId"), Arrays.asList("id")));
                _foreignKeysFSManagedCheckin.add(new a4.b_2.b_3("FSManagedUser", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
                _foreignKeysFSManagedCheckin.add(new a4.b_2.b_3("FSManagedVenue", "NO ACTION", "NO ACTION", Arrays.asList("venueId"), Arrays.asList("id")));
                final HashSet<a4.b_2.d_2> _indicesFSManagedCheckin = new HashSet<a4.b_2.d_2>(3);
                _indicesFSManagedCheckin.add(new a4.b_2.d_2("index_FSManagedCheckin_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                _indicesFSManagedCheckin.add(new a4.b_2.d_2("index_FSManagedCheckin_createdByUserId", false, Arrays.asList("createdByUserId"), Arrays.asList("ASC")));
                _indicesFSManagedCheckin.add(new a4.b_2.d_2("index_FSManagedCheckin_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
                final a4.b_2 _infoFSManagedCheckin = new a4.b_2("FSManagedCheckin", _columnsFSManagedCheckin, _foreignKeysFSManagedCheckin, _indicesFSManagedCheckin);
                final a4.b_2 _existingFSManagedCheckin = a4.b_2.a(_db, "FSManagedCheckin");
                if (!_infoFSManagedCheckin.equals(_existingFSManagedCheckin)) {
                    return new p_2.b_2(false, "FSManagedCheckin(com.ixtaren.common.db.model.FSManagedCheckin).\n"
                            + " Expected:\n" + _infoFSManagedCheckin + "\n"
                            + " Found:\n" + _existingFSManagedCheckin);
                }
                // The sticker table has 23 columns and empty key and index sets, since its table
                // declares neither. All six embedded-prefix columns carry false for NOT NULL.
                final HashMap<String, a4.b_2.a_2> _columnsFSManagedSticker = new HashMap<String, a4.b_2.a_2>(23);
                _columnsFSManagedSticker.put("id", new a4.b_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsFSManagedSticker.put("bonusesJson", new a4.b_2.a_2("bonusesJson", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("bonusStatus", new a4.b_2.a_2("bonusStatus", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("bonusText", new a4.b_2.a_2("bonusText", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("categoryId", new a4.b_2.a_2("categoryId", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("categoryName", new a4.b_2.a_2("categoryName", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("cooldownEndsAt", new a4.b_2.a_2("cooldownEndsAt", "INTEGER", true, 0, null, 1));
                _columnsFSManagedSticker.put("effectsJson", new a4.b_2.a_2("effectsJson", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("image", new a4.b_2.a_2("image", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("hasLeaderboard", new a4.b_2.a_2("hasLeaderboard", "INTEGER", true, 0, null, 1));
                _columnsFSManagedSticker.put("isLocked", new a4.b_2.a_2("isLocked", "INTEGER", true, 0, null, 1));
                _columnsFSManagedSticker.put("name", new a4.b_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("points", new a4.b_2.a_2("points", "INTEGER", true, 0, null, 1));
                _columnsFSManagedSticker.put("isRestricted", new a4.b_2.a_2("isRestricted", "INTEGER", true, 0, null, 1));
                _columnsFSManagedSticker.put("stickerType", new a4.b_2.a_2("stickerType", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("teaseText", new a4.b_2.a_2("teaseText", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("unlockText", new a4.b_2.a_2("unlockText", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("fsEmbeddedStickerBonusProgress_checkinsEarned", new a4.b_2.a_2("fsEmbeddedStickerBonusProgress_checkinsEarned", "INTEGER", false, 0, null, 1));
                _columnsFSManagedSticker.put("fsEmbeddedStickerBonusProgress_checkinsRequired", new a4.b_2.a_2("fsEmbeddedStickerBonusProgress_checkinsRequired", "INTEGER", false, 0, null, 1));
                _columnsFSManagedSticker.put("fsEmbeddedStickerBonusProgress_percentComplete", new a4.b_2.a_2("fsEmbeddedStickerBonusProgress_percentComplete", "INTEGER", false, 0, null, 1));
                _columnsFSManagedSticker.put("fsEmbeddedStickerBonusProgress_progressText", new a4.b_2.a_2("fsEmbeddedStickerBonusProgress_progressText", "TEXT", false, 0, null, 1));
                _columnsFSManagedSticker.put("fsEmbeddedStickerGroup_index", new a4.b_2.a_2("fsEmbeddedStickerGroup_index", "INTEGER", false, 0, null, 1));
                _columnsFSManagedSticker.put("fsEmbeddedStickerGroup_name", new a4.b_2.a_2("fsEmbeddedStickerGroup_name", "TEXT", false, 0, null, 1));
                final HashSet<a4.b_2.b_3> _foreignKeysFSManagedSticker = new HashSet<a4.b_2.b_3>(0);
                final HashSet<a4.b_2.d_2> _indicesFSManagedSticker = new HashSet<a4.b_2.d_2>(0);
                final a4.b_2 _infoFSManagedSticker = new a4.b_2("FSManagedSticker", _columnsFSManagedSticker, _foreignKeysFSManagedSticker, _indicesFSManagedSticker);
                final a4.b_2 _existingFSManagedSticker = a4.b_2.a(_db, "FSManagedSticker");
                if (!_infoFSManagedSticker.equals(_existingFSManagedSticker)) {
                    return new p_2.b_2(false, "FSManagedSticker(com.ixtaren.common.db.model.FSManagedSticker).\n"
                            + " Expected:\n" + _infoFSManagedSticker + "\n"
                            + " Found:\n" + _existingFSManagedSticker);
                }
                // The user table has 29 columns and no keys or indexes; its id is what the
                // activity-card and checkin descriptions point at.
                final HashMap<String, a4.b_2.a_2> _columnsFSManagedUser = new HashMap<String, a4.b_2.a_2>(29);
                _columnsFSManagedUser.put("id", new a4.b_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsFSManagedUser.put("allowsFullProfileView", new a4.b_2.a_2("allowsFullProfileView", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("bio", new a4.b_2.a_2("bio", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("birthday", new a4.b_2.a_2("birthday", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("blockedStatus", new a4.b_2.a_2("blockedStatus", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("canMessage", new a4.b_2.a_2("canMessage", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("checkinPings", new a4.b_2.a_2("checkinPings", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("coinBalance", new a4.b_2.a_2("coinBalance", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("coinLifetimeTotal", new a4.b_2.a_2("coinLifetimeTotal", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("createdAt", new a4.b_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("firstName", new a4.b_2.a_2("firstName", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("followingRelationship", new a4.b_2.a_2("followingRelationship", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("friendDisabled", new a4.b_2.a_2("friendDisabled", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("gender", new a4.b_2.a_2("gender", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("homeCity", new a4.b_2.a_2("homeCity", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("isAnonymous", new a4.b_2.a_2("isAnonymous", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("lastName", new a4.b_2.a_2("lastName", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("limitedMapProfileView", new a4.b_2.a_2("limitedMapProfileView", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("limitedStatsProfileView", new a4.b_2.a_2("limitedStatsProfileView", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("messagesBlocked", new a4.b_2.a_2("messagesBlocked", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("photo", new a4.b_2.a_2("photo", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("pings", new a4.b_2.a_2("pings", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("relationship", new a4.b_2.a_2("relationship", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("status", new a4.b_2.a_2("status", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("superuser", new a4.b_2.a_2("superuser", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("swarmCreatedAt", new a4.b_2.a_2("swarmCreatedAt", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("type", new a4.b_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsFSManagedUser.put("unusuallyNearby", new a4.b_2.a_2("unusuallyNearby", "INTEGER", true, 0, null, 1));
                _columnsFSManagedUser.put("venueCount", new a4.b_2.a_2("venueCount", "INTEGER", true, 0, null, 1));
                final HashSet<a4.b_2.b_3> _foreignKeysFSManagedUser = new HashSet<a4.b_2.b_3>(0);
                final HashSet<a4.b_2.d_2> _indicesFSManagedUser = new HashSet<a4.b_2.d_2>(0);
                final a4.b_2 _infoFSManagedUser = new a4.b_2("FSManagedUser", _columnsFSManagedUser, _foreignKeysFSManagedUser, _indicesFSManagedUser);
                final a4.b_2 _existingFSManagedUser = a4.b_2.a(_db, "FSManagedUser");
                if (!_infoFSManagedUser.equals(_existingFSManagedUser)) {
                    return new p_2.b_2(false, "FSManagedUser(com.ixtaren.common.db.model.FSManagedUser).\n"
                            + " Expected:\n" + _infoFSManagedUser + "\n"
                            + " Found:\n" + _existingFSManagedUser);
                }
                // The venue table has 38 columns. rating is REAL with NOT NULL true, while
                // venueLocation_lat and venueLocation_lng are REAL with false.
                final HashMap<String, a4.b_2.a_2> _columnsFSManagedVenue = new HashMap<String, a4.b_2.a_2>(38);
                _columnsFSManagedVenue.put("id", new a4.b_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsFSManagedVenue.put("bestPhoto", new a4.b_2.a_2("bestPhoto", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("canonicalName", new a4.b_2.a_2("canonicalName", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("canonicalUrl", new a4.b_2.a_2("canonicalUrl", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("closed", new a4.b_2.a_2("closed", "INTEGER", true, 0, null, 1));
                _columnsFSManagedVenue.put("contextLine", new a4.b_2.a_2("contextLine", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("createdAt", new a4.b_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                _columnsFSManagedVenue.put("description", new a4.b_2.a_2("description", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("hasPerk", new a4.b_2.a_2("hasPerk", "INTEGER", true, 0, null, 1));
                _columnsFSManagedVenue.put("insideVenueId", new a4.b_2.a_2("insideVenueId", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("name", new a4.b_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("parentVenueId", new a4.b_2.a_2("parentVenueId", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("isPhotosensitive", new a4.b_2.a_2("isPhotosensitive", "INTEGER", true, 0, null, 1));
                _columnsFSManagedVenue.put("isPrivate", new a4.b_2.a_2("isPrivate", "INTEGER", true, 0, null, 1));
                _columnsFSManagedVenue.put("ratedAt", new a4.b_2.a_2("ratedAt", "INTEGER", true, 0, null, 1));
                _columnsFSManagedVenue.put("rating", new a4.b_2.a_2("rating", "REAL", true, 0, null, 1));
                _columnsFSManagedVenue.put("ratingSignals", new a4.b_2.a_2("ratingSignals", "INTEGER", true, 0, null, 1));
                _columnsFSManagedVenue.put("shortUrl", new a4.b_2.a_2("shortUrl", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("storeId", new a4.b_2.a_2("storeId", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("timeZone", new a4.b_2.a_2("timeZone", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("tipped", new a4.b_2.a_2("tipped", "INTEGER", true, 0, null, 1));
                _columnsFSManagedVenue.put("url", new a4.b_2.a_2("url", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_address", new a4.b_2.a_2("venueLocation_address", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_cc", new a4.b_2.a_2("venueLocation_cc", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_city", new a4.b_2.a_2("venueLocation_city", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_contextLine", new a4.b_2.a_2("venueLocation_contextLine", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_country", new a4.b_2.a_2("venueLocation_country", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_county", new a4.b_2.a_2("venueLocation_county", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_crossStreet", new a4.b_2.a_2("venueLocation_crossStreet", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_distance", new a4.b_2.a_2("venueLocation_distance", "INTEGER", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_formattedAddress", new a4.b_2.a_2("venueLocation_formattedAddress", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_isFuzzed", new a4.b_2.a_2("venueLocation_isFuzzed", "INTEGER", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_labeledLatLngs", new a4.b_2.a_2("venueLocation_labeledLatLngs", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_lat", new a4.b_2.a_2("venueLocation_lat", "REAL", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_lng", new a4.b_2.a_2("venueLocation_lng", "REAL", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_neighborhood", new a4.b_2.a_2("venueLocation_neighborhood", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_postalCode", new a4.b_2.a_2("venueLocation_postalCode", "TEXT", false, 0, null, 1));
                _columnsFSManagedVenue.put("venueLocation_state", new a4.b_2.a_2("venueLocation_state", "TEXT", false, 0, null, 1));
                // Both self-references target FSManagedVenue itself and differ only in their child
                // column.
                final HashSet<a4.b_2.b_3> _foreignKeysFSManagedVenue = new HashSet<a4.b_2.b_3>(2);
                _foreignKeysFSManagedVenue.add(new a4.b_2.b_3("FSManagedVenue", "NO ACTION", "NO ACTION", Arrays.asList("insideVenueId"), Arrays.asList("id")));
                _foreignKeysFSManagedVenue.add(new a4.b_2.b_3("FSManagedVenue", "NO ACTION", "NO ACTION", Arrays.asList("parentVenueId"), Arrays.asList("id")));
                final HashSet<a4.b_2.d_2> _indicesFSManagedVenue = new HashSet<a4.b_2.d_2>(2);
                _indicesFSManagedVenue.add(new a4.b_2.d_2("index_FSManagedVenue_insideVenueId", false, Arrays.asList("insideVenueId"), Arrays.asList("ASC")));
                _indicesFSManagedVenue.add(new a4.b_2.d_2("index_FSManagedVenue_parentVenueId", false, Arrays.asList("parentVenueId"), Arrays.asList("ASC")));
                final a4.b_2 _infoFSManagedVenue = new a4.b_2("FSManagedVenue", _columnsFSManagedVenue, _foreignKeysFSManagedVenue, _indicesFSManagedVenue);
                final a4.b_2 _existingFSManagedVenue = a4.b_2.a(_db, "FSManagedVenue");
                if (!_infoFSManagedVenue.equals(_existingFSManagedVenue)) {
                    return new p_2.b_2(false, "FSManagedVenue(com.ixtaren.common.db.model.FSManagedVenue).\n"
                            + " Expected:\n" + _infoFSManagedVenue + "\n"
                            + " Found:\n" + _existingFSManagedVenue);
                }
                // The photo table has 14 columns; position is its only nullable INTEGER column, as
                // in the CREATE statement.
                final HashMap<String, a4.b_2.a_2> _columnsFSManagedPhoto = new HashMap<String, a4.b_2.a_2>(14);
                _columnsFSManagedPhoto.put("id", new a4.b_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsFSManagedPhoto.put("tags", new a4.b_2.a_2("tags", "TEXT", false, 0, null, 1));
                _columnsFSManagedPhoto.put("tip", new a4.b_2.a_2("tip", "TEXT", false, 0, null, 1));
                _columnsFSManagedPhoto.put("venue", new a4.b_2.a_2("venue", "TEXT", false, 0, null, 1));
                _columnsFSManagedPhoto.put("user", new a4.b_2.a_2("user", "TEXT", false, 0, null, 1));
                _columnsFSManagedPhoto.put("createdAt", new a4.b_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                _columnsFSManagedPhoto.put("prefix", new a4.b_2.a_2("prefix", "TEXT", false, 0, null, 1));
                _columnsFSManagedPhoto.put("suffix", new a4.b_2.a_2("suffix", "TEXT", false, 0, null, 1));
                _columnsFSManagedPhoto.put("url", new a4.b_2.a_2("url", "TEXT", false, 0, null, 1));
                _columnsFSManagedPhoto.put("caption", new a4.b_2.a_2("caption", "TEXT", false, 0, null, 1));
                _columnsFSManagedPhoto.put("visibility", new a4.b_2.a_2("visibility", "TEXT", false, 0, null, 1));
                _columnsFSManagedPhoto.put("width", new a4.b_2.a_2("width", "INTEGER", true, 0, null, 1));
                _columnsFSManagedPhoto.put("height", new a4.b_2.a_2("height", "INTEGER", true, 0, null, 1));
                _columnsFSManagedPhoto.put("position", new a4.b_2.a_2("position", "INTEGER", false, 0, null, 1));
                final HashSet<a4.b_2.b_3> _foreignKeysFSManagedPhoto = new HashSet<a4.b_2.b_3>(0);
                final HashSet<a4.b_2.d_2> _indicesFSManagedPhoto = new HashSet<a4.b_2.d_2>(1);
                // This is the only index described with true, matching the UNIQUE in its CREATE
                // INDEX statement, and the two places must agree.
                _indicesFSManagedPhoto.add(new a4.b_2.d_2("index_FSManagedPhoto_position", true, Arrays.asList("position"), Arrays.asList("ASC")));
                final a4.b_2 _infoFSManagedPhoto = new a4.b_2("FSManagedPhoto", _columnsFSManagedPhoto, _foreignKeysFSManagedPhoto, _indicesFSManagedPhoto);
                final a4.b_2 _existingFSManagedPhoto = a4.b_2.a(_db, "FSManagedPhoto");
                if (!_infoFSManagedPhoto.equals(_existingFSManagedPhoto)) {
                    return new p_2.b_2(false, "FSManagedPhoto(com.ixtaren.common.db.model.FSManagedPhoto).\n"
                            + " Expected:\n" + _infoFSManagedPhoto + "\n"
                            + " Found:\n" + _existingFSManagedPhoto);
                }
                // Reached only after all six comparisons succeed; null fills the message slot.
                return new p_2.b_2(true, null);
            }
        }, "064f5e50f1153164f0887610baa29763", "aa8d4e190f6548b19e8dc7380e456ce3");
        // The builder starts from configuration.a. Its b field is copied from configuration.b and
        // its c field is set to the p_2 built above, which ties the resulting helper to this
        // schema's callback.
        final c4.c_2.b_2.a_2 _sqliteConfigBuilder = c4.c_2.b_2.a(configuration.a);
        _sqliteConfigBuilder.b = configuration.b;
        _sqliteConfigBuilder.c = _openCallback;
        final c4.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        // The helper itself comes from configuration.c; f only prepares its config and returns the
        // result unchanged.
        final c4.c_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        // Six converter classes, each mapped to an empty list. This is a HashMap, so the put
        // order, with TypeConverterC last, carries no meaning.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TypeConverterA.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TypeConverterB.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TypeConverterD.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TypeConverterE.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TypeConverterF.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TypeConverterC.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final List<z3.a_2> g(
            Map<Class<Object>, Object> autoMigrationSpecs) {
        // The autoMigrationSpecs argument is never read. The result is a fixed-size one-element
        // list from Arrays.asList holding a new FSDatabase_AutoMigration_1_2_Impl, so callers
        // cannot add to it or remove from it.
        return Arrays.asList((z3.a_2) new FSDatabase_AutoMigration_1_2_Impl());
    }

    @Override
    public final Set<Class<Object>> i() {
        // A new empty mutable set is returned on every call, in line with g never reading the spec
        // map.
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }
}
