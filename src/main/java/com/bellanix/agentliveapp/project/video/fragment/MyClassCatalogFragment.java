/*
 * Shows a course's catalog as one scrolling list of categories that open into chapters, and
 * chapters that open into sections. initData reads the course id from the arguments and requests
 * the catalog. The response is walked to copy parent ids and names onto each child, and only its
 * categories are put into the flat list mDatas. Clicks on rows then insert or remove child objects
 * in that same list, and the adapter decides each row's type by the class of the object at that
 * position. A section row either hands the list and section to the host activity for playback or
 * fetches its questions through goExam and opens the exam screen.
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
import com.bellanix.agentliveapp.project.model.eventbus.EventBusVideoCatalogWrapper;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.request.RequestExamBean;
import com.bellanix.agentliveapp.project.model.request.RequestMyClassCatalogBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.activity.MyClassDetailActivity;
import com.bellanix.agentliveapp.project.video.activity.MyCourseDetailActivity;
import com.bellanix.agentliveapp.utils.ExamConvertUtil;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyClassCatalogFragment extends BaseFragment {
    /**
     * Factory that stores the id in the arguments bundle, where initData reads it back under the
     * same key.
     */
    public static final MyClassCatalogFragment getInstance(int resId){
        MyClassCatalogFragment fragment=new MyClassCatalogFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("BUNDLE_EXTRA_ID",resId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    MyClassCatalogAdapter mAdapter;
    /**
     * Flat display list mixing category, chapter and section objects in screen order. Adapter
     * positions index straight into it, and expanding or collapsing a row works by inserting or
     * removing objects here.
     */
    ArrayList<Object> mDatas=new ArrayList<>();

    /**
     * The category and the chapter left open most recently, or null. Opening another category or
     * chapter uses these to close the old one first.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean expandCategory;
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean expandChapter;

    /**
     * Course id sent in the catalog request. It is taken from the arguments in initData.
     */
    int resId;

    @Override
    public void initContentView(View viewContent) {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // mAdapter is assigned here and used by requestData's success handler, so it must exist
        // before a catalog response arrives.
        rvContent.setAdapter(mAdapter=new MyClassCatalogAdapter());
    }

    @Override
    public void initData() {
        resId= getArguments().getInt("BUNDLE_EXTRA_ID");
        requestData();
    }

    /**
     * Loads the catalog with the shared cancelTag. The loading dialog opens in onStart and closes
     * in onFinish, so it covers both the success and the failure outcome.
     */
    private void requestData() {
        KalleHttpRequest.request(new RequestMyClassCatalogBean(resId), cancelTag,
                new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String result) {
                        L.Li(result);
                        // A successful reply clears any network error view left by an earlier
                        // failure.
                        hideNetError();
                        ResponsePartChapterAndSectionBean bean=GsonWrapper.instanceOf().parseJson(result,ResponsePartChapterAndSectionBean.class);
                        // The catalog counts as loaded only with status 200 and at least one
                        // category. For example, status 200 with an empty category list falls to
                        // the empty-state message below.
                        if (null!=bean&&bean.statusCode==200&&null!=bean.courseCategoryList&&bean.courseCategoryList.size()>0) {
                            for (int i = 0; i < bean.courseCategoryList.size(); i++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean categoryListBean=bean.courseCategoryList.get(i);
                                // A missing list becomes an empty one, so the rows open and close
                                // with nothing beneath them.
                                if (null==categoryListBean.chapterList) {
                                    categoryListBean.chapterList=new ArrayList<>();
                                }
                                if (null!=categoryListBean.chapterList&&categoryListBean.chapterList.size()>0) {
                                    for (int j = 0; j < categoryListBean.chapterList.size(); j++) {
                                        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterListBean=categoryListBean.chapterList.get(j);
                                        if (null==chapterListBean.sectionList) {
                                            chapterListBean.sectionList=new ArrayList<>();
                                        }

                                        // The category name and id are copied down to each
                                        // chapter, and chapter and category data down to each
                                        // section. A section alone, as passed to goExam or to the
                                        // host's startPlayActivity, then carries its chapter id
                                        // and name without a walk back up the tree.
                                        chapterListBean.categoryName=categoryListBean.categoryName;
                                        chapterListBean.categoryId=categoryListBean.id;

                                        if (null!=chapterListBean.sectionList&&chapterListBean.sectionList.size()>0) {
                                            for (int k = 0; k < chapterListBean.sectionList.size(); k++) {
                                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionListBean=chapterListBean.sectionList.get(k);
                                                sectionListBean.chapterId=chapterListBean.chapterId;
                                                sectionListBean.chapterName=chapterListBean.chapterName;
                                                sectionListBean.categoryId=categoryListBean.id;
                                            }
                                        }
                                    }
                                }
                            }

                            // Only the top-level categories go into the list. Chapters and
                            // sections enter it later, when their parent row is clicked.
                            mDatas.clear();
                            mDatas.addAll(bean.courseCategoryList);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            // Shown for any unusable reply: a failed parse, a non-200 status, or
                            // no categories.
                            showNotData("还未更新");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Transport failures show the exception's message in the network error
                        // view, while bad replies take the empty-state path above.
                        showNetError(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        stopMyDialog();
                    }
                }
        );
    }

    @Override
    public int getContentView() {
        return R.layout.layout_noly_rv_norefresh;
    }

    /**
     * Adapter over mDatas. Row types come from the class of each object, and click handlers change
     * mDatas and then rebind every row.
     */
    class MyClassCatalogAdapter extends RecyclerView.Adapter{
        public static final int CATEGORY=0;
        public static final int CHAPTER=1;
        /**
         * View type constants returned by getItemViewType and switched on in onCreateViewHolder.
         */
        public static final int SECTION=2;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Categories and chapters share the same item layout, and only the holder class differs.
            return CATEGORY==viewType?new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter,parent,false))
                    : CHAPTER==viewType?new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter,parent,false))
                    : new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_section,parent,false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            //展示大类
            if (holder instanceof CategoryViewHolder) {
                // The holder class, chosen from the view type, guarantees that the object at this
                // position is a category.
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean category = (ResponsePartChapterAndSectionBean.CourseCategoryListBean) mDatas.get(position);
                final CategoryViewHolder categoryViewHolder= (CategoryViewHolder) holder;

                categoryViewHolder.chapterTitle.setText(category.categoryName);
                // An open row gets the tinted background and the open arrow, and a closed row gets
                // white and the closed arrow. Both branches set both properties so a recycled
                // holder never keeps the other state's look.
                if (category.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    categoryViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);

                } else {
                    holder.itemView.setBackgroundColor(0XFFFFFFFF);
                    categoryViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);

                }

                // Listeners are set again on every bind, so each one captures the item now shown
                // at this position and not the item of an earlier bind of a recycled holder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing a category also removes every chapter and section beneath it.
                        // The chapters' flags are cleared so they reopen collapsed. requestData
                        // leaves no chapter or section list null.
                        if (category.isExpand) {//如果展开，需要关闭，对子子项目不做展开折叠处理，统一移除
                            // remove(Object) finds each child wherever it sits in mDatas and does
                            // nothing for a child not in the list. Sections of chapters that were
                            // never opened are therefore removed harmlessly.
                            for (int i = 0; i < category.chapterList.size(); i++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterListBean=category.chapterList.get(i);
                                chapterListBean.isExpand=false;
                                mDatas.remove(chapterListBean);//移除所有展开的子项目

                                //章节也需要处理，节全部移除
                                for (int j = 0; j < chapterListBean.sectionList.size(); j++) {
                                    mDatas.remove(chapterListBean.sectionList.get(j));
                                }
                            }

                            expandChapter = null;
                            expandCategory = null;
                        } else {//如果没展开，将该大类展开
                            // Chapters are inserted right after the clicked row. For example, with
                            // [A, B, C] and B clicked at position 1 with chapters b1 and b2, the
                            // list becomes [A, B, b1, b2, C].
                            mDatas.addAll(holder.getAdapterPosition() + 1, category.chapterList);

                            // The earlier category is closed after the insert. Because removal
                            // goes by object, the shifted positions don't matter: from [A, a1, B,
                            // C] with A open, clicking B gives [A, a1, B, b1, b2, C] and then [A,
                            // B, b1, b2, C].
                            if (null != expandCategory) {
                                //收起之前展开的项目
                                expandCategory.isExpand = false;

                                //章节也需要处理，节全部移除
                                for (int i = 0; i < expandCategory.chapterList.size(); i++) {
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterListBean=expandCategory.chapterList.get(i);
                                    chapterListBean.isExpand=false;
                                    mDatas.remove(chapterListBean);

                                    //节
                                    for (int j = 0; j < chapterListBean.sectionList.size(); j++) {
                                        mDatas.remove(chapterListBean.sectionList.get(j));
                                    }
                                }
                            }

                            expandCategory = category;
                        }

                        //状态取反
                        category.isExpand = !category.isExpand;

                        // The rows were inserted and removed without position-specific
                        // notifications, so a full rebind is used. It refreshes positions, arrows
                        // and backgrounds together.
                        notifyDataSetChanged();
                    }
                });
            }else if (holder instanceof ChapterViewHolder){//展示章
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapter = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) mDatas.get(position);
                ((ChapterViewHolder)holder).chapterTitle.setText(chapter.chapterName);
                if (chapter.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    ((ChapterViewHolder)holder).chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);

                } else {
                    holder.itemView.setBackgroundColor(0XFFFFFFFF);
                    ((ChapterViewHolder)holder).chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);

                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // sectionList is never null here: requestData makes a missing one empty.
                        if (chapter.isExpand) {
                            // Closing a chapter removes only its own sections. The rows of other
                            // chapters and categories stay in place.
                            for (int i = 0; i < chapter.sectionList.size(); i++) {
                                mDatas.remove(chapter.sectionList.get(i));
                            }

                            expandChapter = null;
                        } else {
                            // Same pattern as for categories: the sections go right below the
                            // chapter, and then the previously opened chapter's sections are taken
                            // out by object.
                            mDatas.addAll(holder.getAdapterPosition() + 1, chapter.sectionList);

                            if (null != expandChapter) {
                                expandChapter.isExpand = false;

                                for (int i = 0; i < expandChapter.sectionList.size(); i++) {
                                    mDatas.remove(expandChapter.sectionList.get(i));
                                }
                            }

                            // Only the chapter and its sections are tracked here. Opening a
                            // chapter under another category leaves that category open.
                            expandChapter = chapter;
                        }
                        // As with categories, one flip serves both branches: an open chapter ends
                        // closed and a closed one ends open.
                        chapter.isExpand = !chapter.isExpand;

                        notifyDataSetChanged();
                    }
                });


            } else {//展示节
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section=(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) mDatas.get(position);
                SectionViewHolder sectionViewHolder= (SectionViewHolder) holder;

                sectionViewHolder.sectionTitle.setText(section.sectionName);
                // examAble 0 labels the button as practice, and any other value labels it as an
                // exam.
                if (section.examAble == 0) {
                    sectionViewHolder.tvGoExam.setText("做题");
                } else {
                    sectionViewHolder.tvGoExam.setText("考试");
                }

                // Visibility follows from the two fields. With a video and no link, only the play
                // icon shows. With a video and a link, the video and exam buttons show. With
                // neither, the text flag shows a not-yet-updated notice. With only a link, only
                // the exam button shows.
                if (!TextUtils.isEmpty(section.sectionVideoUrl2)) {//有视频地址
                    if (TextUtils.isEmpty(section.sectionLink1)) {
                        sectionViewHolder.sectionFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.tvVideo.setVisibility(View.GONE);
                        sectionViewHolder.tvGoExam.setVisibility(View.GONE);

                    } else {
                        sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                        sectionViewHolder.tvGoExam.setVisibility(View.VISIBLE);
                        sectionViewHolder.tvVideo.setVisibility(View.VISIBLE);
                    }

                    sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);

                }else{//无视频地址
                    sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.GONE);

                    if(TextUtils.isEmpty(section.sectionLink1)){
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.sectionTxtFlag.setText("暂未更新");
                        sectionViewHolder.tvGoExam.setVisibility(View.GONE);

                    }else {
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                        sectionViewHolder.tvGoExam.setVisibility(View.VISIBLE);
                    }

                }

                // Builds whose dealerId differs from this constant hide the exam and video buttons
                // whatever was set above. The play icon and the text flag are left as set.
                if (BuildConfig.dealerId.intValue()!=1050635) {//仅指定经销商显示做题和视频标记
                    sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.GONE);
                }

                //监听
                sectionViewHolder.tvGoExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The exam button always goes to goExam, while a tap on the whole row
                        // depends on which fields are present, as below.
                        goExam(section);
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row without a video URL opens the exam when it has a link, and shows a
                        // not-updated toast when it has no link either. A row with a video URL
                        // posts the whole list as a sticky event and asks the host activity to
                        // play the section. In any other host, nothing is started after the post.
                        if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                            if (TextUtils.isEmpty(section.sectionLink1)) {
                                ToastUtils.ToastShort(mContext,"本小节尚未更新");
                            }else{
                                goExam(section);
                            }
                        }else{
                            //1.通过总线传递列表
                            EventBus.getDefault().postSticky(new EventBusVideoCatalogWrapper(mDatas));

                            //2.调用宿主点击列表Item方法
                            if (getActivity() instanceof MyClassDetailActivity) {
                                ((MyClassDetailActivity)getActivity()).startPlayActivity(section);

                            }else if(getActivity() instanceof MyCourseDetailActivity){
                                ((MyCourseDetailActivity)getActivity()).startPlayActivity(section);
                            }
                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // The count follows mDatas, so it grows and shrinks as rows are opened and closed.
            return mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The row type is chosen from the runtime class of the list entry, checked in order:
            // category, chapter, section.
            if(mDatas.get(position) instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean){
                return CATEGORY;
            }else if(mDatas.get(position) instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean){
                return CHAPTER;
            }else if(mDatas.get(position) instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean){
                return SECTION;
            }else{
                // Any other object falls back to the category type.
                return CATEGORY;
            }
        }

         /**
          * Category and chapter holders bind the same two views from the shared item layout, but
          * as separate classes. onBindViewHolder tells the two row kinds apart by holder class.
          */
         class CategoryViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.chapter_title)
            TextView chapterTitle;
            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;


            public CategoryViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

         class ChapterViewHolder extends RecyclerView.ViewHolder{
             @BindView(R.id.chapter_title)
             TextView chapterTitle;
             @BindView(R.id.chapter_expand_flag)
             ImageView chapterExpandFlag;

             /**
              * Binds the title and arrow views from the row layout. onBindViewHolder sets their
              * text and arrow on each bind.
              */
             public ChapterViewHolder(View itemView) {
                 super(itemView);
                 ButterKnife.bind(this,itemView);
             }
         }

         class SectionViewHolder extends RecyclerView.ViewHolder{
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

             /**
              * Binds the section row's five views from the row layout.
              */
             public SectionViewHolder(View itemView) {
                 super(itemView);
                 ButterKnife.bind(this,itemView);

                 // Every section row uses the same play icon, so it is set once when the holder is
                 // created. Binding only changes its visibility.
                 sectionFlag.setImageResource(R.drawable.icon_audition_play);

             }
         }
    }

    /**
     * Reads the section's link as an exam section id, requests its questions, and opens the exam
     * screen. Any catalog request still running under the same tag is cancelled first, so its
     * callbacks can't fire while the exam loads.
     */
    private void goExam(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        KalleHttpRequest.cancle(cancelTag);

        // Stays 0 when sectionLink1 is null, empty or not an integer, because the parse exception
        // is caught and ignored. For example, "12" gives 12 and "abc" gives 0.
        int tempSectionId=0;
        try {
            tempSectionId=Integer.valueOf(section.sectionLink1);
        } catch (Exception e) {
        }

        // A result of 0 is treated as having no usable id, so no request is sent.
        if (tempSectionId==0) {
            ToastUtils.ToastShort(mContext,"未知错误请稍后重试");
        }else{
            // The user id comes from the user preferences file and is sent together with the
            // section id.
            int userId= SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
            int sectionId=tempSectionId;
            KalleHttpRequest.request(new RequestExamBean(userId, sectionId), cancelTag,
                    new OnResponseListener() {
                        @Override
                        public void onStart() {
                            startMyDialog();
                        }

                        @Override
                        public void onSucess(String result) {
                            L.Li(result);
                            ResponseExamBean bean= GsonWrapper.instanceOf().parseJson(result,ResponseExamBean.class);
                            // Questions are used only with status 200 and a non-empty exam list.
                            // Any other reply shows the question-data error toast.
                            if (null!=bean&&bean.statusCode==200&&null!=bean.section&&null!=bean.section.examList&&bean.section.examList.size()>0) {
                                // Posting the converted list as a sticky event keeps it available
                                // to subscribers that register after the post, such as a screen
                                // started just below.
                                ArrayList<ExamBean> examList= ExamConvertUtil.convert(bean.section.examList);

                                //考题
                                EventBus.getDefault().postSticky(examList);

                                //考题额外参数
                                ExamIntentConfigBean intentBean=new ExamIntentConfigBean(section.chapterId,sectionId,section.chapterName,section.sectionName);
                                // The score and question count from the reply are added to the
                                // chapter and section data the constructor received.
                                intentBean.score=bean.section.sectionExamScore;
                                intentBean.examNum=bean.section.sectionExamNum;


                                //启动考试页面
                                if (section.examAble==1) {//考试
                                    // examAble 1 starts the screen with the mode value 11, and
                                    // every other value starts it in practice mode.
                                    DoExamActivity.toThis(mContext,0,11,intentBean);
                                }else {//做题
                                    DoExamActivity.toThis(mContext,0,DoExamActivity.MODE_PRACTICE,intentBean);
                                }

                            }else{
                                ToastUtils.ToastShort(mContext,"试题数据请求错误");
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // A failed request shows the exception's message as a toast, and the
                            // dialog is closed in onFinish.
                            ToastUtils.ToastShort(mContext,e.getMessage());
                        }

                        @Override
                        public void onFinish() {
                            stopMyDialog();
                        }
                    }
            );
        }
    }
}
