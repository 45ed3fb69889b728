/*
 * Flattens a server exam list into one ExamBean per answerable question. Types 1 and 2 map to a
 * single item, while types 3 and 4 expand each sub-question into its own item that carries the
 * group's id, a combined title and its place in the group. Null entries, other types and type 3 or
 * 4 entries without a sub-list are dropped. Each item's currentNum holds its index in the returned
 * list.
 */
package com.bellanix.agentliveapp.utils;

import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;

import java.util.ArrayList;
import java.util.List;

public class ExamConvertUtil {
    /**
     * Always returns a new list, empty when the input is null or empty; option lists are shared by
     * reference with the input beans.
     */
    public static final ArrayList<ExamBean> convert(List<ResponseExamBean.SectionBean.ExamListBean> examList) {
        ArrayList<ExamBean> datas = new ArrayList<>();
        if (examList != null && examList.size() != 0) {
            for (int i = 0; i < examList.size(); i++) {
                ResponseExamBean.SectionBean.ExamListBean originalBean = examList.get(i);
                if (originalBean != null) {
                    if (originalBean.examType == 1 || originalBean.examType == 2) {
                        ExamBean convertBean = new ExamBean();
                        convertBean.examId = originalBean.examId;
                        convertBean.examTitle = originalBean.examTitle;
                        convertBean.examNote = originalBean.examNote;
                        convertBean.examType = originalBean.examType;
                        convertBean.examIsColl = originalBean.examIsColl;
                        convertBean.examIsCorr = originalBean.examIsCorr;
                        convertBean.optionList = originalBean.optionList;
                        convertBean.examWrongRate = originalBean.examWrongRate;
                        convertBean.examResolution = originalBean.examResolution;
                        datas.add(convertBean);
                        // Set after add so currentNum equals the item's index: the first item kept
                        // gets 0.
                        convertBean.currentNum = datas.size() - 1;
                    } else if ((originalBean.examType == 3 || originalBean.examType == 4) && originalBean.subList != null) {
                        for (int j = 0; j < originalBean.subList.size(); j++) {
                            ResponseExamBean.SectionBean.ExamListBean.SubListBean
                                    subOriginalBean = originalBean.subList.get(j);
                            ExamBean convertBean = new ExamBean();
                            // parentId links each sub-question back to its group entry's examId.
                            convertBean.parentId  = originalBean.examId;
                            convertBean.examId = subOriginalBean.examId;
                            convertBean.optionList = subOriginalBean.optionList;
                            // The group title goes above each sub-title, joined by a newline, so
                            // the shared stem shows with every sub-question.
                            convertBean.examTitle = originalBean.examTitle + "\n" + subOriginalBean.examTitle;
                            convertBean.totalSubNum = originalBean.subList.size();
                            convertBean.currentSubNum = j + 1;
                            convertBean.examResolution = subOriginalBean.examResolution;
                            // Note, type, collection and correctness flags and wrong rate come
                            // from the group, so all sub-items share them; options and resolution
                            // are per sub-question.
                            convertBean.examNote = originalBean.examNote;
                            convertBean.examType = originalBean.examType;
                            convertBean.examIsColl = originalBean.examIsColl;
                            convertBean.examIsCorr = originalBean.examIsCorr;
                            convertBean.examWrongRate = originalBean.examWrongRate;
                            datas.add(convertBean);
                            convertBean.currentNum = datas.size() - 1;
                        }
                    }
                }
            }
        }
        return datas;
    }
}
