package com.bellanix.agentliveapp.project.model.normal;

import java.io.Serializable;
import java.util.List;

/**
 * One question as the exam screen shows it; a sub-question carries its parent's id and its place
 * among the parent's sub-questions.
 */
public class ExamBean implements Serializable {
    public int examId;
    public int parentId;
    public String examTitle;
    public String examNote;
    public int examType;
    public int examIsColl;
    public int examIsCorr;
    public String examWrongRate;
    public String examResolution;
    public List<String> optionList;
    public int currentNum;
    public int totalSubNum;
    public int currentSubNum;
}
