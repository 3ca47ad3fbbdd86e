/*
 * Declares a local SQLite schema of four tables centred on ConversationEntity and hands out DAO
 * objects over it. f builds the open helper: its callback creates or drops the tables, enables
 * foreign keys when a connection opens, and checks each table's columns and foreign keys against
 * an expected description, stopping at the first mismatch. d empties all four tables, then
 * checkpoints the write-ahead log and vacuums when no transaction is open. The four DAO getters
 * share this instance as their lock, and each builds its implementation at most once, caching it
 * in a volatile field.
 */
package evraro.app.whistler.datasource.local.room;

import android.content.Context;

import dao.ChatDao;
import dao.ChatDao_Impl;
import dao.MessageDao;
import dao.MessageDao_Impl;
import dao.ParticipantDao;
import dao.ParticipantDao_Impl;
import dao.ReactionDao;
import dao.ReactionDao_Impl;

import eh0.f0_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lp0.j_2;

import r7.d_2;
import r7.i_2;

public final class ChatDatabase_Impl extends ChatDatabase {


    /**
     * Holds the MessageDao_Impl that messageDao() returns; volatile so the getter's unlocked first
     * read sees a fully constructed object published by another thread.
     */
    public volatile MessageDao_Impl conversationDao;

    /**
     * Holds the ChatDao_Impl that chatDao() returns, with the same volatile publication rule.
     */
    public volatile ChatDao_Impl messageDao;

    /**
     * Holds the ParticipantDao_Impl that participantDao() returns.
     */
    public volatile ParticipantDao_Impl unsentMessageDao;

    /**
     * Holds the ReactionDao_Impl that reactionDao() returns.
     */
    public volatile ReactionDao_Impl conversationStatusDao;

