/*
 * Checks how ExamConvertUtil.convert flattens a list of exam questions into numbered ExamBean
 * items. Here a question of type 3 or 4 gives one item per sub-question, and types 1 and 2 give
 * one item each. A null entry gives nothing, and so do types 3 and 4 with no sub-list and type 9.
 * A null list gives an empty result.
 */
package com.bellanix.agentliveapp.utils;

import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean.SectionBean.ExamListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExamConvertUtilTest {

    /**
     * Passing subs = -1 leaves subList null, while 0 or more builds that many sub-questions with
     * ids id*10+i, so question 2 has subs 20 and 21.
     */
    private static ExamListBean question(int id, int type, int subs) {
        ExamListBean bean = new ExamListBean();
        bean.examId = id;
        bean.examType = type;
        bean.examTitle = "题" + id;
        bean.optionList = Arrays.asList("甲", "乙");
        if (subs >= 0) {
            bean.subList = new ArrayList<>();
            for (int i = 0; i < subs; i++) {
                ExamListBean.SubListBean sub = new ExamListBean.SubListBean();
                sub.examId = id * 10 + i;
                sub.examTitle = "小题" + i;
                sub.optionList = Arrays.asList("丙" + i);
                bean.subList.add(sub);
            }
        }
        return bean;
    }

    @Test
    public void singlesGiveOneItemAndGroupsOnePerSubQuestion() {
        List<ExamListBean> list = Arrays.asList(question(1, 1, -1), question(2, 3, 2), null, question(3, 2, -1),
                question(4, 4, 1), question(5, 3, -1), question(6, 9, -1));
        List<ExamBean> items = ExamConvertUtil.convert(list);
        // Trace: q1 gives 1 item, q2 gives 2, null gives 0, q3 gives 1, q4 gives 1, q5 (no
        // sub-list) gives 0 and q6 (type 9) gives 0, for 5 items numbered 0 to 4.
        assertEquals(5, items.size());
        for (int i = 0; i < items.size(); i++) assertEquals(i, items.get(i).currentNum);

        // Item 2 is q2's second sub-question. It carries the sub's id 21 and options, the parent
        // id 2, the parent and sub titles joined by a newline, and its place given from 1 as 2 of
        // 2.
        ExamBean second = items.get(2);
        assertEquals(21, second.examId);
        assertEquals(2, second.parentId);
        assertEquals("题2\n小题1", second.examTitle);
        assertEquals(Arrays.asList("丙1"), second.optionList);
        assertEquals(2, second.currentSubNum);
        assertEquals(2, second.totalSubNum);
        assertEquals(3, items.get(3).examId);
        assertEquals(1, items.get(4).totalSubNum);
        assertTrue(ExamConvertUtil.convert(null).isEmpty());
    }
}
