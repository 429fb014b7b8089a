/*
 * Lets the user rate and comment on a letter or one of its items, then submits the answers.
 * loadData sends the letter and item ids from the intent to evaluationInfo. onTaskSuccess sorts
 * the returned elements by evaluationType: overall rating (1), per-aspect ratings in the recycler
 * (2), a free-text box (11), and single or multiple choice views (21/23 and 22/24) added to
 * mChoiceLayout. On commit, getCommitData reads the rating bar, each aspect grade, each choice
 * view and the text box back into commit models. If any required part is blank it returns null,
 * and a toast is shown instead of sending.
 */
package com.garrofen.mocha.module.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.letter.CommentElementModel;
import com.garrofen.mocha.model.letter.CommentLetterModel;
import com.garrofen.mocha.model.letter.CommentObjectModel;
import com.garrofen.mocha.model.letter.CommentProductModel;
import com.garrofen.mocha.model.letter.CommitCommentElementModel;
import com.garrofen.mocha.module.letter.comment.CommentDetailsAdapter;
import com.garrofen.mocha.module.letter.comment.CommentItemVC;
import com.garrofen.mocha.module.letter.comment.MultiChoiceVC;
import com.garrofen.mocha.module.letter.comment.SingleChoiceVC;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.TextLimitHelper;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;
import com.garrofen.mocha.widget.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

public class LetterCommentActivity extends BaseInitActivity {

    private static final String EXTRA_LETTER_ID = "extra_letter_id";
    private static final String EXTRA_LETTER_ITEM_ID = "extra_letter_item_id";
    /**
     * Log tag used each time getCommitData rejects incomplete input.
     */
    public static final String NOT_COMPLETE_TAG = "Not_complete_comment";

    @BindView(R.id.comment_title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.comment_recycler_details)
    RecyclerView mDetailsRecyclerView; //分解项表示

    @BindView(R.id.comment_txt_title)
    TextView mTitleTxt;

    @BindView(R.id.comment_img_pic)
    SimpleDraweeView mPicImg;

    @BindView(R.id.comment_rating_total)
    ProperRatingBar mTotalRating; //总评

    @BindView(R.id.comment_divider)
    View mCommentDivider;

    @BindView(R.id.comment_layout_choice)
    LinearLayout mChoiceLayout; //表态、详细点评

    @BindView(R.id.comment_edt_content)
    EditText mTotalGapEdt; //美的点评、槽点吐露

    @BindView(R.id.comment_hint)
    TextView mCommentHint; //美的点评、槽点吐露hint

    @BindView(R.id.comment_txt_limit_total)
    TextView mLimitTotalTxt;

    private CommentDetailsAdapter mCommentDetailsAdapter;

    /**
     * Hold the type-11 and type-1 elements from the last load. Either one stays null when the
     * response had none, and getCommitData then skips that part.
     */
    private CommentElementModel mTotalGap,mTotalElement;

