/*
 * Implements AnimalDao on a Room database, mapping SoundItem objects to rows of the favourite
 * table and back. The constructor builds two reusable statements: an insert-or-replace and a
 * delete by id. insert and delete run these inside a transaction that is committed only when no
 * exception escapes. getAll and getById run select queries, find each column's index by name, and
 * rebuild SoundItem objects through its ten-argument constructor, turning the integer flags back
 * into booleans. Each cursor, query and statement is released in a finally block.
 */
package data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SoundItem;

import java.util.ArrayList;
import java.util.List;

public final class AnimalDaoImpl implements AnimalDao {
  /**
   * Every statement and query here is built on and run against this database, and the transaction
   * calls go through it too.
   */
  public final RoomDatabase __db;
  /**
   * Built once per DAO. Each time insert runs, bind fills its ten placeholders from one SoundItem.
   */
  public final EntityInsertionAdapter<SoundItem> __insertionAdapterOfSoundItem;
  /**
   * Shared delete statement, handed out by acquire and handed back by release inside delete.
   */
  public final SharedSQLiteStatement __deletionAdapter;
  
  public AnimalDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSoundItem = new EntityInsertionAdapter<SoundItem>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used in bind. OR REPLACE replaces
        // a conflicting row instead of failing the insert.
        return "INSERT OR REPLACE INTO `favourite`(`id`,`name`,`link`,`image_url`,`audio_url`,`thumbnail_url`,`isPlaying`,`isFavourite`,`isError`,`stateLoadSource`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoundItem value) {
        // A null string is bound as SQL NULL explicitly, so every one of the ten positions gets a
        // value taken from this item.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }

        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }

        if (value.getLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLink());
        }

        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }

        if (value.getAudioUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAudioUrl());
        }

        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailUrl());
        }

        final int _tmp;
        // Booleans are stored as integers, with true as 1 and false as 0. The readers below treat
        // any nonzero value as true.
        _tmp = value.isPlaying() ? 1 : 0;
        stmt.bindLong(7, _tmp);

        final int _tmp_1;
        _tmp_1 = value.isFavourite() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);

        final int _tmp_2;
        _tmp_2 = value.isError() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);

        if (value.getStateLoadSource() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStateLoadSource());
        }
      }
    };
    // The single placeholder takes the id. Deleting an id that has no row changes nothing and
    // raises no error.
    this.__deletionAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM favourite WHERE id = ?";
      }
    };
  }

  @Override
  public long insert(final SoundItem animal) {
    // setTransactionSuccessful is reached only when the insert returns. If it throws,
    // endTransaction in the finally block ends the transaction without committing.
    this.__db.beginTransaction();
    try {
      // The value returned is the SQLite row id of the inserted row.
      final long _result = this.__insertionAdapterOfSoundItem.insertAndReturnId(animal);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    // The statement is taken before the transaction and given back in the finally block after the
    // transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = this.__deletionAdapter.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.bindString(1, id);
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__deletionAdapter.release(_stmt);
    }
  }

  @Override
  public List<SoundItem> getAll() {
    final String _sql = "select * from favourite";
    // The query has no placeholders, so it is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.__db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong slot.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audio_url");
      final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnail_url");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("isFavourite");
      final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
      final int _cursorIndexOfStateLoadSource = _cursor.getColumnIndexOrThrow("stateLoadSource");
      // The list is sized from the cursor's row count: a table of 5 rows gives capacity 5, and an
      // empty table gives an empty list.
      final List<SoundItem> _result = new ArrayList<SoundItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SoundItem _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        final boolean _tmpIsPlaying;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0 gives
        // false.
        _tmpIsPlaying = _tmp != 0;
        final boolean _tmpIsFavourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_1 != 0;
        final boolean _tmpIsError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsError);
        _tmpIsError = _tmp_2 != 0;
        final String _tmpStateLoadSource;
        _tmpStateLoadSource = _cursor.getString(_cursorIndexOfStateLoadSource);
        _item = new SoundItem(_tmpId,_tmpName,_tmpLink,_tmpImageUrl,_tmpAudioUrl,_tmpThumbnailUrl,_tmpIsPlaying,_tmpIsFavourite,_tmpIsError,_tmpStateLoadSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SoundItem getById(final String id) {
    final String _sql = "select * from favourite WHERE id = ?";
    // One argument slot is reserved for the id bound at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final Cursor _cursor = this.__db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audio_url");
      final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnail_url");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("isFavourite");
      final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
      final int _cursorIndexOfStateLoadSource = _cursor.getColumnIndexOrThrow("stateLoadSource");
      final SoundItem _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        final boolean _tmpIsPlaying;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        _tmpIsPlaying = _tmp != 0;
        final boolean _tmpIsFavourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_1 != 0;
        final boolean _tmpIsError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsError);
        _tmpIsError = _tmp_2 != 0;
        final String _tmpStateLoadSource;
        _tmpStateLoadSource = _cursor.getString(_cursorIndexOfStateLoadSource);
        _result = new SoundItem(_tmpId,_tmpName,_tmpLink,_tmpImageUrl,_tmpAudioUrl,_tmpThumbnailUrl,_tmpIsPlaying,_tmpIsFavourite,_tmpIsError,_tmpStateLoadSource);
      } else {
        // When no row has this id the result is null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
