/*
 * Screen that lists two rows, each showing the same fixed remote image loaded with Glide.
 * getContentResId supplies the layout and initView makes the status bar translucent and attaches
 * the adapter to the ButterKnife-bound RecyclerView. Tapping the left title icon closes the
 * screen, and toThis is the static way to open it.
 */
package com.bellanix.agentliveapp.project2.video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

public class TeacherActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 30);
        // LinearLayoutManager lays rows out as a single vertical column by default.
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(new TeacherAdapter());
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_teacher;
    }

    @OnClick({R.id.title_iv_left, R.id.title_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                // finish() removes this screen, returning to whatever was beneath it in the back
                // stack.
                finish();
                break;
            case R.id.title_txt:
                break;
        }
    }

    /**
     * Builds the explicit Intent here so callers only need a Context.
     */
    public static void toThis(Context context) {
        context.startActivity(new Intent(context, TeacherActivity.class));
    }

    class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder> {

        @Override
        public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving attachment to RecyclerView.
            return new TeacherViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_teacher,parent,false));
        }

        /**
         * Every position loads the same URL, so both rows look identical.
         */
        @Override
        public void onBindViewHolder(TeacherViewHolder holder, int position) {
            // mContext is the Activity, so Glide ties the load to its lifecycle.
            Glide.with(mContext).load("http://images.example/181025151258655896.jpg").into(holder.ivCover);
        }

        @Override
        public int getItemCount() {
            // The row count is fixed at 2 rather than taken from any data list.
            return 2;
        }

        /**
         * Looks up the cover ImageView once per inflated row, so rebinding a recycled row skips
         * findViewById.
         */
        class TeacherViewHolder extends RecyclerView.ViewHolder{
            ImageView ivCover;
            public TeacherViewHolder(View itemView) {
                super(itemView);
                ivCover = itemView.findViewById(R.id.iv_cover);
            }
        }
    }
}
