/*
 * Shows the emails for one discover category in a paged RecyclerView, with a search header and an
 * empty view. initData reads the category from the arguments, builds the adapter and asks the
 * presenter for page 0 when the fragment is visible. The presenter then calls back through the
 * contract methods to replace or append rows and to set the load-more state. Reaching the list end
 * asks the presenter for its current page, and tapping a row opens the detail screen with the
 * whole loaded list.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEFragment;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.model.entity.MailListBean;
import com.cydarix.loveurmail.model.entity.SearchParamBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.ui.mail.maildetail.MailDetailActivity;
import com.cydarix.loveurmail.ui.mainpage.main.EmailAdapter;
import com.cydarix.loveurmail.ui.mainpage.search.SearchActivity;

import java.util.List;

public class DiscoverListFragment extends BaseWEFragment<DiscoverListPresenter>
    implements DiscoverListContract.View {


  @BindView(R.id.rv_discover_list)
  RecyclerView mRvDiscoverList;

  EmailAdapter mEmailAdapter;
  Unbinder unbinder;
  CategoryOriginEntity categoryOriginEntity;


  public static DiscoverListFragment newInstance() {
    return new DiscoverListFragment();
  }

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {
    // Passes this fragment as the contract view, so the injected presenter and the mPresenter used
    // in initData are wired to it.
    DaggerDiscoverListComponent
        .builder()
        .appComponent(appComponent)
        .discoverListModule(new DiscoverListModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_discoverlist, container, false);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // The arguments must hold a CategoryOriginEntity under this key, because its id is the tag
    // sent with every list request; without arguments, getArguments returns null and this line
    // throws.
    categoryOriginEntity = (CategoryOriginEntity) getArguments().getSerializable("category_entity");

    mRvDiscoverList.setLayoutManager(new LinearLayoutManager(getActivity()));
    mEmailAdapter = new EmailAdapter(R.layout.item_email_list);
    mEmailAdapter.openLoadAnimation();


    // Inflates against the RecyclerView's parent without attaching, so the header gets layout
    // params for that parent while the adapter owns it.
    View header = getLayoutInflater()
        .inflate(R.layout.layout_header_search, (ViewGroup) mRvDiscoverList.getParent(), false);
    // Opens search with search type 5 and the current account's username, then keeps the rows
    // loaded so far in a shared cache field.
    header.findViewById(R.id.tv_header_search).setOnClickListener(view -> {

      SearchParamBean searchParamBean = new SearchParamBean();
      searchParamBean.setMailSearchType(5);
      searchParamBean.setRegEmail(AccountManage.getInstance().getCurrentAccount().getUsername());
      Intent mIntent = new Intent(getActivity(), SearchActivity.class);
      mIntent.putExtra("LayoutType", SearchActivity.LAYOUT_TYPE_NOT_DEFAULT);
      mIntent.putExtra("SearchParam", searchParamBean);
      ArmsUtils.startActivity(mIntent);

      // A null list and an empty list both leave the cache null, so readers see one value meaning
      // no rows.
      if (getEmailAdapter().getData() == null || getEmailAdapter().getData().size() == 0)
        Cache.discoverListEmail = null;
      else Cache.discoverListEmail = getEmailAdapter().getData();

    });
    mEmailAdapter.addHeaderView(header);
    // Keeps the header shown alongside the empty view, so search stays reachable when the category
    // has no emails.
    mEmailAdapter.setHeaderAndEmpty(true);
    mEmailAdapter
        .setEmptyView(R.layout.layout_discover_empty_view, (ViewGroup) mRvDiscoverList.getParent());

    // Each load-more reads the page number from the presenter, which tracks paging; the adapter's
    // loading state is then closed through setMoreComplete or setLoadMoreEnd.
    mEmailAdapter.setOnLoadMoreListener(() -> {
      mPresenter.getDiscoverList(mPresenter.getPage(), categoryOriginEntity.getId());
    }, mRvDiscoverList);
    mEmailAdapter.setOnItemClickListener((adapter, view, position) -> {

      Intent intent = new Intent(getActivity(), MailDetailActivity.class);
      intent.putExtra("mailDetailShow", 1303);
      // Carries the tapped position together with the entire loaded list rather than a single
      // email.
      intent.putExtra("MailListBean", new MailListBean(position, mEmailAdapter.getData()));
      launchActivity(intent);
    });
    mRvDiscoverList.setAdapter(mEmailAdapter);
    // Loads the first page only when the fragment is visible; a hidden fragment loads when setData
    // is called later.
    if (!isHidden()) setData(null);
  }

  @Override
  public void setData(Object data) {
    // Ignores its argument and restarts the list from page 0 for this category, so it also works
    // as a refresh.
    mPresenter.refreshLogic(0, categoryOriginEntity.getId());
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binds fields after the base class inflates the root; onDestroyView unbinds them so the field
    // does not hold the destroyed view tree.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void emailListAdapterSetNewData(List<EmailContentEntity> mEmailContentEntities) {

    // Replaces every row, whereas emailListAdapterAddNewData appends the given rows to the end.
    mEmailAdapter.setNewData(mEmailContentEntities);
  }

  @Override
  public void emailListAdapterAddNewData(List<EmailContentEntity> mEmailContentEntities) {
    mEmailAdapter.addData(mEmailContentEntities);

  }

  /**
   * true only turns load-more back on; false calls loadMoreEnd(false), which keeps the end-of-list
   * footer visible instead of hiding it.
   */
  @Override
  public void setLoadMoreEnd(boolean flag) {
    if (flag) {
      mEmailAdapter.setEnableLoadMore(flag);
    } else {
      mEmailAdapter.loadMoreEnd(flag);
    }
  }

  @Override
  public void setMoreComplete() {
    // Closes the current load-more so the next scroll to the end can request another page.
    mEmailAdapter.loadMoreComplete();
  }

  @Override
  public EmailAdapter getEmailAdapter() {
    return mEmailAdapter;
  }

}
