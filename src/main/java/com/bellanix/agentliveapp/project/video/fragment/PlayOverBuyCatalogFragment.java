/*
 * Shows a course's catalog as one flat RecyclerView list of categories, chapters and sections that
 * the user expands and collapses, and lets a section row either select its video or open its exam.
 * The list arrives through a sticky EventBus wrapper in onCatalog; the adapter then inserts or
 * removes child rows in the shared mDatas list and redraws, while expandCategory, expandChapter
 * and currentSection record what is open and what is highlighted. Choosing a section, from a row
 * or from playNext, posts an EventBusSectionEntity. goExam fetches the section's questions over
 * HTTP, posts them as a sticky event and starts DoExamActivity.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusId;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSectionEntity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusVideoCatalogWrapper;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.request.RequestExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.utils.ExamConvertUtil;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayOverBuyCatalogFragment extends BaseFragment {
    ResponseMyClassBean.ClassListBean mCourseBean;
    ResponseMyClassResBean.ResourseListBean mResBean;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Flat display list of category, chapter and section beans in visible order; a row's child
     * rows sit directly after it, and getItemViewType picks the row kind from each element's
     * class.
     */
    ArrayList<Object> mDatas = new ArrayList<>();
    VideoCatalogAdapter mAdapter;

    /**
     * The category and the chapter currently expanded, or null; opening another one first
     * collapses the one held here.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean expandCategory;
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean expandChapter;
    /**
     * Section whose title is highlighted; its categoryId and chapterId also highlight its parent
     * rows, and playNext starts from it.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean currentSection;


    /**
     * Stores the three beans as serializable arguments under the same key strings that
     * initContentView reads back, so the two places must keep matching keys.
     */
    public static PlayOverBuyCatalogFragment getInstance(ResponseMyClassBean.ClassListBean courseBean, ResponseMyClassResBean.ResourseListBean resBean,
                                                         ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean) {
        PlayOverBuyCatalogFragment instance = new PlayOverBuyCatalogFragment();
        Bundle catalogBundle = new Bundle();
        catalogBundle.putSerializable("BUNDLE_EXTRA_COURSE_ENTITY", courseBean);
        catalogBundle.putSerializable("BUNDLE_EXTRA_RES_ENTITY", resBean);
        catalogBundle.putSerializable("BUNDLE_EXTRA_SECTION_ENTITY", sectionBean);
        instance.setArguments(catalogBundle);
        return instance;
    }

    @Override
    public int getContentView() {
        return R.layout.layout_noly_rv_norefresh;
    }

    @Override
    public void initContentView(View viewContent) {
        mCourseBean = (ResponseMyClassBean.ClassListBean) getArguments().getSerializable("BUNDLE_EXTRA_COURSE_ENTITY");
        mResBean = (ResponseMyClassResBean.ResourseListBean) getArguments().getSerializable("BUNDLE_EXTRA_RES_ENTITY");
        currentSection = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) getArguments().getSerializable("BUNDLE_EXTRA_SECTION_ENTITY");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new VideoCatalogAdapter());
        // Registered after mAdapter is set: a sticky catalog already posted is delivered to
        // onCatalog during this call, and onCatalog calls notifyDataSetChanged on mAdapter.
        EventBus.getDefault().register(this);
    }


    /**
     * Renders mDatas with three row kinds; category and chapter rows share the chapter layout and
     * differ only in the bean they bind and what a tap expands.
     */
    class VideoCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int CATEGORY = 0;
        public static final int CHAPTER = 1;
        public static final int SECTION = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == CATEGORY) {
                return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else if (CHAPTER == viewType) {
                return new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else {
                return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_section, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CategoryViewHolder) {
                ResponsePartChapterAndSectionBean.CourseCategoryListBean category = (ResponsePartChapterAndSectionBean.CourseCategoryListBean) mDatas.get(position);
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                categoryViewHolder.chapterTitle.setText(category.categoryName);

                // Expanded rows get the ui_bg background and the open arrow, collapsed ones white
                // and the closed arrow; both branches set every property because holders are
                // reused for other rows.
                if (category.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    categoryViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                } else {
                    holder.itemView.setBackgroundColor(0xffffffff);
                    categoryViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);
                }
                // The category holding the current section is drawn in the main color, matched by
                // id.
                if (currentSection != null && currentSection.categoryId == category.id) {
                    categoryViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    categoryViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.Three4));
                }
                // Tapping toggles the category. Collapsing removes every chapter of it and every
                // section of those chapters from mDatas and clears both expanded markers.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (category.isExpand) {
                            for (int i = 0; i < category.chapterList.size(); i++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterListBean = category.chapterList.get(i);
                                chapterListBean.isExpand = false;
                                // Removing by object does nothing for rows that are not currently
                                // in the list, so sections of closed chapters can be passed here
                                // too.
                                mDatas.remove(chapterListBean);
                                for (int j = 0; j < chapterListBean.sectionList.size(); j++) {
                                    mDatas.remove(chapterListBean.sectionList.get(j));
                                }
                            }
                            expandChapter = null;
                            expandCategory = null;
                        } else {
                            // Inserted right after this row before anything is removed, so
                            // getAdapterPosition still points at this row; the other category's
                            // rows are then removed by object, which does not depend on positions.
                            // Example: a category at position 2 with 3 chapters puts them at 3, 4
                            // and 5.
                            mDatas.addAll(holder.getAdapterPosition() + 1, category.chapterList);
                            // Another open category is closed, and its chapters with it.
                            if (expandCategory != null) {//关闭分类,如果有打开的，就关闭章
                                expandCategory.isExpand = false;
                                for (int i = 0; i < expandCategory.chapterList.size(); i++) {
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterListBean = expandCategory.chapterList.get(i);
                                    chapterListBean.isExpand = false;
                                    mDatas.remove(chapterListBean);
                                    for (int j = 0; j < chapterListBean.sectionList.size(); j++) {
                                        mDatas.remove(chapterListBean.sectionList.get(j));
                                    }
                                }
                            }
                            expandCategory = category;
                        }
                        // The flag is flipped after the branch, so both branches above read the
                        // old state.
                        category.isExpand = !category.isExpand;
                        // A full refresh is used because rows were both added and removed.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            } else if (holder instanceof ChapterViewHolder) {
                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapter = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) mDatas.get(position);
                ((ChapterViewHolder) holder).chapterTitle.setText(chapter.chapterName);
                if (chapter.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    ((ChapterViewHolder) holder).chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                } else {
                    holder.itemView.setBackgroundColor(0xffffffff);
                    ((ChapterViewHolder) holder).chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);
                }
                // The chapter title highlight follows the same rule, matched on chapterId.
                if (currentSection != null && currentSection.chapterId == chapter.chapterId) {
                    ((ChapterViewHolder) holder).chapterTitle.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    ((ChapterViewHolder) holder).chapterTitle.setTextColor(getResources().getColor(R.color.Three4));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the category toggle one level down: collapsing removes this
                        // chapter's sections, expanding inserts them after this row and removes
                        // the sections of the chapter held in expandChapter.
                        if (chapter.isExpand) {
                            for (int i = 0; i < chapter.sectionList.size(); i++) {
                                mDatas.remove(chapter.sectionList.get(i));
                            }
                            expandChapter = null;
                        } else {
                            mDatas.addAll(holder.getAdapterPosition() + 1, chapter.sectionList);
                            if (expandChapter != null) {//如果有打开的章，就关闭其节
                                expandChapter.isExpand = false;
                                for (int i = 0; i < expandChapter.sectionList.size(); i++) {
                                    mDatas.remove(expandChapter.sectionList.get(i));
                                }
                            }
                            expandChapter = chapter;
                        }
                        // Flipped after the branch, as with categories, so the branches read the
                        // old state.
                        chapter.isExpand = !chapter.isExpand;
                        mAdapter.notifyDataSetChanged();
                    }
                });

            } else {
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) mDatas.get(position);
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.sectionTitle.setText(section.sectionName);
                // Without sectionVideoUrl2 the row shows no play icon and no video label; it then
                // shows the text flag when sectionLink1 is empty too, or the exam button when it
                // has one.
                if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                    sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(section.sectionLink1)) {
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.sectionTxtFlag.setText("暂未更新");
                        sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                    } else {
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                        //在经销商为1050635时候，才判断
                        sectionViewHolder.tvGoExam.setVisibility(View.VISIBLE);
                    }

                } else {//有视频
                    // With a video, the play icon appears only when there is no exam link,
                    // otherwise the exam button takes its place; the video label is shown in both
                    // cases.
                    if (TextUtils.isEmpty(section.sectionLink1)) {
                        sectionViewHolder.sectionFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                    } else {
                        sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                        //在经销商为1050635时候，才判断
                        sectionViewHolder.tvGoExam.setVisibility(View.VISIBLE);
                    }

                    sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.VISIBLE);
                }
                // Section highlight is matched on sectionId, using the Three6 color for the rest
                // instead of Three4.
                if (currentSection != null && currentSection.sectionId == section.sectionId) {
                    sectionViewHolder.sectionTitle.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    sectionViewHolder.sectionTitle.setTextColor(getResources().getColor(R.color.Three6));
                }
                // For any build whose dealerId is not 1050635 the exam button and video label are
                // hidden again, overriding the choices above.
                if (1050635 != BuildConfig.dealerId) {
                    sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.GONE);
                }
                // The exam button opens this section's exam whether or not the row has a video.
                sectionViewHolder.tvGoExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goExam(section);
                    }
                });
                // Row tap: no video and no link shows a toast, no video with a link opens the
                // exam, and a video makes this the current section, redraws the highlights and
                // posts it over EventBus.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                            if (TextUtils.isEmpty(section.sectionLink1)) {
                                ToastUtils.ToastShort(mContext, "本小节尚未更新");
                            } else {
                                goExam(section);
                            }
                        } else {
                            currentSection = section;
                            mAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new EventBusSectionEntity(section));
                        }

                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Maps each element's class to a row kind; onCreateViewHolder picks the holder from it,
         * while onBindViewHolder branches on the holder's class.
         */
        @Override
        public int getItemViewType(int position) {
            Object o = mDatas.get(position);
            if (o instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean) {
                return CATEGORY;
            } else if (o instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) {
                return CHAPTER;
            } else if (o instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) {
                return SECTION;
            }
            return CATEGORY;
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;
            @BindView(R.id.chapter_title)
            TextView chapterTitle;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class ChapterViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;
            @BindView(R.id.chapter_title)
            TextView chapterTitle;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class SectionViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.section_title)
            TextView sectionTitle;
            @BindView(R.id.tv_video)
            TextView tvVideo;
            @BindView(R.id.tv_goExam)
            TextView tvGoExam;
            @BindView(R.id.section_txt_flag)
            TextView sectionTxtFlag;
            @BindView(R.id.section_flag)
            ImageView sectionFlag;

            public SectionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The play icon is set once here; binding only toggles its visibility.
                sectionFlag.setImageResource(R.drawable.icon_audition_play);
            }
        }
    }


    /**
     * Sticky, so the latest catalog posted before this fragment registered is still delivered, on
     * the main thread. A null or empty wrapper leaves the current list unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCatalog(EventBusVideoCatalogWrapper data) {
        if (data != null && data.datas.size() > 0) {
            // The expanded markers are rebuilt from the incoming isExpand flags so later taps
            // collapse the right rows; if several are flagged, the last one in the list wins.
            for (int i = 0; i < data.datas.size(); i++) {
                Object o = data.datas.get(i);
                if (o instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean) {
                    if (((ResponsePartChapterAndSectionBean.CourseCategoryListBean) o).isExpand) {
                        expandCategory = (ResponsePartChapterAndSectionBean.CourseCategoryListBean) o;
                    }
                }
                if (o instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) {
                    if (((ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) o).isExpand) {
                        expandChapter = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) o;
                    }
                }
            }
            // The list is replaced, not merged; it holds the same bean objects as the wrapper, so
            // later expand toggles change those objects.
            mDatas.clear();
            mDatas.addAll(data.datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves to the next section of the current section's chapter. Only chapters present in mDatas
     * are searched, so if the chapter's category is collapsed nothing happens, and it never moves
     * on into the following chapter.
     */
    public void playNext() {
        if (currentSection != null) {
            int index = -1;
            ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean belongChapter = null;
            // The labelled break leaves both loops at the first chapter containing a section with
            // the current sectionId; index is that section's position in the chapter's
            // sectionList, not in mDatas.
            search:
            for (int i = 0; i < mDatas.size(); i++) {
                Object o = mDatas.get(i);
                if (o instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) {
                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapter = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) o;
                    for (int j = 0; j < chapter.sectionList.size(); j++) {
                        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section = chapter.sectionList.get(j);
                        if (currentSection.sectionId == section.sectionId) {
                            index = j;
                            belongChapter = chapter;
                            break search;
                        }
                    }
                }
            }
            if (index != -1 && belongChapter != null) {
                // Example: with three sections and the current one at index 2, 2 equals 3 - 1, so
                // a toast is shown; at index 1 the section at index 2 is played.
                if (index == belongChapter.sectionList.size() - 1) {//已经是本章最后一节
                    ToastUtils.ToastShort(mContext, "已经是本章的最后一节");
                    return;
                } else {//可以播放下一节
                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section = belongChapter.sectionList.get(index + 1);
                    // Like a tapped row, a section without a video is not made current.
                    if (section != null && !TextUtils.isEmpty(section.sectionVideoUrl2)) {
                        currentSection = section;
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusSectionEntity(section));
                        // Unlike a row tap, the section id is also posted as an EventBusId.
                        EventBus.getDefault().post(new EventBusId(section.sectionId));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initContentView so the fragment receives no events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the exam for a section: sectionLink1 holds the numeric id sent in the request, and the
     * questions in the response are handed on to DoExamActivity.
     */
    private void goExam(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        // Cancels any earlier request made under cancelTag before starting a new one.
        KalleHttpRequest.cancle(cancelTag);
        int tempSectionId = 0;
        try {
            // A parse failure leaves 0, which is rejected below; for example "42" gives 42, while
            // null or "abc" gives 0 and a toast.
            tempSectionId = Integer.valueOf(section.sectionLink1);
        } catch (Exception e) {
        }
        if (tempSectionId == 0) {
            ToastUtils.ToastShort(mContext, "未知错误请稍后重试");
            return;
        }
        final int sectionId = tempSectionId;
        // The user id is read from shared preferences under SP_USERID.
        final int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // onStart and onFinish show and hide the progress dialog around the request.
        KalleHttpRequest.request(new RequestExamBean(userId, sectionId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseExamBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseExamBean.class);
                // Goes on only with status code 200 and at least one question; any other response,
                // including one Gson could not parse, shows the same toast.
                if (bean != null && bean.statusCode == 200 && bean.section != null && bean.section.examList != null && bean.section.examList.size() > 0) {
                    ArrayList<ExamBean> examList = ExamConvertUtil.convert(bean.section.examList);
                    // Posted sticky so a subscriber that registers later, after the activity
                    // starts, still receives the converted list.
                    EventBus.getDefault().postSticky(examList);
                    // Chapter and section names come from the tapped bean, while the id is the
                    // parsed sectionLink1 value rather than section.sectionId.
                    ExamIntentConfigBean intentBean = new ExamIntentConfigBean(section.chapterId, sectionId, section.chapterName, section.sectionName);
                    intentBean.score = bean.section.sectionExamScore;
                    intentBean.examNum = bean.section.sectionExamNum;
                    DoExamActivity.toThis(mContext, 0, 11, intentBean);
                } else {
                    ToastUtils.ToastShort(mContext, "试题数据请求错误");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The toast shows the exception's own message.
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }
}
