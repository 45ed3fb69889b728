/*
 * Wraps one catalogue section for posting on EventBus, so the receiver gets the section object
 * itself, with its id, name, video id and parent chapter and category.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;

/**
 * The section the purchased-video screen is to play.
 */
public class EventBusSectionEntity {
    public ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section;

    public EventBusSectionEntity(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        this.section = section;
    }
}
