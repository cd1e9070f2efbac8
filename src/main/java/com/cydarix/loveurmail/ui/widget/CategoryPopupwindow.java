/*
 * Full-screen popup that lists categories in a two-column grid, with an "Add category" entry kept
 * as the last item. The caller's list is changed in place: the constructor appends the add entry,
 * and setData() moves that same entry onto the new list. When a name is confirmed through
 * EdtDialog.CallBack, confirm() obtains CommonService and addTag() posts the new tag. Returned
 * tags are saved through CategoryOriginDataHelp and inserted just before the add entry.
 */
package com.cydarix.loveurmail.ui.widget;

import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ToastUtils;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.response.ClassificationTagBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginDataHelp;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.ui.mainpage.category.CategoryPopupWindowAdapter;
import com.cydarix.loveurmail.ui.mainpage.category.CategoryPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryPopupwindow extends PopupWindow implements EdtDialog.CallBack {
    private RecyclerView.LayoutManager mLayoutManager;
    private CategoryPresenter mPresenter;
    private List<CategoryOriginEntity> mCategoryOriginEntities;
    private CategoryPopupWindowAdapter mCategoryPopupWindowAdapter;
    private RecyclerView mRecyclerView;
    private BaseWEActivity context;
    private CategoryPopupWindowAdapter.CategoryListener mCategoryListener;
    /**
     * Null until the first confirm(); addTag() relies on confirm() having set it.
     */
    CommonService mCommonService;

    public CategoryPopupwindow(BaseWEActivity context, List<CategoryOriginEntity> mCategoryOriginEntities, CategoryPopupWindowAdapter.CategoryListener categoryListener) {
        // The add entry is marked by image URL "Add" and public flag 1; appending it means the
        // caller's list must be mutable, and it grows by one.
        CategoryOriginEntity add = new CategoryOriginEntity();
        add.setIsPublic(1);
        add.setTagName("Add category");
        add.setImgUrl("Add");
        mCategoryOriginEntities.add(add);
        this.mCategoryOriginEntities = mCategoryOriginEntities;
        this.context = context;
        this.mCategoryListener = categoryListener;
        // init() runs after the fields are set because the adapter is handed
        // mCategoryOriginEntities and mCategoryListener.
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_category, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setTouchable(true);
        setFocusable(true);
        // The RecyclerView has to be looked up before initRecyclerView() configures it.
        initFindById(view);
        initRecyclerView();
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popwin_anim_style);
        // Tapping the backdrop view closes the popup, because touches outside the window are
        // turned off above.
        view.findViewById(R.id.categoryPWBG).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void initRecyclerView() {
        mLayoutManager = new GridLayoutManager(context, 2);
        // This popup is passed to the adapter; it is the EdtDialog.CallBack whose confirm() adds a
        // tag.
        mCategoryPopupWindowAdapter = new CategoryPopupWindowAdapter(context, this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mCategoryPopupWindowAdapter);
        mCategoryPopupWindowAdapter.setData(mCategoryOriginEntities, mCategoryListener);
    }

    public void initFindById(View view) {
        mRecyclerView = view.findViewById(R.id.rw_category);
    }

    public void show(View parentView) {
        // Centered over the parent's window with no offset.
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    public void setData(List<CategoryOriginEntity> mCategoryOriginEntities) {
        // Moves the add entry from the end of the current list onto the new one, so the current
        // list must not be empty; for example, [A, B, Add] and new [C] give [C, Add].
        mCategoryOriginEntities.add(this.mCategoryOriginEntities.get(this.mCategoryOriginEntities.size() - 1));//the Add entry
        this.mCategoryOriginEntities = mCategoryOriginEntities;
        mCategoryPopupWindowAdapter.setData(mCategoryOriginEntities, mCategoryListener);
    }


    @Override
    public void confirm(String text) {
        // The service is obtained once from the app component's repository manager and reused for
        // later tags.
        if (mCommonService == null) {
            mCommonService = LoveURMailApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class);
        }
        addTag(text);
    }

    public void addTag(String name) {
        // Request body: {"data": [{"name": name, "isPublic": "2", "regEmail": current username}]}.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("isPublic", "2");
        map.put("regEmail", AccountManage.getInstance().getCurrentAccount().getUsername());
        List<Map<String, String>> mapList = new ArrayList<>();
        mapList.add(map);
        Map<String, List<Map<String, String>>> rootMap = new HashMap<>();
        rootMap.put("data", mapList);
        // The token is read from the same "l_userinfo" store and passed as the first argument of
        // addTag.
        String token = SPUtils.getInstance().getString("l_userinfo", "userinfo_token");
        // The first subscribeOn runs the request on the io scheduler. The later subscribeOn makes
        // doOnSubscribe, and so the progress dialog, run on the main thread. Results and doFinally
        // are observed on the main thread, so the dialog is dismissed after success, error or
        // disposal.
        mCommonService.addTag(token, rootMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        context.showProgressDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        context.dismissProgressDialog();
                    }
                })
                .subscribe(new Consumer<BaseJson<List<ClassificationTagBean>>>() {
                    @Override
                    public void accept(BaseJson<List<ClassificationTagBean>> listBaseJson) throws Exception {
                        // A response without success is dropped: the list does not change and the
                        // edit dialog stays open.
                        if (listBaseJson.isSuccess()) {
                            List<CategoryOriginEntity> categoryOriginEntities = new ArrayList<>();
                            for (ClassificationTagBean classificationTagBean : listBaseJson.getData()) {
                                // Each returned tag becomes an entity built from its id, name and
                                // path, with fixed values 2, 1, 1 and the current username.
                                categoryOriginEntities.add(new CategoryOriginEntity(classificationTagBean.getId(), classificationTagBean.getName(), 2, 1, 1, classificationTagBean.getPath(), AccountManage.getInstance().getCurrentAccount().getUsername()));
                            }
                            CategoryOriginDataHelp.getInstance().addPublicCategoryWithList(categoryOriginEntities);
                            // Inserted at size - 1 so the add entry stays last; for example, [A,
                            // Add] plus a new T gives [A, T, Add].
                            mCategoryOriginEntities.addAll(mCategoryOriginEntities.size() - 1, categoryOriginEntities);
                            mCategoryPopupWindowAdapter.notifyDataSetChanged();
                            // The adapter's edit dialog is closed and emptied only after a
                            // successful add, so a failed name stays in the field.
                            mCategoryPopupWindowAdapter.mEdtDialog.dismiss();
                            mCategoryPopupWindowAdapter.mEdtDialog.edtInfo.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, the throwable's message is shown as a short toast and the list
                        // is left unchanged.
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }
}
