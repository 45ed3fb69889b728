package com.bellanix.agentliveapp.project.model.normal;

import java.io.Serializable;

/**
 * Where a set of questions comes from, and the exam's score and question count.
 */
public class ExamIntentConfigBean implements Serializable {
    public int chapterId;
    public int sectionId;
    public String chapterName;
    public String sectionName;
    public int score;
    public int examNum;

    public ExamIntentConfigBean(int chapterId, int sectionId, String chapterName, String sectionName) {
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.chapterName = chapterName;
        this.sectionName = sectionName;
    }
}