    @Override
    public final void d() {
        a();
        v7.b_2 writableDatabase = h().getWritableDatabase();
        try {
            c();
            // SQLite defers foreign key checks to the end of the current transaction, so the order
            // of the four deletes can't trip a constraint; with every table emptied, no violation
            // remains when they are checked.
            writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // The parent table goes first; its rows' ON DELETE CASCADE keys already remove
            // matching child rows, and the next three deletes clear whatever is left.
            writableDatabase.execSQL("DELETE FROM `ConversationEntity`");
            writableDatabase.execSQL("DELETE FROM `MessageEntity`");
            writableDatabase.execSQL("DELETE FROM `UnsentMessageEntity`");
            writableDatabase.execSQL("DELETE FROM `ConversationStatusEntity`");
            q();
        } finally {
            // The finally block runs even when a delete throws, so the checkpoint and vacuum steps
            // are attempted on both paths.
            l();
            // Only the side effect of the FULL checkpoint is wanted, so the returned cursor is
            // closed at once without being read.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the file is compacted only when no
            // transaction is still open on this database.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final i_2 e() {
        // Both maps are empty; only this instance and the four table names are passed on.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The names listed are exactly the four tables that the callback in f creates and drops.
        return new i_2(this, hashMap, hashMap2, "ConversationEntity", "MessageEntity", "UnsentMessageEntity", "ConversationStatusEntity");
    }

    @Override
    public final v7.c_2 f(d_2 config) {
        // Schema version 20
        r7.v_2 openHelper = new r7.v_2(config, new r7.v_2.a_2(20) {
            @Override // r7.v_2.a_2
            public final void a(v7.b_2 db) {
                // ConversationEntity is the parent table; the other three reference its id with ON
                // DELETE CASCADE, so deleting a conversation removes its messages, unsent messages
                // and status row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationEntity` (`id` TEXT NOT NULL, `participantsIds` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `lastSequenceNumber` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `clearedAtSequenceNumber` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The composite key lets each conversation hold at most one message per
                // sequenceNumber.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`conversationId` TEXT NOT NULL, `sequenceNumber` INTEGER NOT NULL, `senderId` TEXT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`conversationId`, `sequenceNumber`), FOREIGN KEY(`conversationId`) REFERENCES `ConversationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Unsent rows are keyed by localId within a conversation, so sequenceNumber here
                // is a plain column and may repeat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UnsentMessageEntity` (`localId` INTEGER NOT NULL, `hasFailedOnce` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `sequenceNumber` INTEGER NOT NULL, `senderId` TEXT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`conversationId`, `localId`), FOREIGN KEY(`conversationId`) REFERENCES `ConversationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationStatusEntity` (`conversationId` TEXT NOT NULL, `lastSequenceNumberRead` INTEGER NOT NULL, PRIMARY KEY(`conversationId`), FOREIGN KEY(`conversationId`) REFERENCES `ConversationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42 holding the same first hash
                // string that is passed to the helper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '950a00a136e3499cd5a2f47aeeac96bb')");
            }

            @Override // r7.v_2.a_2
            public final void b(v7.b_2 db) {
                // Children are dropped after their parent; the cascade clauses act on rows, not on
                // DROP TABLE.
                db.execSQL("DROP TABLE IF EXISTS `ConversationEntity`");
                db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
                db.execSQL("DROP TABLE IF EXISTS `UnsentMessageEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ConversationStatusEntity`");
                List list = ChatDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Only getClass() is called on each element and its result is unused, so a
                        // null element would throw NullPointerException.
                        ChatDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override // r7.v_2.a_2
            public final void c(v7.b_2 db) {
                List list = ChatDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ChatDatabase_Impl.this.g.get(i).getClass();
                        j_2.f(db, "db");
                    }
                }
            }

            @Override // r7.v_2.a_2
            public final void d(v7.b_2 db) {
                // The connection is stored before foreign keys are enabled and before m and the
                // list's callbacks run with it.
                ChatDatabase_Impl.this.a_6 = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                ChatDatabase_Impl.this.m(db);
                List list = ChatDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ChatDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override // r7.v_2.a_2
            public final void e() {
            }

            @Override // r7.v_2.a_2
            public final void f(v7.b_2 db) {
                a.c_2.C(db);
            }

            // Compares each table of the opened database with the expected schema
            @Override // r7.v_2.a_2
            public final r7.v_2.b_2 g(v7.b_2 db) {
                HashMap hashMap = new HashMap(9);
                // The first number matches the column's place in the table's PRIMARY KEY, with 0
                // for columns outside it; for example, id here is 1 because ConversationEntity's
                // key is id alone.
                hashMap.put("id", new t7.a_2.a_3(1, 1, "id", "TEXT", null, true));
                hashMap.put("participantsIds", new t7.a_2.a_3(0, 1, "participantsIds", "TEXT", null, true));
                hashMap.put("type", new t7.a_2.a_3(0, 1, "type", "TEXT", null, true));
                hashMap.put("name", new t7.a_2.a_3(0, 1, "name", "TEXT", null, true));
                hashMap.put("lastSequenceNumber", new t7.a_2.a_3(0, 1, "lastSequenceNumber", "INTEGER", null, true));
                hashMap.put("ownerId", new t7.a_2.a_3(0, 1, "ownerId", "TEXT", null, true));
                hashMap.put("createdAt", new t7.a_2.a_3(0, 1, "createdAt", "INTEGER", null, true));
                hashMap.put("clearedAtSequenceNumber", new t7.a_2.a_3(0, 1, "clearedAtSequenceNumber", "INTEGER", null, true));
                hashMap.put("version", new t7.a_2.a_3(0, 1, "version", "INTEGER", null, true));
                // ConversationEntity declares no foreign key, so the set in third position, which
                // holds the foreign key descriptor for the other tables, stays empty.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                t7.a_2 conversationExpected = new t7.a_2("ConversationEntity", hashMap, hashSet, hashSet2);
                // Reads the table's actual columns and keys from the opened database so they can
                // be compared with the expected description.
                t7.a_2 conversationFound = t7.a_2.a(db, "ConversationEntity");
                // On the first mismatch the result carries false and a message with both
                // descriptions, and no later table is checked.
                if (!conversationExpected.equals(conversationFound)) {
                    return new r7.v_2.b_2("ConversationEntity(evraro.app.whistler.datasource.local.room.entities.ConversationEntity).\n Expected:\n" + conversationExpected + "\n Found:\n" + conversationFound, false);
                }
                HashMap hashMap2 = new HashMap(6);
                hashMap2.put("conversationId", new t7.a_2.a_3(1, 1, "conversationId", "TEXT", null, true));
                // sequenceNumber is 2 because it is the second column of PRIMARY
                // KEY(conversationId, sequenceNumber).
                hashMap2.put("sequenceNumber", new t7.a_2.a_3(2, 1, "sequenceNumber", "INTEGER", null, true));
                hashMap2.put("senderId", new t7.a_2.a_3(0, 1, "senderId", "TEXT", null, true));
                hashMap2.put("type", new t7.a_2.a_3(0, 1, "type", "INTEGER", null, true));
                hashMap2.put("timestamp", new t7.a_2.a_3(0, 1, "timestamp", "INTEGER", null, true));
                hashMap2.put("content", new t7.a_2.a_3(0, 1, "content", "TEXT", null, true));
                HashSet hashSet3 = new HashSet(1);
                // Mirrors the FOREIGN KEY clause of the CREATE statement: parent table
                // ConversationEntity, actions CASCADE and NO ACTION, and column conversationId
                // referring to id.
                hashSet3.add(new t7.a_2.b_2("ConversationEntity", "CASCADE", "NO ACTION", Arrays.asList("conversationId"), Arrays.asList("id")));
                HashSet hashSet4 = new HashSet(0);
                t7.a_2 messageExpected = new t7.a_2("MessageEntity", hashMap2, hashSet3, hashSet4);
                t7.a_2 messageFound = t7.a_2.a(db, "MessageEntity");
                if (!messageExpected.equals(messageFound)) {
                    return new r7.v_2.b_2("MessageEntity(evraro.app.whistler.datasource.local.room.entities.MessageEntity).\n Expected:\n" + messageExpected + "\n Found:\n" + messageFound, false);
                }
                HashMap hashMap3 = new HashMap(8);
                // localId is 2 and conversationId 1, mirroring PRIMARY KEY(conversationId,
                // localId) even though localId is declared first.
                hashMap3.put("localId", new t7.a_2.a_3(2, 1, "localId", "INTEGER", null, true));
                hashMap3.put("hasFailedOnce", new t7.a_2.a_3(0, 1, "hasFailedOnce", "INTEGER", null, true));
                hashMap3.put("conversationId", new t7.a_2.a_3(1, 1, "conversationId", "TEXT", null, true));
                hashMap3.put("sequenceNumber", new t7.a_2.a_3(0, 1, "sequenceNumber", "INTEGER", null, true));
                hashMap3.put("senderId", new t7.a_2.a_3(0, 1, "senderId", "TEXT", null, true));
                hashMap3.put("type", new t7.a_2.a_3(0, 1, "type", "INTEGER", null, true));
                hashMap3.put("timestamp", new t7.a_2.a_3(0, 1, "timestamp", "INTEGER", null, true));
                hashMap3.put("content", new t7.a_2.a_3(0, 1, "content", "TEXT", null, true));
                HashSet hashSet5 = new HashSet(1);
                hashSet5.add(new t7.a_2.b_2("ConversationEntity", "CASCADE", "NO ACTION", Arrays.asList("conversationId"), Arrays.asList("id")));
                HashSet hashSet6 = new HashSet(0);
                t7.a_2 unsentMessageExpected = new t7.a_2("UnsentMessageEntity", hashMap3, hashSet5, hashSet6);
                t7.a_2 unsentMessageFound = t7.a_2.a(db, "UnsentMessageEntity");
                if (!unsentMessageExpected.equals(unsentMessageFound)) {
                    return new r7.v_2.b_2("UnsentMessageEntity(evraro.app.whistler.datasource.local.room.entities.UnsentMessageEntity).\n Expected:\n" + unsentMessageExpected + "\n Found:\n" + unsentMessageFound, false);
                }
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("conversationId", new t7.a_2.a_3(1, 1, "conversationId", "TEXT", null, true));
                hashMap4.put("lastSequenceNumberRead", new t7.a_2.a_3(0, 1, "lastSequenceNumberRead", "INTEGER", null, true));
                HashSet hashSet7 = new HashSet(1);
                hashSet7.add(new t7.a_2.b_2("ConversationEntity", "CASCADE", "NO ACTION", Arrays.asList("conversationId"), Arrays.asList("id")));
                HashSet hashSet8 = new HashSet(0);
                t7.a_2 statusExpected = new t7.a_2("ConversationStatusEntity", hashMap4, hashSet7, hashSet8);
                t7.a_2 statusFound = t7.a_2.a(db, "ConversationStatusEntity");
                // This is the only path that returns true, reached only after all four tables have
                // matched.
                if (statusExpected.equals(statusFound)) {
                    return new r7.v_2.b_2(null, true);
                }
                return new r7.v_2.b_2("ConversationStatusEntity(evraro.app.whistler.datasource.local.room.entities.ConversationStatusEntity).\n Expected:\n" + statusExpected + "\n Found:\n" + statusFound, false);
            }
        }, "950a00a136e3499cd5a2f47aeeac96bb", "25ab7da171f4857df5747934f192da28");
        Context context = config.a;
        j_2.f(context, "context");
        v7.c_2.b_2 helperConfiguration = new v7.c_2.b_2(context, config.b, openHelper, false, false);
        // The helper's configuration is built from the config's context, its field b and the
        // callback above, and config.c creates the helper from it.
        return config.c.create(helperConfiguration);
    }

    @Override
    public final List g(LinkedHashMap linkedHashMap) {
        // Returns an empty list whatever map is passed in.
        return Arrays.asList(new s7.a_2[0]);
    }

    @Override
    public final Set<Class<? extends f0_2>> i() {
        // A new empty set is returned on each call.
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        // Each of the four DAO interfaces is mapped to an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(MessageDao.class, Collections.emptyList());
        hashMap.put(ChatDao.class, Collections.emptyList());
        hashMap.put(ParticipantDao.class, Collections.emptyList());
        hashMap.put(ReactionDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked creation: the unlocked read returns a cached instance cheaply, and the second
     * check under the lock on this stops two threads that both saw null from building two
     * MessageDao_Impl objects.
     */
    @Override // evraro.app.whistler.datasource.local.room.ChatDatabase
    public final MessageDao messageDao() {
        MessageDao_Impl dao;
        if (this.conversationDao != null) {
            return this.conversationDao;
        }
        synchronized (this) {
            if (this.conversationDao == null) {
                this.conversationDao = new MessageDao_Impl(this);
            }
            dao = this.conversationDao;
        }
        return dao;
    }

    /**
     * Same double-checked pattern as messageDao(), caching a ChatDao_Impl in the field messageDao.
     */
    @Override // evraro.app.whistler.datasource.local.room.ChatDatabase
    public final ChatDao chatDao() {
        ChatDao_Impl dao;
        if (this.messageDao != null) {
            return this.messageDao;
        }
        synchronized (this) {
            if (this.messageDao == null) {
                this.messageDao = new ChatDao_Impl(this);
            }
            dao = this.messageDao;
        }
        return dao;
    }

    /**
     * Same double-checked pattern, caching a ParticipantDao_Impl in the field unsentMessageDao.
     */
    @Override // evraro.app.whistler.datasource.local.room.ChatDatabase
    public final ParticipantDao participantDao() {
        ParticipantDao_Impl dao;
        if (this.unsentMessageDao != null) {
            return this.unsentMessageDao;
        }
        synchronized (this) {
            if (this.unsentMessageDao == null) {
                this.unsentMessageDao = new ParticipantDao_Impl(this);
            }
            dao = this.unsentMessageDao;
        }
        return dao;
    }

    /**
     * Same double-checked pattern, caching a ReactionDao_Impl in the field conversationStatusDao.
     */
    @Override // evraro.app.whistler.datasource.local.room.ChatDatabase
    public final ReactionDao reactionDao() {
        ReactionDao_Impl dao;
        if (this.conversationStatusDao != null) {
            return this.conversationStatusDao;
        }
        synchronized (this) {
            if (this.conversationStatusDao == null) {
                this.conversationStatusDao = new ReactionDao_Impl(this);
            }
            dao = this.conversationStatusDao;
        }
        return dao;
    }
}
