/*
 * Shows the handout title and HTML content of one section. It starts from the section id in its
 * arguments and reloads whenever an EventBus event names another section. initContentView finds
 * the views, reads the id and registers with EventBus, and onDestroy unregisters. initData fetches
 * the handout for the current sectionId, and each answer is checked against the id it was sent
 * for, since sectionId may have moved on by then. A tap on rl_net_error fetches again.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusId;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSectionEntity;
import com.bellanix.agentliveapp.project.model.request.RequestHandoutsBean;
import com.bellanix.agentliveapp.project.model.response.ResponseHandoutsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The handout of the section being played; it follows the section named by EventBusId or
 * EventBusSectionEntity.
 */
public class VedioHandoutsFragment extends BaseFragment {
    /**
     * Section whose handout is wanted now; follow changes it, and every answer is compared with
     * it.
     */
    int sectionId;
    TextView tvHandoutTitle;
    TextView tvHandoutContent;

    public static VedioHandoutsFragment getInstance(int sectionId) {
        VedioHandoutsFragment fragment = new VedioHandoutsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_EXTRA_ID", sectionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_handouts;
    }

    @Override
    public void initContentView(View v) {
        tvHandoutTitle = v.findViewById(R.id.tv_handout_title);
        tvHandoutContent = v.findViewById(R.id.tv_handout_content);
        // Read before register, because follow compares incoming ids with this value.
        sectionId = getArguments().getInt("BUNDLE_EXTRA_ID");
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Copied at send time, since sectionId itself may change before the answer arrives.
        final int requested = sectionId;
        KalleHttpRequest.request(new RequestHandoutsBean(sectionId), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                // An answer for a section left since is dropped; the newer one shows.
                if (requested != sectionId) return;
                ResponseHandoutsBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseHandoutsBean.class);
                // Only a 200 answer with non-empty handoutContent counts. Otherwise both texts are
                // cleared, so the previous section's handout is not left on screen under the
                // no-data view.
                if (bean != null && bean.statusCode == 200 && bean.data != null && !TextUtils.isEmpty(bean.data.handoutContent)) {
                    hideNetError();
                    tvHandoutTitle.setText(bean.data.handoutTitle);
                    // handoutContent is HTML, and Html.fromHtml turns it into styled text.
                    tvHandoutContent.setText(Html.fromHtml(bean.data.handoutContent));
                } else {
                    tvHandoutTitle.setText("");
                    tvHandoutContent.setText("");
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure for a section already left shows no error either.
                if (requested != sectionId) return;
                showNetError(e.getMessage());
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so follow can change sectionId and update views
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSectionChanged(EventBusId event) {
        follow(event.id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSectionChanged(EventBusSectionEntity event) {
        // Uses the id of the section carried in the event.
        follow(event.section.sectionId);
    }

    /**
     * The next section comes with both events, so the handout loads only when the section changes.
     */
    private void follow(int id) {
        // Example: EventBusId(7) then an EventBusSectionEntity for section 7. The first sets
        // sectionId to 7 and loads; the second finds 7 equal and does nothing.
        if (id != sectionId) {
            sectionId = id;
            initData();
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on rl_net_error retries the request for the current sectionId.
        if (view.getId() == R.id.rl_net_error) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no further event reaches this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
