/*
 * Shows the emails of one category in a swipeable list and passes user actions to the presenter.
 * The category comes from the fragment arguments. Its id filters the first page load, each
 * load-more request and the search screen opened from the list header. Swipe-menu taps collect,
 * share, delete or mark-read the touched email, each followed by an item refresh. After a delete,
 * an undo icon can start a 4000 ms countdown that commits the deletion through the presenter;
 * onStop commits it at once. An event-bus message reloads the list for another category.
 */
package com.cydarix.loveurmail.ui.discover.discovercategory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DialogUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.model.entity.SearchParamBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.ui.mainpage.main.EmailListAdapter;
import com.cydarix.loveurmail.ui.mainpage.search.SearchActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class DiscoverCategoryFragment extends BaseFragment<DiscoverCategoryPresenter> implements DiscoverCategoryContract.View {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.swipe_menu_rv_category)
    SwipeMenuRecyclerView mSwipeMenuRvCategory;
    @BindView(R.id.iv_revocation)
    ImageView iv_revocation;

    /**
     * The instance attached to the list in initData; the data accessors and swipe handlers below
     * read this field when they run, not when they are registered.
     */
    EmailListAdapter mEmailAdapter;
    Animation rotateAnimation;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it; it
     * only schedules mRunnable.
     */
    Handler mHandler = new Handler();

    /**
     * Commits the pending deletion and hides the undo icon once the countdown ends; onStop runs
     * the same two steps directly.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.deleteEmail();
            showIvRevocation(View.GONE);
        }
    };

    /**
     * Builds the component with a module that wraps this fragment as the contract View, then
     * injects the presenter into this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerDiscoverCategoryComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .discoverCategoryModule(new DiscoverCategoryModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovercategory, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments must hold a CategoryOriginEntity under this key, or this cast and the
        // later getId() calls fail; its id is captured by the load-more and search lambdas below.
        CategoryOriginEntity categoryOriginEntity = (CategoryOriginEntity) this.getArguments().getSerializable("category_entity");
        mSwipeMenuRvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));

        mEmailAdapter = new EmailListAdapter();
        //设置侧滑
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The presenter decides what the left and right menus contain for each view type.
                mPresenter.onCreateMenu(leftMenu, rightMenu, viewType);
            }
        };
        mSwipeMenuRvCategory.setSwipeMenuCreator(mSwipeMenuCreator);

        //单击事件
        mSwipeMenuRvCategory.setSwipeItemClickListener((itemView, position) -> {
                    mPresenter.MailDetailControl(position, mEmailAdapter);
                }
        );

        //侧滑事件
        mSwipeMenuRvCategory.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition();// RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。
                // Direction -1 is the menu whose slots 0 to 2 are collect, share and delete;
                // direction 1 is the other menu, where any slot marks the email as read. The codes
                // 1212, 1211 and 1210 passed to emailItemRefresh go with collect, delete and read
                // respectively.
                if (direction == -1) {
                    switch (menuPosition) {
                        case 0: //收藏
                            mPresenter.collectionEmail(adapterPosition);
                            mPresenter.emailItemRefresh(mSwipeMenuRvCategory, 1212, adapterPosition);
                            break;
                        case 1: //分享
                            // Catching here keeps a share failure inside the handler, so the menu
                            // still closes below.
                            try {
                                mPresenter.shareMail(adapterPosition);
                            } catch (Exception mE) {
                                mE.printStackTrace();
                            }
                            break;
                        case 2: //删除
                            EmailContentEntity mEmailContentEntity = getEmailListData().get(adapterPosition);
                            // Only collected emails ask for confirmation. In that case the delete
                            // and its refresh run later from the dialog callback, after the menu
                            // has already closed; other emails are deleted at once.
                            if (mEmailContentEntity.getCollection()) {
                                DialogUtils.getInstance().functionDialog(getActivity(), "Delete", "Are you sure to delete this email?", "Sure", "Cancel", aVoid -> {
                                    mPresenter.deleteEmailWithId(adapterPosition);
                                    mPresenter.emailItemRefresh(mSwipeMenuRvCategory, 1211, adapterPosition);
                                });
                            } else {
                                mPresenter.deleteEmailWithId(adapterPosition);
                                mPresenter.emailItemRefresh(mSwipeMenuRvCategory, 1211, adapterPosition);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (direction == 1) {
                    mPresenter.readEmail(adapterPosition, menuBridge);
                    mPresenter.emailItemRefresh(mSwipeMenuRvCategory, 1210, adapterPosition);
                }
                // Runs for every direction and slot, including unknown ones.
                menuBridge.closeMenu();
            }
        });

        //加载更多
        mSwipeMenuRvCategory.useDefaultLoadMore();
        // Reads the presenter's page at the moment more data is requested, so the presenter must
        // advance it after each load.
        mSwipeMenuRvCategory.setLoadMoreListener(() -> {
            mPresenter.emailListRefresh(mPresenter.getPage(), categoryOriginEntity.getId());
        });


        //添加HeaderView
        View header = getLayoutInflater().inflate(R.layout.layout_header_search, mSwipeMenuRvCategory, false);
        header.findViewById(R.id.tv_header_search).setOnClickListener(mView -> {
            SearchParamBean searchParamBean = new SearchParamBean();
            searchParamBean.setTagId(categoryOriginEntity.getId());
            // Assumes an account is selected; getCurrentAccount() must not be null here.
            searchParamBean.setRegEmail(AccountManage.getInstance().getCurrentAccount().getUsername());

            Intent mIntent = new Intent(getActivity(), SearchActivity.class);
            mIntent.putExtra("LayoutType", SearchActivity.LAYOUT_TYPE_HAVE_DEFAULT);
            mIntent.putExtra("SearchParam", searchParamBean);
            ArmsUtils.startActivity(mIntent);
        });
        mSwipeMenuRvCategory.addHeaderView(header);

        // Replaces the adapter built at the top of this method; this second instance is the one
        // set on the list and returned by the accessors.
        mEmailAdapter = new EmailListAdapter();
        mSwipeMenuRvCategory.setAdapter(mEmailAdapter);

        // The first load always asks for page 0 of the category.
        mPresenter.emailListRefresh(0, categoryOriginEntity.getId());
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.revocation_alpha);//加载动画资源文件
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null messages are rejected before the long toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.showLong(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void emailListAdapterSetNewData(List<EmailContentEntity> mEmailContentEntities) {
        // Replaces the whole list, as on a page-0 load; addEmailListData below appends a further
        // page.
        mEmailAdapter.setNewData(mEmailContentEntities);
    }

    @Override
    public void addEmailListData(List<EmailContentEntity> mEmailContentEntities) {
        mEmailAdapter.addData(mEmailContentEntities);
    }

    @Override
    public List<EmailContentEntity> getEmailListData() {
        return mEmailAdapter.getData();
    }

    @Override
    public EmailListAdapter getEmailListAdapter() {
        return mEmailAdapter;
    }

    /**
     * Passes both flags to the list's default load-more footer.
     */
    @Override
    public void loadMoreFinish(boolean dataEmptyFlag, boolean moreData) {
        mSwipeMenuRvCategory.loadMoreFinish(dataEmptyFlag, moreData);
    }

    @Override
    public void ivRevocationStartAnimation() {
        // Cancelling first restarts the window on every delete instead of queueing several
        // commits; deletes at 0 s and 3 s commit once, at 7 s.
        mHandler.removeCallbacks(mRunnable);
        iv_revocation.startAnimation(rotateAnimation);
        mHandler.postDelayed(mRunnable, 4000);
    }

    @Override
    public void showIvRevocation(int isVisible) {
        // Stops any running animation on the icon before its visibility is changed.
        iv_revocation.clearAnimation();
        iv_revocation.setVisibility(isVisible);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mSwipeMenuRvCategory;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Cancelling the posted runnable before committing directly keeps deleteEmail from running
        // a second time after the fragment stops.
        mHandler.removeCallbacks(mRunnable);
        mPresenter.deleteEmail();
        showIvRevocation(View.GONE);
        super.onStop();
    }

    /**
     * Reloads from page 0 for the posted category and rebinds load-more to its id, so later pages
     * follow this category instead of the one from the arguments.
     */
    @Subscriber(tag = "discover_category_refresh")
    private void DISCOVER_CATEGORY_REFRESH(CategoryOriginEntity categoryOriginEntity) {
        mPresenter.emailListRefresh(0, categoryOriginEntity.getId());
        mSwipeMenuRvCategory.setLoadMoreListener(() -> {
            mPresenter.emailListRefresh(mPresenter.getPage(), categoryOriginEntity.getId());
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that super returns; initData uses those fields,
        // so this binding has to happen first.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; later calls that touch iv_revocation or the list would then
        // fail.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_revocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_revocation:
                // Asks the presenter to restore what was deleted during the countdown.
                mPresenter.revocationDelete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Handles the result of the Gmail authorization request. Even on success the earlier
            // action is not retried; the toast only asks the user to try again.
            case GmailUtils.REQUEST_AUTHORIZATION_MODIFYSEEN:
                if (GmailUtils.getInstance().requestAuthorizationCallback(resultCode)) {
                    Toast.makeText(getActivity(), "Success to obtain authorization, Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Failed to obtain authorization", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
