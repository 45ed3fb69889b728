package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A resource's catalogue: categories, their chapters and the chapters' sections. The parent names
 * and ids on chapters and sections, and the isExpand flags, are filled in by the app.
 */
public class ResponsePartChapterAndSectionBean extends ResponseCodeAndMsgBean {
    public List<CourseCategoryListBean> courseCategoryList;

    public static class CourseCategoryListBean implements Serializable {
        public int id;
        public String categoryName;
        public boolean isExpand;
        public List<ChapterListBean> chapterList;

        public static class ChapterListBean implements Serializable {
            public int chapterId;
            public String chapterName;
            public int categoryId;
            public String categoryName;
            public boolean isExpand;
            public List<SectionListBean> sectionList;

            public static class SectionListBean implements Serializable {
                public int sectionId;
                public String sectionName;
                /**
                 * The section's video id; empty when it has no video.
                 */
                public String sectionVideoUrl2;
                /**
                 * The id of the section's questions; empty when it has none.
                 */
                public String sectionLink1;
                /**
                 * 1 opens the questions as an exam, 0 as practice.
                 */
                public int examAble;
                public int chapterId;
                public String chapterName;
                public int categoryId;
            }
        }
    }
}
