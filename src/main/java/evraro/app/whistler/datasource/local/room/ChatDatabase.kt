/*
 * Defines an abstract Room database whose accessors supply the DAOs for messages, chats,
 * participants and reactions.
 */
package evraro.app.whistler.datasource.local.room

import androidx.room.RoomDatabase
import dao.ChatDao
import dao.MessageDao
import dao.ParticipantDao
import dao.ReactionDao

abstract class ChatDatabase : RoomDatabase() {
   abstract fun messageDao(): MessageDao
   abstract fun chatDao(): ChatDao
   abstract fun participantDao(): ParticipantDao
   abstract fun reactionDao(): ReactionDao
}
