/*
 * Holds one row of the play-time table as plain fields for PlayTimeVedioDao to read and write. The
 * constructor takes every column but the key, in table order, which the DAO's readEntity relies
 * on; the DAO sets the id afterwards. Only id, playTime and joinTime have setters, so the other
 * fields stay as constructed.
 */
package cn.zalnoza.entity;

/**
 * Where the user stopped in a purchased video, with the class and resource it belongs to. Times
 * and positions are kept as text.
 */
public class PlayTimeVedio {
    /**
     * Null until the row is inserted. PlayTimeVedioDao then stores the row id here and treats a
     * null id as not yet saved.
     */
    private Long id;
    private String vedioName;
    /**
     * The int fields are bound to INTEGER NOT NULL columns, so they are never stored as NULL.
     */
    private int vedioId;
    private String vedioUrl;
    private String vedioCover;
    private String vedioTeacher;
    private int chapterId;
    private String chapterName;
    private String partId;
    private String partName;
    private String courseYear;
    /**
     * Kept as text. The DAO's partial refresh copies it back, along with joinTime and the id.
     */
    private String playTime;
    private String joinTime;
    private String coursePic;
    private int courseId;
    private String courseName;
    private int resourseId;
    private String resourseName;

    /**
     * Parameter order must match the cursor order in PlayTimeVedioDao.readEntity, offset + 1
     * through offset + 17. Swapping two parameters of the same type would still compile and would
     * quietly swap the values.
     */
    public PlayTimeVedio(String vedioName, int vedioId, String vedioUrl, String vedioCover, String vedioTeacher,
                         int chapterId, String chapterName, String partId, String partName, String courseYear,
                         String playTime, String joinTime, String coursePic, int courseId, String courseName,
                         int resourseId, String resourseName) {
        this.vedioName = vedioName;
        this.vedioId = vedioId;
        this.vedioUrl = vedioUrl;
        this.vedioCover = vedioCover;
        this.vedioTeacher = vedioTeacher;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.partId = partId;
        this.partName = partName;
        this.courseYear = courseYear;
        this.playTime = playTime;
        this.joinTime = joinTime;
        this.coursePic = coursePic;
        this.courseId = courseId;
        this.courseName = courseName;
        this.resourseId = resourseId;
        this.resourseName = resourseName;
    }

    public Long getId() {
        return id;
    }

    /**
     * Called by the DAO after an insert and whenever a row is read.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getVedioName() {
        return vedioName;
    }

    public int getVedioId() {
        return vedioId;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public String getVedioCover() {
        return vedioCover;
    }

    public String getVedioTeacher() {
        return vedioTeacher;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getPartId() {
        return partId;
    }

    public String getPartName() {
        return partName;
    }

    public String getCourseYear() {
        return courseYear;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getResourseId() {
        return resourseId;
    }

    public String getResourseName() {
        return resourseName;
    }
}
