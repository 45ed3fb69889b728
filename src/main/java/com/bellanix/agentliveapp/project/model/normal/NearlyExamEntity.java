package com.bellanix.agentliveapp.project.model.normal;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The last practice left unfinished: the questions, where the user stood and their source.
 */
public class NearlyExamEntity implements Serializable {
    public int doNum;
    public int totalNum;
    public ExamIntentConfigBean configBean;
    public ArrayList<ExamBean> questionDatas;

    public NearlyExamEntity(int doNum, int totalNum, ExamIntentConfigBean configBean, ArrayList<ExamBean> questionDatas) {
        this.doNum = doNum;
        this.totalNum = totalNum;
        this.configBean = configBean;
        this.questionDatas = questionDatas;
    }
}
