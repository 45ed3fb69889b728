/*
 * Maps PlayTimeVedio objects to rows of one SQLite table through greenDAO. createTable and
 * dropTable make and remove the table. bindValues writes an entity into an insert or update
 * statement by column position, readEntity builds one back from a cursor, and the key methods move
 * the row id between the two. The positions in Properties, the CREATE TABLE text, bindValues and
 * readEntity must all agree: a column added or moved in one needs the same change in the others.
 */
package cn.zalnoza.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zalnoza.entity.PlayTimeVedio;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_TIME_VEDIO": one row a watched video, keyed by _id.
 */
public class PlayTimeVedioDao extends AbstractDao<PlayTimeVedio, Long> {

    public static final String TABLENAME = "PLAY_TIME_VEDIO";

    /**
     * The columns, in the order of the table and of the entity's constructor.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, used as the cursor offset in readEntity.
         * true marks the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VedioName = new Property(1, String.class, "vedioName", false, "VEDIO_NAME");
        public final static Property VedioId = new Property(2, int.class, "vedioId", false, "VEDIO_ID");
        public final static Property VedioUrl = new Property(3, String.class, "vedioUrl", false, "VEDIO_URL");
        public final static Property VedioCover = new Property(4, String.class, "vedioCover", false, "VEDIO_COVER");
        public final static Property VedioTeacher = new Property(5, String.class, "vedioTeacher", false, "VEDIO_TEACHER");
        public final static Property ChapterId = new Property(6, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(7, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property PartId = new Property(8, String.class, "partId", false, "PART_ID");
        public final static Property PartName = new Property(9, String.class, "partName", false, "PART_NAME");
        public final static Property CourseYear = new Property(10, String.class, "courseYear", false, "COURSE_YEAR");
        public final static Property PlayTime = new Property(11, String.class, "playTime", false, "PLAY_TIME");
        public final static Property JoinTime = new Property(12, String.class, "joinTime", false, "JOIN_TIME");
        public final static Property CoursePic = new Property(13, String.class, "coursePic", false, "COURSE_PIC");
        public final static Property CourseId = new Property(14, int.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(15, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ResourseId = new Property(16, int.class, "resourseId", false, "RESOURSE_ID");
        public final static Property ResourseName = new Property(17, String.class, "resourseName", false, "RESOURSE_NAME");
    }

    public PlayTimeVedioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, and DaoMaster's onCreate passes false. AUTOINCREMENT
        // lets SQLite choose the id when none is bound. The four int properties become INTEGER NOT
        // NULL columns, while the text ones may hold NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PLAY_TIME_VEDIO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"VEDIO_NAME\" TEXT,\"VEDIO_ID\" INTEGER NOT NULL ,\"VEDIO_URL\" TEXT,\"VEDIO_COVER\" TEXT," +
                "\"VEDIO_TEACHER\" TEXT,\"CHAPTER_ID\" INTEGER NOT NULL ,\"CHAPTER_NAME\" TEXT,\"PART_ID\" TEXT," +
                "\"PART_NAME\" TEXT,\"COURSE_YEAR\" TEXT,\"PLAY_TIME\" TEXT,\"JOIN_TIME\" TEXT,\"COURSE_PIC\" TEXT," +
                "\"COURSE_ID\" INTEGER NOT NULL ,\"COURSE_NAME\" TEXT,\"RESOURSE_ID\" INTEGER NOT NULL ," +
                "\"RESOURSE_NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails. DaoMaster's onUpgrade
        // passes true.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_TIME_VEDIO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayTimeVedio entity) {
        // Clearing first leaves each unbound parameter NULL, so a value bound earlier on the same
        // statement cannot carry over to this entity.
        stmt.clearBindings();
        // A null id stays unbound, so the column gets NULL and SQLite picks the id on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // Element i goes to parameter i + 2, so vedioName lands at 2 and resourseName at 18. The
        // null slots stand at 3, 7, 15 and 17, which are the int columns bound below.
        String[] texts = {entity.getVedioName(), null, entity.getVedioUrl(), entity.getVedioCover(), entity.getVedioTeacher(),
                null, entity.getChapterName(), entity.getPartId(), entity.getPartName(), entity.getCourseYear(),
                entity.getPlayTime(), entity.getJoinTime(), entity.getCoursePic(), null, entity.getCourseName(), null,
                entity.getResourseName()};
        for (int i = 0; i < texts.length; i++) {
            // A null string is skipped, and its column stays NULL.
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // Bound after the loop, which skipped these positions because their slots are null.
        stmt.bindLong(3, entity.getVedioId());
        stmt.bindLong(7, entity.getChapterId());
        stmt.bindLong(15, entity.getCourseId());
        stmt.bindLong(17, entity.getResourseId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayTimeVedio entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at "_id"; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PlayTimeVedio readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the columns from offset + 1 to offset + 17 in table order.
        // getInt reads the four NOT NULL columns.
        PlayTimeVedio entity = new PlayTimeVedio(cursor.getString(offset + 1), cursor.getInt(offset + 2),
                cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getString(offset + 5),
                cursor.getInt(offset + 6), cursor.getString(offset + 7), cursor.getString(offset + 8),
                cursor.getString(offset + 9), cursor.getString(offset + 10), cursor.getString(offset + 11),
                cursor.getString(offset + 12), cursor.getString(offset + 13), cursor.getInt(offset + 14),
                cursor.getString(offset + 15), cursor.getInt(offset + 16), cursor.getString(offset + 17));
        // The constructor takes no id, so it is set here from the column at offset.
        entity.setId(readKey(cursor, offset));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayTimeVedio entity, int offset) {
        // Only the key, play time and join time are copied onto the existing entity; its other
        // fields keep their current values.
        entity.setId(readKey(cursor, offset));
        entity.setPlayTime(cursor.getString(offset + 11));
        entity.setJoinTime(cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayTimeVedio entity, long rowId) {
        // Stores the new row id on the entity, so a later update or delete finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayTimeVedio entity) {
        // Gives null for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PlayTimeVedio entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
