/*
 * Screen that searches stored mail by keyword or by one of four filter buttons, shows the results
 * in a paged list and opens a tapped mail in the detail screen. For each search the presenter
 * copies the base parameters from the intent, and the copy gets a type or a keyword. loadData then
 * resets that copy to page 0 and fills the adapter. Later load-more calls reuse the same copy, so
 * its page index moves forward. initLayoutShow switches between the result list and an optional
 * default panel using isHaveSearch and isCanDelete. Only the expired filter shows a delete button,
 * which hands the listed mails to the presenter.
 */
package com.cydarix.loveurmail.ui.mainpage.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.WidgetUtils;
import com.cydarix.loveurmail.model.entity.SearchParamBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.ui.mail.maildetail.MailDetailActivity;
import com.cydarix.loveurmail.ui.mainpage.main.EmailAdapter;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

import java.util.List;

public class SearchActivity extends BaseWEActivity<SearchPresenter> implements SearchContract.View ,
        TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.searchCancel)
    CommonFontTextView searchCancel;
    @BindView(R.id.searchInput)
    EditText searchInput;
    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.searchUnreadMessages)
    CommonFontTextView searchUnreadMessages;
    @BindView(R.id.searchExpiringMessages)
    CommonFontTextView searchExpiringMessages;
    @BindView(R.id.searchExpiredMessages)
    CommonFontTextView searchExpiredMessages;
    @BindView(R.id.searchFavoriteMessages)
    CommonFontTextView searchFavoriteMessages;
    @BindView(R.id.searchDelete)
    ImageView searchDelete;
    @BindView(R.id.searchDefaultLayout)
    LinearLayout searchDefaultLayout;

    /**
     * Adapter owned by this screen; the presenter reads and edits its rows through getEmailAdapter
     * when mail events arrive.
     */
    private EmailAdapter mEmailAdapter;
    /**
     * Intent extra key for the layout choice. LAYOUT_TYPE_HAVE_DEFAULT shows searchDefaultLayout
     * while no search is shown, LAYOUT_TYPE_NOT_DEFAULT hides it, and initData falls back to the
     * latter when the extra is absent.
     */
    public static final String KEY_LAYOUT_TYPE="LayoutType";
    public static final int LAYOUT_TYPE_HAVE_DEFAULT=1;
    public static final int LAYOUT_TYPE_NOT_DEFAULT=2;

    private boolean isHaveSearch;//true：显示列表 ，false ：不显示列表
    private boolean isCanDelete;//按钮能不能删除
    private int layoutType;
    /**
     * Base search parameters taken from the "SearchParam" extra and never changed after initData;
     * each search works on a copy, so this stays the template.
     */
    private SearchParamBean mSearchParamBean;
    /**
     * Parameters of the latest search, as returned by loadData. Load more and the reload after
     * delete reuse this object, so its page index carries over between calls.
     */
    private SearchParamBean mCurrentSearchParamBean;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Building the graph around SearchModule(this) supplies this activity as the contract
        // View, and inject fills this activity's injected members from that graph.
        DaggerSearchComponent
                .builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSearchParamBean= (SearchParamBean) getIntent().getSerializableExtra("SearchParam");
        if(mSearchParamBean==null) mSearchParamBean=new SearchParamBean();//从其他入口过来没有参数，new一个以免出错
        // Start idle: no result list and no delete button until a search runs.
        isHaveSearch=false;
        isCanDelete=false;
        layoutType=getIntent().getIntExtra(KEY_LAYOUT_TYPE,LAYOUT_TYPE_NOT_DEFAULT);//确定显示默认的布局还是显示搜索结果

        // Sends the keyboard's search action to onEditorAction.
        searchInput.setOnEditorActionListener(this);
        mEmailAdapter=new EmailAdapter(R.layout.item_email_list);
        // The empty view is attached to the RecyclerView's parent, so it shows when a search
        // returns no rows.
        mEmailAdapter.setEmptyView(R.layout.layout_empty_view,(ViewGroup) searchRecyclerView.getParent());
        // Load more is bound to this RecyclerView, and the adapter calls onLoadMoreRequested when
        // the end of the list is reached.
        mEmailAdapter.setOnLoadMoreListener(this, searchRecyclerView);
        mEmailAdapter.setOnItemClickListener(this);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(mEmailAdapter);
        // Must run after the views are bound and the flags and layoutType are set, since it reads
        // all three.
        initLayoutShow();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before any toast is shown.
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
        finish();
    }

    /**
     * Every filter button follows the same order. It shows the list, hides the keyboard and
     * searches on a copy of mSearchParamBean with its own type (1 unread, 2 expiring, 3 expired, 4
     * favorite). It then keeps that copy as the current search and clears the input text.
     */
    @OnClick({R.id.searchCancel, R.id.searchInput, R.id.searchUnreadMessages, R.id.searchExpiringMessages,
            R.id.searchExpiredMessages, R.id.searchFavoriteMessages, R.id.searchDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchInput:
                // Tapping the input returns to the idle layout and hides the results until the
                // next search.
                isHaveSearch=false;
                isCanDelete=false;
                initLayoutShow();
                break;
            case R.id.searchCancel:
                killMyself();
                break;
            case R.id.searchUnreadMessages:
                isHaveSearch=true;
                isCanDelete=false;
                initLayoutShow();
                WidgetUtils.getInstance().hideKeyboard(SearchActivity.this);
                SearchParamBean searchParamBeanTemp_unread=mPresenter.cloneSearchParamBean(mSearchParamBean);
                searchParamBeanTemp_unread.setMailSearchType(1);
                mCurrentSearchParamBean=loadData(1,searchParamBeanTemp_unread);
                searchInput.setText(null);
                break;
            case R.id.searchExpiringMessages:
                isHaveSearch=true;
                isCanDelete=false;
                initLayoutShow();
                WidgetUtils.getInstance().hideKeyboard(SearchActivity.this);
                SearchParamBean searchParamBeanTemp_expiring=mPresenter.cloneSearchParamBean(mSearchParamBean);
                searchParamBeanTemp_expiring.setMailSearchType(2);
                mCurrentSearchParamBean=loadData(1,searchParamBeanTemp_expiring);
                searchInput.setText(null);
                break;
            case R.id.searchExpiredMessages:
                isHaveSearch=true;
                // The expired filter is the only path that sets isCanDelete, so it is the only one
                // that shows the delete button.
                isCanDelete=true;
                initLayoutShow();
                WidgetUtils.getInstance().hideKeyboard(SearchActivity.this);
                SearchParamBean searchParamBeanTemp_expired=mPresenter.cloneSearchParamBean(mSearchParamBean);
                searchParamBeanTemp_expired.setMailSearchType(3);
                mCurrentSearchParamBean=loadData(1,searchParamBeanTemp_expired);
                searchInput.setText(null);
                break;
            case R.id.searchFavoriteMessages:
                isHaveSearch=true;
                isCanDelete=false;
                initLayoutShow();
                WidgetUtils.getInstance().hideKeyboard(SearchActivity.this);
                SearchParamBean searchParamBeanTemp_favorite=mPresenter.cloneSearchParamBean(mSearchParamBean);
                searchParamBeanTemp_favorite.setMailSearchType(4);
                mCurrentSearchParamBean=loadData(1,searchParamBeanTemp_favorite);
                searchInput.setText(null);
                break;
            case R.id.searchDelete:
                // deleteData shows a confirmation dialog and returns; the list is then reloaded
                // from page 0 with the current search's parameters.
                mPresenter.deleteData(mEmailAdapter.getData());
                loadData(1,mCurrentSearchParamBean);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search. The input text becomes the keyword on
        // a copy, so mSearchParamBean stays unchanged.
        if(actionId==EditorInfo.IME_ACTION_SEARCH){
            isHaveSearch=true;
            isCanDelete=false;
            initLayoutShow();
            WidgetUtils.getInstance().hideKeyboard(SearchActivity.this);
            SearchParamBean searchParamBeanTemp=mPresenter.cloneSearchParamBean(mSearchParamBean);
            searchParamBeanTemp.setKeyword(v.getText().toString());
            mCurrentSearchParamBean=loadData(1,searchParamBeanTemp);
        }
        // Returns true for every action, so the editor treats each one as handled.
        return true;
    }

    /**
     * 根据type刷新或者加载数据
     * @param type 1 刷新  2 加载
     * @return 本次使用的搜索参数
     */
    private SearchParamBean loadData(int type,SearchParamBean searchParamBean){
        List<EmailContentEntity> mEmailContentEntityList=null;
        // Any type other than 1 or 2 leaves the adapter and the bean untouched.
        switch (type){
            case 1:
                // A refresh always restarts from page 0 and replaces the adapter rows.
                searchParamBean.setPageIndex(0);
                mEmailContentEntityList=mPresenter.loadData(searchParamBean);
                mEmailAdapter.setNewData(mEmailContentEntityList);
                // Fewer than 10 rows ends paging. For example, 7 rows calls loadMoreEnd and no
                // further load is requested, while 10 rows calls loadMoreComplete so scrolling can
                // ask for the next page.
                if(mEmailContentEntityList.size()<10)
                    mEmailAdapter.loadMoreEnd();
                else
                    mEmailAdapter.loadMoreComplete();
                break;
            case 2:
                // Loading more changes the same bean that the last refresh returned, so successive
                // calls walk through later pages and append their rows.
                searchParamBean.incrementPageIndex();
                mEmailContentEntityList=mPresenter.loadData(searchParamBean);
                mEmailAdapter.addData(mEmailContentEntityList);
                if(mEmailContentEntityList.size()<10)
                    mEmailAdapter.loadMoreEnd();
                else
                    mEmailAdapter.loadMoreComplete();
                break;
        }
        // Returns the bean that was passed in, not a copy, which is why callers can keep it as
        // mCurrentSearchParamBean.
        return searchParamBean;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, MailDetailActivity.class);
        // The detail screen receives the 1301 flag and the tapped row's entity as extras.
        intent.putExtra("mailDetailShow", 1301);
        EmailContentEntity mEmailContentEntity=mEmailAdapter.getItem(position);
        intent.putExtra("EmailContentEntity", mEmailContentEntity);
        launchActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues the latest search, so mCurrentSearchParamBean must already have been set by a
        // search.
        loadData(2,mCurrentSearchParamBean);
    }

    /**
     * 初始化布局显示
     */
    private void initLayoutShow(){
        // With results shown, the default panel is hidden and the delete button follows
        // isCanDelete. Otherwise the list and the delete button are hidden and layoutType decides
        // the default panel; any other layoutType value leaves the panel's visibility as it was.
        if(isHaveSearch){
            searchRecyclerView.setVisibility(View.VISIBLE);
            searchDelete.setVisibility(isCanDelete?View.VISIBLE:View.GONE);//是否显示删除按钮
            searchDefaultLayout.setVisibility(View.GONE);
        }else{
            searchRecyclerView.setVisibility(View.GONE);
            searchDelete.setVisibility(View.GONE);
            switch (layoutType){
                case LAYOUT_TYPE_HAVE_DEFAULT:
                    searchDefaultLayout.setVisibility(View.VISIBLE);
                    break;
                case LAYOUT_TYPE_NOT_DEFAULT:
                    searchDefaultLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lets the presenter update rows when mail change events arrive.
     */
    @Override
    public EmailAdapter getEmailAdapter() {
        return mEmailAdapter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
