/*
 * Answer of getExam: the section's exam score and question count alongside the question list. A
 * question carries its own options, note, wrong rate and collect and correct flags, while its
 * subList entries carry only an id, title, options and resolution.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

/**
 * A section's questions. Types 1 and 2 are single questions; types 3 and 4 hold sub-questions.
 */
public class ResponseExamBean extends ResponseCodeAndMsgBean {
    public SectionBean section;

    public static class SectionBean {
        public int sectionExamScore;
        public int sectionExamNum;
        public List<ExamListBean> examList;

        public static class ExamListBean {
            public int examId;
            public String examTitle;
            public String examNote;
            public int examType;
            public int examIsColl;
            public int examIsCorr;
            public String examWrongRate;
            public String examResolution;
            public List<String> optionList;
            /**
             * Filled for the types that hold sub-questions; the entries have no type or flags of
             * their own.
             */
            public List<SubListBean> subList;

            public static class SubListBean {
                public int examId;
                public String examTitle;
                public String examResolution;
                public List<String> optionList;
            }
        }
    }
}