    /**
     * Both ids go into the extras; loadData reads them back with a default of 0.
     */
    public static void start(Context context, int id, int itemId) {
        Intent intent = new Intent(context, LetterCommentActivity.class);
        intent.putExtra(EXTRA_LETTER_ID, id);
        intent.putExtra(EXTRA_LETTER_ITEM_ID, itemId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.letter_activity_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCommentDetailsAdapter = new CommentDetailsAdapter(new ArrayList<CommentElementModel>());
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        mDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        mDetailsRecyclerView.addItemDecoration(new LinearItemDecoration(getContext(),R.color.transparent,R.dimen.letter_comment_detail_divider));
        mDetailsRecyclerView.setAdapter(mCommentDetailsAdapter);

        // Passes a 600 limit and the counter view mLimitTotalTxt to TextLimitHelper for the
        // free-text box.
        new TextLimitHelper(mTotalGapEdt).setLimit(600,mLimitTotalTxt);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                // The back button closes the screen without submitting anything.
                finish();
            }

            @Override
            public void onRightBtnClick(View view) {

            }
        });
    }

    @OnClick(R.id.comment_txt_commit)
    public void onClickCommit(final View v){
        List<CommitCommentElementModel> commitData = getCommitData();
        // A null result means some required answer is missing, so nothing is sent.
        if(commitData == null) {
            ToastUtils.showToast(v.getContext(),R.string.letter_comment_not_complete);
        }else{
            // The loading layout stays up until the request's onTaskFinish hides it.
            showLoadingLayout();
            ApiManager.getInstance(v.getContext()).letterCommitEvaluation(commitData, new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object result) {
                    ToastUtils.showToast(v.getContext(),R.string.commit_success);
                    // The screen closes only after a successful submit.
                    finish();
                }

                @Override
                public void onTaskFailed(GsonModel errorModel) {

                }

                @Override
                public void onTaskFinish() {
                    hideLoadingLayout();
                }
            });
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each id falls back to 0 when its extra is missing.
        int letterId = getIntent().getIntExtra(EXTRA_LETTER_ID,0);
        int itemId = getIntent().getIntExtra(EXTRA_LETTER_ITEM_ID,0);
        ApiManager.getInstance(getContext()).evaluationInfo(letterId,itemId,this);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        CommentObjectModel commentObjectVO = (CommentObjectModel) result;
        // A null response or an empty evaluation list leaves the screen unfilled.
        if(commentObjectVO != null && !ListUtils.isEmpty(commentObjectVO.evaluationList)){
            List<CommentElementModel> details = new ArrayList<>();
            List<CommentElementModel> choiceItems = new ArrayList<>();
            for (CommentElementModel commentModel:commentObjectVO.evaluationList){
                // Types not listed in the switch are ignored.
                switch (commentModel.evaluationType){
                    case 1://总评

                        mTotalElement = commentModel;
                        // Prefills the overall stars from the saved value.
                        mTotalRating.setRating(ParseUtils.parseInt(mTotalElement.evaluationValue));

                        break;
                    case 2://分解项点评
                        details.add(commentModel);
                        break;
                    case 11:
                        // If several elements share type 1 or type 11, the last one in the list is
                        // kept.
                        mTotalGap = commentModel;
                        if(mTotalGap != null){
                            mCommentHint.setText(mTotalGap.evaluationOption);
                            mTotalGapEdt.setText(TextUtils.isEmpty(mTotalGap.evaluationValue) ? "" : mTotalGap.evaluationValue);
                        }
                        break;
                    case 21:
                    case 23://单选
                        // The divider appears only when at least one choice element exists.
                        mCommentDivider.setVisibility(View.VISIBLE);
                        choiceItems.add(commentModel);
                        break;
                    case 22:
                    case 24://多选
                        mCommentDivider.setVisibility(View.VISIBLE);
                        choiceItems.add(commentModel);
                        break;
                }
            }

            // Letter info takes priority; otherwise the product info is shown, and showProductInfo
            // accepts null.
            if(commentObjectVO.beautyLetter != null){
                showLetterInfo(commentObjectVO.beautyLetter);
            }else{
                showProductInfo(commentObjectVO.beautyLetterItem);
            }

            mCommentDetailsAdapter.setList(details);
            showChoiceItems(choiceItems);
        }
    }

    private void showLetterInfo(CommentLetterModel model){
        getResources().getDimensionPixelSize(R.dimen.letter_comment_pic);
        mTitleTxt.setText(model.name);

        // Image width is the screen width minus 100dp. On a 1080px screen at density 3, that is
        // 1080 - 300 = 780px.
        int screenWidth = ViewUtil.getScreenWidth(mContext) - ViewUtil.dpToPx(mContext,100.0F);
        // The aspect ratio is the reciprocal of getImageRatio, which is called with 1.0 as its
        // second argument. A ratio of 0.5 gives 2.
        mPicImg.setAspectRatio(1f / ((float)ImageUrlUtils.getImageRatio(model.listPicURL,1.0)));
        MyImageLoader.getInstance(mContext).loadResizedWithScaleType(mPicImg, model.listPicURL,screenWidth, ScalingUtils.ScaleType.FIT_XY);
    }

    private void showProductInfo(CommentProductModel model){
        // With no product, the title and image are left unset.
        if(model != null){
            getResources().getDimensionPixelSize(R.dimen.letter_comment_pic);
            mTitleTxt.setText(model.itemName);
            int screenWidth = ViewUtil.getScreenWidth(mContext) - ViewUtil.dpToPx(mContext,100.0F);
            mPicImg.setAspectRatio(1f / ((float)ImageUrlUtils.getImageRatio(model.picURL,1.0)));
            MyImageLoader.getInstance(mContext).loadResizedWithScaleType(mPicImg, model.picURL, screenWidth, ScalingUtils.ScaleType.FIT_XY);
        }
    }

    /**
     * 展示表态和详细点评
     */
    private void showChoiceItems(List<CommentElementModel> choiceItems) {
        if(!ListUtils.isEmpty(choiceItems)){
            int size = choiceItems.size();
            CommentItemVC commentItem;
            CommentElementModel model;
            for (int i=0;i<size;i++){
                model = choiceItems.get(i);
                // Types 21 and 23 build a SingleChoiceVC; every other element in choiceItems (22
                // or 24) builds a MultiChoiceVC.
                if(model.evaluationType == 21
                        || model.evaluationType == 23){ //单选
                    commentItem = new SingleChoiceVC(mChoiceLayout,model);
                }else{ //多选
                    commentItem = new MultiChoiceVC(mChoiceLayout,model);
                }
                // getCommitData later recovers each controller from its child view's tag, so each
                // root view added here must carry its CommentItemVC as the tag.
                mChoiceLayout.addView(commentItem.getRootView());
            }
        }
    }

    /**
     * 将填写的内容转换成提交格式，未填写完整时返回null
     */
    private List<CommitCommentElementModel> getCommitData(){
        List<CommitCommentElementModel> models = new ArrayList<>();
        // The overall rating is required only when the response included a type-1 element.
        if(mTotalElement != null){ //总评必填
            CommitCommentElementModel commitModel = mTotalElement.createCommitModel();
            // Zero stars counts as not rated.
            if(mTotalRating.getRating() == 0){
                LogUtils2.log(NOT_COMPLETE_TAG,"null total grade");
                return null;
            }else{
                commitModel.setEvaluationValue(String.valueOf(mTotalRating.getRating()));
                models.add(commitModel);
            }

        }

        CommitCommentElementModel commitModel;
        CommentElementModel model;
        //分解项
        int totalCount = mCommentDetailsAdapter.getAdapterItemCount();
        // Each aspect must have a nonzero grade; the first zero aborts the whole commit.
        for (int i=0;i<totalCount;i++){
            model = mCommentDetailsAdapter.getItem(i);
            commitModel = model.createCommitModel();
            if(model.grade == 0){
                LogUtils2.log(NOT_COMPLETE_TAG,"null details grade");
                return null;
            }else{
                commitModel.setEvaluationValue(String.valueOf(model.grade));
                models.add(commitModel);
            }
        }

        //表态和详细点评
        int choiceCount = mChoiceLayout.getChildCount();
        CommentItemVC commentItemVC;
        for (int i=0;i<choiceCount;i++){
            // The cast relies on each child's tag being its CommentItemVC.
            commentItemVC = (CommentItemVC) mChoiceLayout.getChildAt(i).getTag();
            commitModel = commentItemVC.buildCommitModel();
            // A null from buildCommitModel marks an unanswered choice and rejects the whole
            // commit.
            if(commitModel == null){
                return null;
            }
            models.add(commitModel);
        }


        //美的点评或槽点吐露
        if(mTotalGap != null){
            // Only an empty box is rejected; text made only of spaces still passes the length
            // check.
            if(mTotalGapEdt.length() == 0){
                LogUtils2.log(NOT_COMPLETE_TAG,"null total gap");
                return null;
            }else{
                commitModel = mTotalGap.createCommitModel();
                commitModel.setEvaluationValue(mTotalGapEdt.getText().toString());
                models.add(commitModel);
            }
        }

        // Models are ordered overall, aspects, choices, text. One rating, two aspects, one choice
        // and the text box give five models.
        return models;
    }


    /**
     * Only type 1 is applied, setting the stars from the stored value; all other types fall
     * through.
     */
    private void setViewData(List<CommentElementModel> models){
        for (CommentElementModel model:models){
            switch (model.evaluationType){
                case 1://总评
                    mTotalRating.setRating(ParseUtils.parseInt(model.evaluationValue));
                    break;
            }
        }
    }


}
