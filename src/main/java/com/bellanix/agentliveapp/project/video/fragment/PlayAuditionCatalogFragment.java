/*
 * Shows a single section, given in its arguments, as one row in the item_class_section layout with
 * its section_flag made visible. A tap posts two events on the default EventBus: an
 * EventBusUrlEntity with the section's sectionVideoUrl2, then an EventBusId with its sectionId.
 * VedioHandoutsFragment subscribes to EventBusId, and reloads its handout when the id differs from
 * the one it shows.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusId;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusUrlEntity;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The trial catalogue: the one section on trial, as a row; a tap plays its video and shows its
 * handout.
 */
public class PlayAuditionCatalogFragment extends BaseFragment {

    public static PlayAuditionCatalogFragment getInstance(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        PlayAuditionCatalogFragment fragment = new PlayAuditionCatalogFragment();
        Bundle bundle = new Bundle();
        // The section is stored as a Serializable argument and read back under the same key in
        // initContentView.
        bundle.putSerializable("BUNDLE_EXTRA_SECTION_ENTITY", section);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.item_class_section;
    }

    @Override
    public void initContentView(View v) {
        // Declared final because the click listener below reads it.
        final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section =
                (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) getArguments().getSerializable("BUNDLE_EXTRA_SECTION_ENTITY");
        ((TextView) v.findViewById(R.id.section_title)).setText(section.sectionName);
        // The flag is turned visible for this row.
        v.findViewById(R.id.section_flag).setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL event is posted before the id event, and both come from the same
                // section.
                EventBus.getDefault().post(new EventBusUrlEntity(section.sectionVideoUrl2));
                EventBus.getDefault().post(new EventBusId(section.sectionId));
            }
        });
    }
}
